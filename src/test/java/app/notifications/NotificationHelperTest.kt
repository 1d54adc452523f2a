// Not compiled yet: move to src/test/java when the notification chain is built (it needs injection.InjectionHelper
// for the receivers, MainActivity for app.navigation.startMainActivityClearStack, and app.core.AppRandom).
package app.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.notification.AppNotificationObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** A push message arrives on a worker thread; its event still reaches the observers on the main thread. */
@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun eventPostedFromAWorkerThreadReachesObservers() {
        val helper = NotificationHelper(app, app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val event = AppNotificationObject("title", "body", null)
        thread { helper.postEvent(event) }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(event, helper.events.value)
    }
}
