/*
 * Pairs an Int position with a Long item value.
 */
package hu.prinezo.faceyoga.services.network.dto

data class LongPositionedDto(
    val position: Int,
    val item: Long
)
