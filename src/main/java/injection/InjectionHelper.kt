/*
 * Routes injection by kind of host. Activities go through the injector that the application
 * exposes as HasActivityInjector. Receivers and services instead have their fields set by hand
 * from providers of the component, which is read from the FaceYoga application context.
 */
package injection

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import app.di.AppComponent
import app.injection.HasActivityInjector
import hu.prinezo.faceyoga.app.FaceYoga
import hu.prinezo.faceyoga.services.notification.base.util.AppNotificationBroadcastReceiver
import hu.prinezo.faceyoga.services.notification.push.CloudMessagingService
import hu.prinezo.faceyoga.services.notification.scheduled.util.BootBroadcastReceiver
import hu.prinezo.faceyoga.services.notification.scheduled.util.daily.DailyAlarmReceiver
import hu.prinezo.faceyoga.services.notification.scheduled.util.social.SocialAlarmReceiver

/**
 * Fills the injected fields of activities, receivers and services from the graph that FaceYoga
 * built in onCreate.
 */
object InjectionHelper {

    fun inject(activity: Activity) {
        (activity.application as HasActivityInjector).activityInjector().inject(activity)
    }

    fun injectReceiver(receiver: BroadcastReceiver, context: Context?) {
        // A null context fails here with an IllegalStateException that names the receiver.
        val component = component(checkNotNull(context) { "no context to inject $receiver" })
        // Each branch sets notificationManager from a provider of the component. The boot, daily
        // and social receivers all take the timing manager provider. A receiver with no branch
        // throws, so adding a receiver means adding a case here.
        when (receiver) {
            is AppNotificationBroadcastReceiver ->
                receiver.notificationManager = component.notificationHelperProvider.get()
            is BootBroadcastReceiver ->
                receiver.notificationManager = component.appTimingNotificationManagerProvider.get()
            is DailyAlarmReceiver ->
                receiver.notificationManager = component.appTimingNotificationManagerProvider.get()
            is SocialAlarmReceiver ->
                receiver.notificationManager = component.appTimingNotificationManagerProvider.get()
            else -> throw IllegalArgumentException("no injection for ${receiver.javaClass.name}")
        }
    }

    /**
     * Only CloudMessagingService is handled; any other service throws IllegalArgumentException.
     */
    fun injectService(service: Service) {
        when (service) {
            is CloudMessagingService ->
                service.pushMessageManager = component(service).notificationHandlerProvider.get()
            else -> throw IllegalArgumentException("no injection for ${service.javaClass.name}")
        }
    }

    /**
     * An application context that is not FaceYoga fails this cast with ClassCastException.
     */
    private fun component(context: Context): AppComponent =
        (context.applicationContext as FaceYoga).activityInjector.component
}
