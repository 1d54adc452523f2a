/*
 * Builds the intent that targets SocialAlarmReceiver.
 */
package app.social

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.services.notification.scheduled.util.social.SocialAlarmReceiver

fun Context.socialAlarmIntent() = Intent(this, SocialAlarmReceiver::class.java)
