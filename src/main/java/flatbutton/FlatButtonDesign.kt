/*
 * Holds a flat button's look: fill and text colors, an optional typeface, elevation, and a corner
 * radius and border that default to -1.0, 0 and 0.0.
 */
package flatbutton

import android.graphics.Typeface

data class FlatButtonDesign(val buttonColor: Int,
                            val textColor: Int,
                            val textTypeface: Typeface?,
                            val elevation: Float,
                            val cornerRadius: Double = -1.0,
                            val borderColor : Int = 0,
                            val borderWidth: Double = 0.0)
{
    /**
     * Lists every property in constructor order, but the prefix in the string is not the class
     * name.
     */
    override fun toString(): String {
        return "VBFlatButtonDesign(buttonColor=$buttonColor, textColor=$textColor, textTypeFace=$textTypeface, elevation=$elevation, cornerRadius=$cornerRadius, borderColor=$borderColor, borderWidth=$borderWidth)"
    }
}
