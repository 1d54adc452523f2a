/*
 * Pairs a Long timestamp with a local image File, which toFormData uploads.
 */
package hu.prinezo.faceyoga.services.network.dto

import java.io.File

data class RenmeNexImageRequestDto(
    val timestamp: Long,
    val imageFile: File
)
