/*
 * Shows a bullet point inflated through a view binding and keeps a settable title that is pushed
 * into the binding's title view.
 */
package hu.prinezo.faceyoga.screens.premium.screens.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.PremiumBulletPointBinding
import ui.base.BindingFrameLayout

class PremiumBulletPointView(context: Context, attrs: AttributeSet?) : BindingFrameLayout<PremiumBulletPointBinding>(context, attrs) {

    override fun createBinding() = PremiumBulletPointBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String? = null
        set(value) {
            field = value
            // Because of the safe calls, a title set while there is no binding is only stored and
            // is not shown.
            binding?.titleView?.text = field
        }

}
