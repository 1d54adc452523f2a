package app.userdetails

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.userdetails.ui.UserDetailsActivity

/** Opens the public profile of the user [userId] (read back as the `key_user_id` extra). */
fun createIntent(context: Context, userId: String): Intent =
    Intent(context, UserDetailsActivity::class.java).putExtra("key_user_id", userId)
