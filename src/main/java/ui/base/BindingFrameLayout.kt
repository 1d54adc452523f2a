/*
 * Base FrameLayout that builds its view binding during construction, then calls onSetupViews and
 * onBindingReady in that order, so both hooks can rely on a non-null binding.
 */
package ui.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

abstract class BindingFrameLayout<VB : ViewBinding>(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var binding: VB? = null
        private set

    /**
     * This runs inside the superclass constructor, so subclass property initializers have not run
     * yet when createBinding and the hooks execute.
     */
    init {
        initBinding()
        onSetupViews()
        onBindingReady()
    }

    protected abstract fun createBinding(): VB

    private fun initBinding() {
        binding = createBinding()
    }

    protected open fun onSetupViews() {}

    protected open fun onBindingReady() {}
}
