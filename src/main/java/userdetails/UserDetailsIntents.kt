package userdetails

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.userdetails.ui.UserDetailsActivity

/**
 * The intent of a user's details page; the activity reads the id from the "key_user_id" extra.
 */
fun createIntent(context: Context, userId: String): Intent =
    Intent(context, UserDetailsActivity::class.java).putExtra("key_user_id", userId)
