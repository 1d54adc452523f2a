/*
 * Base for bottom sheet dialogs. It inflates the layout given to the constructor and sets the
 * sheet theme in onCreate. Once the view exists it calls bindViews and then onViewReady, while
 * onPreAttach runs before attaching and onViewDestroyed runs after view teardown.
 */
package app.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import hu.prinezo.faceyoga.R

abstract class BaseBottomSheet(
        @LayoutRes private val layoutRes: Int
) : BottomSheetDialogFragment() {
    /**
     * Makes the parent container transparent so only the inflated layout's own background shows.
     * The cast expects the view to have a parent by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    fun showSheet(fm: FragmentManager) {
        // The class's simple name is the fragment tag, so every sheet of one class shares a tag.
        show(fm, javaClass.simpleName)
    }

    protected open fun onPreAttach() {}

    protected open fun onViewReady() {

    }

    protected abstract fun bindViews()

    open fun onViewDestroyed() {}

    override fun onAttach(context: Context) {
        onPreAttach()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is built, so BottomSheetDialogTheme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }
}
