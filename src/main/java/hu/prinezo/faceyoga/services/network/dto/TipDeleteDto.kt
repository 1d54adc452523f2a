/*
 * Wraps a single numeric id in an immutable data class value.
 */
package hu.prinezo.faceyoga.services.network.dto

data class TipDeleteDto(val id: Long)
