/*
 * Builds the flat button look for primary actions from the context's resources: primary color,
 * white bold text, no elevation and a 4 corner radius.
 */
package app.design2

import android.content.Context
import app.core.FontWeight
import app.ui.context.getCompatColor
import app.ui.context.getFont
import flatbutton.FlatButtonDesign
import hu.prinezo.faceyoga.R

object DesignProvider {

    fun createActionDesign(context: Context) =
        FlatButtonDesign(
            buttonColor = context.getCompatColor(R.color.colorPrimary),
            textColor = context.getCompatColor(R.color.white),
            textTypeface = context.getFont(FontWeight.BOLD.weight),
            elevation = 0f,
            cornerRadius = 4.0,
        )
}
