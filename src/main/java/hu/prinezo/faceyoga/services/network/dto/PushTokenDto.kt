/*
 * Bundles a user id, a token string and a UTC offset in milliseconds.
 */
package hu.prinezo.faceyoga.services.network.dto

data class PushTokenDto(
    val userId: Long,
    val token: String,
    val timeZoneOffsetFromUTCMillis: Long
)
