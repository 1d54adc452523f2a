/*
 * Exercises view helpers on a set-up AppCompatActivity: the press feedback of
 * setOnVisualClickListener, RoundedTextAnimator's running flag and final text, and the light
 * status bar flag on the decor view. Time-based checks advance the main looper's clock by 500 ms
 * so animations can end before values are read.
 */
package app.core

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.animation.RoundedTextAnimator
import app.extensions.clearStatusbarDarkText
import app.extensions.setStatusbarDarkText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The press feedback, the count-up animator and the status bar text that the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class UiHelpersTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Sends only ACTION_DOWN, so the view stays pressed; without an up event nothing restores it.
     */
    private fun press(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Advancing 500 ms lets the press animation reach its end values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun pressFadesAndShrinksOnlyWhatIsEnabled() {
        // With disableScale set, the press fades to half alpha and scale stays at 1.
        val fadeOnly = View(activity).apply { setOnVisualClickListener(disableScale = true) {} }
        press(fadeOnly)
        assertEquals(0.5f, fadeOnly.alpha, 0.01f)
        assertEquals(1f, fadeOnly.scaleX, 0.01f)

        // With these positional flags the press leaves alpha at 1 and scales to 0.95.
        val scaleOnly = View(activity).apply { setOnVisualClickListener(true, false) {} }
        press(scaleOnly)
        assertEquals(1f, scaleOnly.alpha, 0.01f)
        assertEquals(0.95f, scaleOnly.scaleX, 0.01f)
    }

    @Test
    fun animatorIsAnimatingOnlyWhileItRuns() {
        val text = TextView(activity)
        val animator = RoundedTextAnimator(text)
        assertFalse(animator.isAnimating)
        animator.animateTo(12f)
        assertTrue(animator.isAnimating)
        // After 500 ms the animation has ended, so isAnimating is false again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(animator.isAnimating)
        // The target 12f is shown without decimals, as 12.
        assertEquals("12", text.text.toString())
    }

    @Test
    fun clearingDarkStatusBarTextNeverSetsIt() {
        val decor = activity.window.decorView
        activity.clearStatusbarDarkText()
        // The masked flag must be zero on a fresh clear and again after set followed by clear.
        assertEquals(0, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        activity.setStatusbarDarkText()
        activity.clearStatusbarDarkText()
        assertEquals(0, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
}
