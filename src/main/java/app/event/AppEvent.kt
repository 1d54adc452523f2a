/*
 * Sealed set of app-wide events; each subclass carries the one object a receiver needs, such as
 * review info, a deep link or a premium benefit.
 */
package app.event

import app.deeplink.DeepLinkObject
import app.notification.AppNotificationObject
import app.premium5.PremiumBenefit
import com.google.android.play.core.review.ReviewInfo

sealed class AppEvent {
    class DataLoaded (val payload : AppNotificationObject?): AppEvent()
    class ReviewRequest(val reviewInfo: ReviewInfo) : AppEvent()
    class DeepLink(val deepLink: DeepLinkObject) : AppEvent()
    class PremiumPromo(val benefit: PremiumBenefit) : AppEvent()
}
