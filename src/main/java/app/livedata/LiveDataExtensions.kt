/*
 * Lets a LifecycleOwner observe LiveData with a plain lambda, bound to its own lifecycle.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, f: (T) -> Unit) {
    liveData.observe(this) { f(it) }
}
