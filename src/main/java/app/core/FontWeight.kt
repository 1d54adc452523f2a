package app.core

import androidx.annotation.FontRes
import hu.prinezo.faceyoga.R

/**
 * The app's font weights; weight is the font resource that is loaded for each.
 */
enum class FontWeight(@FontRes val weight: Int) {
    REGULAR(R.font.font_regular),
    SEMIBOLD(R.font.font_semibold),
    BOLD(R.font.font_bold),
    ITALIC(R.font.font_italic)
}
