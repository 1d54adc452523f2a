/*
 * Builds a secondary text button design, using the secondary text colour and a semibold font, both
 * resolved from the given Context.
 */
package app.textstyle

import android.content.Context
import app.core.FontWeight
import app.design.VBTextButtonDesign
import app.ui.context.getCompatColor
import app.ui.context.getFont
import hu.prinezo.faceyoga.R

object TextStyleFactory {

    fun createSecondaryStyle(context: Context): VBTextButtonDesign {
        return VBTextButtonDesign(
            textColor = context.getCompatColor(R.color.colorTextSecondary),
            textTypeFace = context.getFont(FontWeight.SEMIBOLD.weight)
        )
    }

}
