/*
 * Image view that shows a close icon by setting its image resource when it is constructed.
 */
package hu.privevex.vbui.view.button.rounded

import android.content.Context
import android.util.AttributeSet
import app.imageview.ImageResourceView
import hu.prinezo.faceyoga.R

class CloseRoundedButton(
    context: Context, attrs: AttributeSet?
) : ImageResourceView(context, attrs) {

    init {
        imageRes = R.drawable.baseline_close_24
    }
}
