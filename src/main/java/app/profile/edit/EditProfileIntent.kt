/*
 * Creates an explicit Intent for EditProfileActivity; starting it is left to the caller.
 */
package app.profile.edit

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.editprofile.ui.EditProfileActivity

fun Context.editProfileIntent() = Intent(this, EditProfileActivity::class.java)
