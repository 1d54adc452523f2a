/*
 * Checks a text input, an expandable text, a flat button and the category filter while each sits
 * in a live activity window. Each test passes its view through shown, which makes it the
 * activity's content and drains the main looper, because these views post their visibility and
 * text updates. After every state change the test calls idle again before asserting, for the same
 * reason. Attributes that would come from a layout are built with attrs, so the views read them
 * through their normal constructors.
 */
package hu.prinezo.faceyoga.screens.view

import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.filter.ExerciseHomeFilterItem
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.categoryfilter.ExerciseHomeCategoryFilterView
import hu.prinezo.faceyoga.screens.view.button.AppFlatButton
import hu.prinezo.faceyoga.screens.view.input.AppTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The text input, expandable text and flat button as an activity window shows them. */
@RunWith(RobolectricTestRunner::class)
class InteractiveViewsTest {

    /**
     * Built and taken through setup (create, start, resume) when the test instance is made, so
     * every helper below has a window to attach views to.
     */
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    /** Shown in a window, as the views' posted visibility changes run only there. */
    private fun <T : View> shown(view: T): T = view.also { activity.setContentView(it); idle() }
    /**
     * Runs every task queued on the main looper now; without it, posted visibility and text
     * changes would not yet be applied when the assertions read them.
     */
    private fun idle() = org.robolectric.shadows.ShadowLooper.idleMainLooper()

    /**
     * Turns pairs of attribute id and raw string value, such as R.attr.inputTitle to "Password",
     * into the AttributeSet a layout inflater would pass to the view.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun textInputTogglesPasswordAndShowsHint() {
        val input = shown(AppTextInput(activity, attrs(R.attr.inputTitle to "Password", R.attr.inputHint to "6 characters")))
        val hint = input.findViewById<TextView>(R.id.tvHintVT)
        assertEquals("6 characters", hint.text.toString())
        assertEquals(View.VISIBLE, hint.visibility)
        // Clearing the hint hides its view as GONE, not INVISIBLE, so it takes no space.
        input.hint = null; idle()
        assertEquals(View.GONE, hint.visibility)

        val field = input.findViewById<EditText>(R.id.etInputVT)
        val toggle = input.findViewById<ImageView>(R.id.btnPwdVisibilityVT)
        // The visibility toggle stays hidden until password mode is turned on.
        assertEquals(View.GONE, toggle.visibility)
        input.enablePasswordMode(); idle()
        assertEquals(View.VISIBLE, toggle.visibility)
        // Each check masks the input type with the password variation bit, so other type bits do
        // not affect the result.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, field.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // Each tap flips that bit: the first tap clears it, the second sets it back.
        toggle.performClick(); idle()
        assertEquals(0, field.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD)
        toggle.performClick(); idle()
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, field.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    @Test
    fun expandableTextShowsMoreAndLess() {
        val view = shown(ExpandableTextView(activity))
        val text = view.findViewById<TextView>(R.id.tvTextET)
        val toggle = view.findViewById<TextView>(R.id.btnShowMoreET)
        // Short text needs no toggle. Text of 150 characters shows 103 characters collapsed with
        // "Show more", and all 150 with "Show less" after one tap.
        view.text = "short"; idle()
        assertEquals(View.GONE, toggle.visibility)
        view.text = "x".repeat(150); idle()
        assertEquals(103, text.text.length)
        assertEquals("Show more", toggle.text.toString())
        toggle.performClick(); idle()
        assertEquals(150, text.text.length)
        assertEquals("Show less", toggle.text.toString())
    }

    @Test
    fun flatButtonIgnoresTapsWhileLoading() {
        val button = shown(AppFlatButton(activity, attrs(R.attr.buttonText to "Log in")))
        assertEquals("Log in", button.findViewById<TextView>(R.id.tvFlatButton).text.toString())
        var clicks = 0
        button.setOnClickListener { clicks++ }
        // Goes through dispatchTouchEvent with a down and an up event, the path a finger takes, so
        // a click only counts if the view's touch handling lets it through.
        fun tap() {
            val t = SystemClock.uptimeMillis()
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
            idle()
        }
        // While loading, the progress bar shows and a tap gives no click; once loading is false,
        // the same tap counts exactly once.
        button.loading = true; idle()
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.progressBarVF).visibility)
        tap()
        assertEquals(0, clicks)
        button.loading = false; idle()
        tap()
        assertEquals(1, clicks)
    }

    @Test
    fun exerciseFilterIconTappedBeforeItsListReportsAll() {
        val filter = shown(ExerciseHomeCategoryFilterView(activity, null))
        // Starts non-null, so the final assertion passes only if the callback ran and reported
        // null when the icon was tapped before any category list was given.
        var chosen: ExerciseHomeFilterItem? = ExerciseHomeFilterItem("Eyes", "eyes")
        filter.onFilterChanged = { chosen = it }
        filter.findViewById<View>(R.id.imgIcon).performClick(); idle()
        assertEquals(null, chosen)
    }
}
