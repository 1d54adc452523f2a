/*
 * Turns accelerometer readings into shake callbacks by scaling each axis to units of Earth gravity
 * and measuring the total. Each public method returns at once while CrashShield.isShielded(this)
 * is true, and hands any Throwable to CrashShield.report instead of letting it escape.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crash.CrashShield
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener{

    private var listener: ShakeListener? = null

    fun setListener(listener: ShakeListener?){
        if (CrashShield.isShielded(this)) return
        try {
            this.listener = listener
        } catch (t: Throwable) {
            CrashShield.report(t, this)
        }
    }

    /**
     * Accuracy changes are ignored; the empty try only keeps the same shielded shape as the other
     * methods.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isShielded(this)) return
        try {
        } catch (t: Throwable) {
            CrashShield.report(t, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isShielded(this)) return
        try {
            // Without a registered listener, every event is dropped before any arithmetic.
            listener?.let { listener ->
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // Total acceleration in units of g; a shake is anything above 2.3 g
                val gForce = sqrt((x * x) + (y * y) + (z * z))
                // Every single event above the threshold calls onShake, so one sustained shake can
                // fire it several times.
                if (gForce > 2.3) listener.onShake()
            }
        } catch (t: Throwable) {
            CrashShield.report(t, this)
        }
    }

    interface ShakeListener {
        fun onShake()
    }

}
