/*
 * IOException that keeps the reset ErrorCode and names it in the message.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
