package net.landevex

import app.prefs.EncryptedPrefs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor adds the if-modified-since header saved from an earlier server response
 * for the same URL, and stores the last-modified header of each response.
 */
class CacheValidatorInterceptor(private val appSharedPreferences: EncryptedPrefs) : Interceptor {

    private fun cacheKey(request: Request): String {
        // Validators are keyed by the string form of request.url. Requests with equal keys share
        // one stored value.
        return request.url.toString()
    }

    private fun addIfModifiedSinceHeader(request: Request): Request {
        val builder = request.newBuilder()
        val cacheKey = cacheKey(request)
        val lastModified = appSharedPreferences.getString(cacheKey)
        if (lastModified != null) {
            builder.addHeader("if-modified-since", lastModified)
        } else {
            // With nothing stored, the header is still sent, with an empty value.
            builder.addHeader("if-modified-since", "")
        }
        return builder.build()
    }

    private fun storeLastModified(request: Request, response: Response) {
        val key = cacheKey(request)
        val lastModified = response.headers["last-modified"]
        appSharedPreferences.putString(key, lastModified)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val hasCacheHeader = addIfModifiedSinceHeader(chain.request())
        val response = chain.proceed(hasCacheHeader)
        // Every response overwrites the stored value for its key, whatever the status.
        storeLastModified(hasCacheHeader, response)
        return response
    }

    companion object
}
