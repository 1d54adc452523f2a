/*
 * Base activity that builds a view binding from the subclass's bindingInflater in onCreate and
 * sets its root as the content view. The binding stays null until initBinding runs, so it can be
 * used from initViews onward.
 */
package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity<VB : ViewBinding>: AppCompatActivity() {
    private var currentBinding: VB? = null

    protected abstract val bindingInflater: (LayoutInflater) -> VB

    protected abstract fun prepareActivity()
    protected abstract fun initViews()
    protected abstract fun onViewReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before inflation, so binding is still null here.
        prepareActivity()
        super.onCreate(savedInstanceState)
        initBinding()
        initViews()
        onViewReady()
    }

    private fun initBinding() {
        inflateBinding()
        applyBinding()
    }

    private fun inflateBinding() {
        currentBinding = bindingInflater.invoke(layoutInflater)
    }

    private fun applyBinding() {
        setContentView(binding!!.root)
    }

    val binding: VB? get() {
        return currentBinding
    }
}
