package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity: AppCompatActivity() {
    private var binding: ViewBinding? = null

    protected abstract fun createBindingFactory(): (LayoutInflater) -> ViewBinding

    protected abstract fun prepareActivity()
    protected abstract fun initViews()
    protected abstract fun onViewReady()

    /**
     * prepareActivity runs before super.onCreate. initViews and onViewReady run only after the
     * binding is inflated and set as the content view, so they can read getBinding().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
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
        binding = createBindingFactory().invoke(layoutInflater)
    }

    private fun applyBinding() {
        setContentView(binding!!.root)
    }

    /**
     * Null until onCreate has inflated the binding.
     */
    fun getBinding(): ViewBinding? {
        return binding
    }
}
