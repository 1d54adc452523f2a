package app.logging

import com.facebook.internal.instrument.ExceptionAnalyzer

/** Hands a caught throwable to the Facebook SDK's exception analysis. */
object ErrorLogger {
    fun log(throwable: Throwable?) {
        ExceptionAnalyzer.execute(throwable ?: return)
    }
}
