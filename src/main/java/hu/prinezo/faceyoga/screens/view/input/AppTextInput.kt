/*
 * Inflates a titled text field with an optional hint and a password visibility toggle, reading
 * title, hint and single-line mode from XML attributes in the constructor. Most properties write
 * straight through to the child views from their setters, and value reads and writes the EditText
 * text without keeping a copy. afterInit runs at the end of the constructor, so subclass overrides
 * run there, before the subclass's own property initializers.
 */
package hu.prinezo.faceyoga.screens.view.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.core.setVisualClickListener
import app.extensions.addSimpleTextWatcher
import app.extensions.jumpCursorToEnd
import hu.prinezo.faceyoga.R
import app.base.LayoutInflatingView
import viewext.showOrGone

open class AppTextInput : LayoutInflatingView {

    override val layoutRes: Int
        get() = R.layout.view_textinput

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AppTextInput, 0, 0).apply {
            try {
                // Styleable values are read by index; a missing string gives null, which hides the
                // hint view through the hint setter.
                title = getString(2)
                hint = getString(0)
                singleLine = getBoolean(1, false)
            } finally {
                recycle()
            }
        }

        afterInit()
    }

    var title: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvTitleVT).text = value
        }

    var hint: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvHintVT).run {
                text = value
                showOrGone(value != null)
            }
        }

    var singleLine = false
        set(value) {
            field = value
            // Only true is applied; setting false later does not undo single-line mode.
            if (value) findViewById<EditText>(R.id.etInputVT).setSingleLine()
        }

    var valueInputType = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            findViewById<EditText>(R.id.etInputVT)?.inputType = value
        }

    var textWatcher: ((text: String) -> Unit)? = null
        set(value) {
            field = value
            // Assigning null registers nothing; each non-null assignment calls
            // addSimpleTextWatcher on the EditText.
            value?.also {
                findViewById<EditText>(R.id.etInputVT)?.also {
                    it.addSimpleTextWatcher(value)
                }
            }
        }

    var value: String
        get() = findViewById<EditText>(R.id.etInputVT).text.toString()
        set(value) {
            findViewById<EditText>(R.id.etInputVT)?.setText(value)
        }

    private var passwordField: Boolean = false
    private var passwordVisible: Boolean = false
        set(value) {
            field = value
            updatePasswordView()
        }

    private fun updatePasswordView() {
        // Hidden text adds the password variation to plain text, which masks the characters;
        // visible text uses plain text alone.
        valueInputType =
            if (passwordVisible) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        findViewById<EditText>(R.id.etInputVT).apply {
            jumpCursorToEnd()
        }
        findViewById<ImageView>(R.id.btnPwdVisibilityVT).setImageResource(
            if (passwordVisible) R.drawable.ic_visibility_off else R.drawable.ic_visibility
        )
        findViewById<ImageView>(R.id.btnPwdVisibilityVT).showOrGone(passwordField)
    }

    override fun afterInit() {
        findViewById<ImageView>(R.id.btnPwdVisibilityVT).setVisualClickListener {
            passwordVisible = !passwordVisible
        }
    }

    fun enablePasswordMode() {
        // passwordField is set first so that the update triggered by passwordVisible shows the
        // toggle button; that setter runs even when the value stays false.
        passwordField = true
        passwordVisible = false
    }

}
