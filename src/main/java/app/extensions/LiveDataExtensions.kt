/*
 * Sets a value that clears itself back to null after delay milliseconds, 5000 by default.
 */
package app.extensions

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData

fun <T : Any> MutableLiveData<T?>.postTransientValue(value: T?, delay: Long = 5000) {
    this.value = value
    // Using this LiveData as the token cancels the clear scheduled by an earlier call, so each new
    // value gets the full delay.
    getMainHandler().removeCallbacksAndMessages(this)
    getMainHandler().postAtTime({ this.value = null }, this, SystemClock.uptimeMillis() + delay)
}
