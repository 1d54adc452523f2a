package net.landevex

import app.prefs.EncryptedPrefs
import ql.b0_2
import ql.d0_2
import ql.w_2

/**
 * This interceptor adds the if-modified-since header saved from an earlier server response
 * for the same URL, and stores the last-modified header of each response.
 */
class CacheValidatorInterceptor(private val appSharedPreferences: EncryptedPrefs) : w_2 {

    private fun cacheKey(request: b0_2): String {
        // Validators are keyed by the string form of request.j(). Requests with equal keys share
        // one stored value.
        return request.j().toString()
    }

    private fun addIfModifiedSinceHeader(request: b0_2): b0_2 {
        val builder = request.h()
        val cacheKey = cacheKey(request)
        val lastModified = appSharedPreferences.getString(cacheKey)
        if (lastModified != null) {
            builder.a("if-modified-since", lastModified)
        } else {
            // With nothing stored, the header is still sent, with an empty value.
            builder.a("if-modified-since", "")
        }
        return builder.b()
    }

    private fun storeLastModified(request: b0_2, response: d0_2) {
        val key = cacheKey(request)
        val lastModified = response.H().e("last-modified")
        appSharedPreferences.putString(key, lastModified)
    }

    override fun a(chain: w_2.a_2): d0_2 {
        val hasCacheHeader = addIfModifiedSinceHeader(chain.e())
        val response = chain.a(hasCacheHeader)
        // Every response overwrites the stored value for its key, whatever the status.
        storeLastModified(hasCacheHeader, response)
        return response
    }

    companion object
}
