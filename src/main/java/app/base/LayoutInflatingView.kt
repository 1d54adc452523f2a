/*
 * LinearLayout base that inflates the subclass layout into itself during construction and then
 * calls initViews and afterInit.
 */
package app.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

abstract class LayoutInflatingView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This runs in the superclass init, before subclass property initializers. layoutRes must
        // therefore be a getter or a constant, because a backing field would still read 0 here.
        inflater.inflate(layoutRes, this, true)
        initViews()
        afterInit()
    }

    protected open fun initViews() {}

    protected open fun afterInit() {}

    abstract val layoutRes: Int
}
