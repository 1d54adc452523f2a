/*
 * Base fragment that builds a ViewBinding through the subclass's bindingInflater in onCreateView
 * and keeps it in binding while the view exists. onDestroyView clears binding again. setupViews
 * runs before setupListeners once the view is created, and onPreAttach runs before the framework's
 * onAttach.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

@Suppress("WeakerAccess")
abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView; only this class assigns it.
     */
    var binding: VB? = null
        private set
    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    protected open fun setupViews() {}
    protected open fun setupListeners() {}
    protected open fun onPreAttach() {}

    override fun onAttach(context: Context) {
        onPreAttach()
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // false because the fragment manager adds the returned root to the container itself.
        binding = bindingInflater(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // the fragment itself lives on.
        binding = null
    }
}
