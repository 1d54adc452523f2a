/*
 * Sends a named event, with optional Bundle parameters, to Firebase Analytics, getting the
 * instance from the given context on each call.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {
    fun logEvent(context: Context, name: String, bundle: Bundle?=null) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        firebaseAnalytics.logEvent(name, bundle)
    }
}
