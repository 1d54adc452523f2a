package userdetails

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.userdetails.ui.UserDetailsActivity

/** The intent that opens the profile of the user [userId] (read by UserDetailsActivity as key_user_id). */
fun createIntent(context: Context, userId: String): Intent =
    Intent(context, UserDetailsActivity::class.java).putExtra("key_user_id", userId)
