/*
 * Reads the data URI of an incoming Intent as a string, converts it with urlToDeepLinkObject, and
 * posts the result to observers of result.
 */
package deeplink2

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.deeplink.DeepLinkObject
import app.deeplink.urlToDeepLinkObject
import app.extensions.postTransientValue

class DeepLinkHandler(private val app: Application) {
    private val _result = MutableLiveData<DeepLinkObject?>()
    val result: LiveData<DeepLinkObject?> = _result

    fun handleIntent(intent: Intent?) {
        val data = intent?.data
        val url = data?.toString()

        // Stops when the intent is null or has no data URI, so nothing is posted.
        if (url == null) {
            return
        }

        val d = url.urlToDeepLinkObject(app)
        _result.postTransientValue(d)
    }
}
