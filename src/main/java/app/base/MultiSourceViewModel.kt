/*
 * ViewModel that funnels changes from several LiveData sources into one onSourcesChanged callback
 * through a single shared observer.
 */
package app.base

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

abstract class MultiSourceViewModel : ViewModel() {
    /**
     * Sharing one instance lets removal by the same reference detach it from each source.
     */
    private val sourceObserver = Observer<Any?> { onSourcesChanged() }

    protected abstract fun getSources(): List<LiveData<*>>

    abstract fun onSourcesChanged()

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        setObserving(false)
    }

    /**
     * getSources is called on every toggle, so it must return the same LiveData objects both
     * times. Nothing here starts observing; onCleared only stops it.
     */
    protected open fun setObserving(observing: Boolean) {
        if (observing) {
            getSources().forEach { it.observeForever(sourceObserver) }
        } else {
            getSources().forEach { it.removeObserver(sourceObserver) }
        }
    }
}
