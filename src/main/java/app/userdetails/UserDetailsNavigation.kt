package app.userdetails

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.userdetails.ui.UserDetailsActivity

/** Opens the profile of the user with this id (UserDetailsActivity reads key_user_id). */
fun createIntent(context: Context, userId: String): Intent =
    Intent(context, UserDetailsActivity::class.java).putExtra("key_user_id", userId)
