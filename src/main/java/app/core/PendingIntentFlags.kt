package app.core

import android.app.PendingIntent

object PendingIntentFlags {

    /**
     * Replaces the extras of an equal pending intent; immutable, as API 31+ requires a mutability flag.
     */
    fun pendingIntentFlags(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
}
