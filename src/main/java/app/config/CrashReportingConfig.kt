package app.config

import com.facebook.FacebookSdk

/** Whether crash reports are collected: the Facebook SDK's automatic event logging setting. */
object CrashReportingConfig {
    val isReportingEnabled: Boolean
        get() = FacebookSdk.getAutoLogAppEventsEnabled()
}
