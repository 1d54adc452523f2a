/*
 * Checks a TipEdit for required fields and converts it to an upload DTO once an image URL is
 * known.
 */
package tips

import android.content.Context
import app.core.AppError
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.services.network.dto.TipUploadDto

fun TipEdit.getValidationError(context: Context): AppError? {
    return when {
        // Either an existing URL or a local file path satisfies the picture check; checks run in
        // order, so only the first missing field is reported.
        pictureUrl.isNullOrEmpty() && pictureFilePath.isNullOrEmpty() -> AppError(context.getString(R.string.tip_upload_error_image))
        tipTitle.isNullOrEmpty() -> AppError(context.getString(R.string.tip_upload_error_title))
        tipDescription.isNullOrEmpty() -> AppError(context.getString(R.string.tip_upload_error_description))
        else -> null
    }
}

/**
 * Call only after getValidationError returns null, otherwise the title or description assertion
 * throws; imageUrl replaces both picture fields.
 */
fun TipEdit.toTipUploadDto(imageUrl: String): TipUploadDto {
    return TipUploadDto(
        id = id,
        imageUrl = imageUrl,
        title = tipTitle!!,
        description = tipDescription!!,
        tags = tags,
        language = language
    )
}
