/*
 * Adds the stable and fullscreen layout flags to the window's decor view, keeping the flags
 * already set.
 */
package app.ui3

import android.view.View
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.setImmersive() {
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}
