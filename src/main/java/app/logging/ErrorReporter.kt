package app.logging

import com.facebook.internal.instrument.InstrumentData

/** Builds instrument reports of the Facebook SDK; [Report.send] stores one for upload. */
object ErrorReporter {

    /** Where a reported throwable was caught. */
    enum class Source(internal val type: InstrumentData.Type) {
        CrashShield(InstrumentData.Type.CrashShield),
    }

    class Report internal constructor(private val data: InstrumentData) {
        fun send() = data.save()
    }

    fun report(throwable: Throwable?, errorSource: Source): Report =
        Report(InstrumentData.Builder.build(throwable, errorSource.type))
}
