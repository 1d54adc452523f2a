/*
 * Receives per-stream events: resets, request headers, response headers with a finished flag, and
 * data given as a source plus a byte count. NO_OP reacts to nothing and returns true from every
 * Boolean callback.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

interface StreamListener {
    fun onReset(streamId: Int, errorCode: ErrorCode)

    fun onRequest(streamId: Int, requestHeaders: List<*>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean

    fun onData(
        streamId: Int,
        source: BufferedSource,
        byteCount: Int,
        inFinished: Boolean
    ): Boolean

    companion object {
        val NO_OP: StreamListener = object : StreamListener {
            override fun onReset(streamId: Int, errorCode: ErrorCode) {}

            override fun onRequest(streamId: Int, requestHeaders: List<*>): Boolean = true

            override fun onHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean = true

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // The data still has to be consumed, so the skipped bytes are not left in the
                // source to be read as whatever follows.
                source.skip(byteCount.toLong())
                return true
            }
        }
    }
}
