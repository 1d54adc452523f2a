/*
 * Base for fragments whose layout is passed to the Fragment constructor, which inflates it. After
 * the view is created it consumes touches on the root view, then calls bindViews and onViewsReady.
 * onPreAttach runs before attach and onViewDestroyed runs after view teardown.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

abstract class BaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true consumes every touch that reaches the root, so it does not pass through
        // to views behind this fragment.
        view.setOnTouchListener(TouchConsumer)
        bindViews()
        onViewsReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onAttach(context: Context) {
        onPreAttach()
        super.onAttach(context)
    }

    protected open fun onViewsReady() {}

    protected open fun onPreAttach() {}

    protected open fun <T> observe(liveData: LiveData<T>, f: (T) -> Unit) {
        // The owner is the fragment, not its view lifecycle, so the observation lasts until the
        // fragment itself is destroyed.
        liveData.observe(this, FragmentObserver(f))
    }

    protected abstract fun bindViews()

    open fun onViewDestroyed() {}

    private object TouchConsumer : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }

    private class FragmentObserver<T>(private val f: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) {
            f(t)
        }
    }
}
