/*
 * Shows one tip's thumbnail and title in the row_tip_menu layout, refilling both views whenever a
 * different, non-null TipDetails is assigned.
 */
package hu.prinezo.faceyoga.screens.tip.details.view

import android.content.Context
import android.util.AttributeSet
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.row_tip_menu.view.*
import app.tips2.TipDetails
import base.BaseLayoutView
import app.extensions.loadImage

class CurrentTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLayoutView(context, attrs, defStyleAttr) {

    var tipDetails: TipDetails? = null
        set(value) {
            // The equality check skips rebinding when the same tip arrives again, as it does on
            // every settled scroll in TipListMenu; assigning null is stored but leaves the
            // previous image and title on screen.
            if (field != value) {
                field = value
                if (value != null) {
                    bindTip()
                }
            }
        }

    private fun bindTip() {
        imgThumbnailTM.loadImage(tipDetails?.tip?.image, true, true)
        tvTitleTM.text = tipDetails?.tip?.title
    }

    override val layoutRes: Int get() = R.layout.row_tip_menu
}
