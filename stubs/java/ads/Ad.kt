// Stand-in for the interstitial ad network (an ads SDK that shows full-screen ads), which the app
// reaches through app.ads.InterstitialAdManager. It never loads or shows a real ad: every call only
// reports what the network would do, to the log and to AdNetwork.reports.
package ads

import android.app.Activity
import android.content.Context
import android.util.Log

object AdNetwork {
    private val mutableReports = mutableListOf<String>()

    /** What the network was asked to do, oldest first. */
    val reports: List<String> get() = mutableReports

    var isInitialized = false
        private set

    fun initialize(context: Context) {
        isInitialized = true
        report("initialize for ${context.packageName}")
    }

    /** An interstitial, ready at once (a real network loads it over the net). */
    fun loadInterstitial(context: Context): Ad {
        report("load interstitial for ${context.packageName}")
        return Ad()
    }

    internal fun report(what: String) {
        mutableReports.add(what)
        Log.i("AdNetwork", what)
    }
}

/** One interstitial ad. */
class Ad internal constructor() {

    /** Shows the ad full screen over [activity]; here it is only reported. */
    fun build(activity: Activity) {
        AdNetwork.report("show interstitial over ${activity.javaClass.simpleName}")
    }
}
