package http2

import java.io.IOException

/**
 * Exposes errorCode as a plain field for Java callers; the message also embeds it.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
