/*
 * Holds just a Long timestamp as the whole payload.
 */
package hu.prinezo.faceyoga.services.network.dto

data class RenmeNexImageDeleteDto(
    val timestamp: Long
)
