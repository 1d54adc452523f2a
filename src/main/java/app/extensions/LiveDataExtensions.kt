package app.extensions

import androidx.lifecycle.MutableLiveData

fun MutableLiveData<Any?>.postTransientValue(value: Any?, delay: Long = 5000) {
    // Setting value directly must happen on the main thread. After delay ms (5000 by default), the
    // value is reset to null.
    this.value = value
    getMainHandler().postDelayed({ this.value = null }, delay)
}
