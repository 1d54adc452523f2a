/*
 * Reads device, locale and app version details through getters, so each access reflects the
 * current state rather than a cached value.
 */
package app.core

import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone

class DeviceInfo(
    val app: Application,
    private val telephonyManager: TelephonyManager
) {

    val simCountry: String get() = telephonyManager.simCountryIso

    val language: String get() = Locale.getDefault().language

    val manufacturer: String get() = Build.MANUFACTURER

    val osVersion: String get() = Build.VERSION.RELEASE

    val appVersion: String
        get() {
            return try {
                // Formats the result as "versionName (versionCode)"; any failure in the lookup
                // yields an empty string.
                app.packageManager.getPackageInfo(app.packageName, 0).let {
                    "${it.versionName} (${it.versionCode})"
                }
            } catch (ex: Exception) {
                ""
            }
        }

    /**
     * Current offset from UTC in milliseconds, including daylight saving now in effect, e.g.
     * 3600000 for UTC+1.
     */
    val timeZoneOffset get() = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()
}
