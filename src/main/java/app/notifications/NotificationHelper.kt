package app.notifications

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.postTransientValue
import app.navigation.startMainActivityClearStack
import app.notification.AppNotificationObject
import app.notification.toNotificationObject
import hu.prinezo.faceyoga.R

class NotificationHelper(
    private val app: Application,
    private val notificationManager: NotificationManager) {

    private val mutableEvents = MutableLiveData<AppNotificationObject?>()
    /**
     * A read-only view for observers; events are posted only through postEvent.
     */
    val events: LiveData<AppNotificationObject?> = mutableEvents

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = app.getString(R.string.app_name)
            val descriptionText = ""
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Notifications shown through this helper must name the "face_yoga" channel id to
            // appear on API 26+.
            val channel = NotificationChannel("face_yoga", name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun handleIntent(context: Context?, intent: Intent?) {
        // A null intent still posts an event, with a null value.
        postEvent(intent?.toNotificationObject())
        // The event is posted before the main screen is restarted.
        dismissReminders(context)
    }

    /**
     * True when the permission is held or the API is below 33. False means a request was started,
     * and its result arrives in the activity with request code 1.
     */
    fun requestNotificationPermission(activity: Activity): Boolean {
        // On Android 13+ (API 33), request POST_NOTIFICATIONS at runtime
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(app, Manifest.permission.POST_NOTIFICATIONS)
            if (granted == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1
                )
                return false
            }
        }
        return true
    }

    fun postEvent(event: AppNotificationObject?) {
        // Push messages arrive on a worker thread; the value is set on the main thread.
        Handler(Looper.getMainLooper()).post { mutableEvents.postTransientValue(event) }
    }

    private fun dismissReminders(context: Context?) {
        if (context == null) {
            return
        }
        // Restarting the main screen with a cleared stack is the only dismissal here; a null
        // context skips it.
        context.startMainActivityClearStack()
    }

    fun showNotification(id: Int, notification: Notification) {
        // Runs before every notify. Creating a channel whose id already exists adds no second
        // channel, and on API 26+ a notification on an unregistered channel is not shown.
        createNotificationChannel()

        notificationManager.notify(id, notification)
    }

    companion object {

    }
}
