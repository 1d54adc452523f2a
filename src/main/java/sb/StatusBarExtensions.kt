package sb

import androidx.appcompat.app.AppCompatActivity
import app.extensions.clearStatusbarDarkText
import app.extensions.setStatusbarDarkText

/** A light status bar (dark icons) when [light], else light icons. */
fun AppCompatActivity.setLightStatusBar(light: Boolean) {
    if (light) setStatusbarDarkText() else clearStatusbarDarkText()
}
