/*
 * Holds a text color and an optional typeface for styling a text button.
 */
package app.design

import android.graphics.Typeface

data class VBTextButtonDesign(
    val textColor: Int,
    val textTypeFace: Typeface?,
)
