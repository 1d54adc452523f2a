/*
 * Activity and Context helpers that change the window (status bar flags and colour,
 * keep-screen-on), open other apps through implicit intents (browser, store page, email, share
 * chooser) and add a fragment with fade animations. The status bar helpers read the current
 * systemUiVisibility and change only their own bits, so they can be combined in any order. No
 * helper keeps state between calls.
 */
package app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.Logger2
import hu.prinezo.faceyoga.R

/**
 * Clears only the light-status-bar flag, so the text turns light whether or not it was set
 * before the call.
 */
fun AppCompatActivity.clearStatusbarDarkText() {
    this.window.decorView.systemUiVisibility = this.window.decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv()
}

/**
 * The flag keeps the screen awake only while this window is visible; true adds it and false clears
 * it.
 */
fun Activity.keepScreenOn(keepOn: Boolean) {
    with(window) {
        if (keepOn) {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

fun Context.openBrowser(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Activity.setStatusBarColor(color: Int) {
    this.window.statusBarColor = color
}


/**
 * ORs in the light-status-bar flag so the status bar text and icons draw dark, and keeps every
 * other visibility bit; clearStatusbarDarkText undoes it.
 */
fun AppCompatActivity.setStatusbarDarkText() {
    this.window.decorView.systemUiVisibility = this.window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
}

/**
 * Adds both layout flags at once, so content lays out behind the status bar with stable insets;
 * nothing in these helpers removes them again.
 */
fun AppCompatActivity.setStatusbarTranslucent() {
    this.window.decorView.systemUiVisibility = this.window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
}

fun Context.showAppShareDialog() {
    // Joins the share message and store link with a newline and hands the result to
    // showShareDialog, which opens the system chooser.
    showShareDialog(getString(R.string.share_message) + "\n" + getString(R.string.link_play_store))
}

fun Context.showAppStore() {
    // A market: URI is handled by an installed store app; if none resolves it, the
    // ActivityNotFoundException is logged and nothing else happens.
    val uri = Uri.parse("market://details?id=$packageName")
    val intent = Intent(Intent.ACTION_VIEW, uri)

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger2.logError("RATE_APP_EX", "", e)
    }
}

fun Context.showEmailClient(emailTo: String, subject: String) {
    // ACTION_SENDTO with a mailto: URI narrows the chooser to email apps; the address goes in the
    // URI and the subject in EXTRA_SUBJECT.
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:$emailTo")
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)

    try {
        startActivity(Intent.createChooser(intent, getString(R.string.info_write_us)))
    } catch (e: ActivityNotFoundException) {
        Logger2.logError("", "", e)
    }
}

/**
 * Adds the fragment instead of replacing, so any fragment already in the container stays
 * underneath it. The four ids are enter, exit, pop enter and pop exit; the pop pair plays only
 * when the entry is on the back stack and gets popped.
 */
fun AppCompatActivity.showFragmentFaded(fragment: Fragment, containerRes: Int, addToBackStack: Boolean) {
    this.supportFragmentManager.beginTransaction().run {
        setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        add(containerRes, fragment)

        if (addToBackStack) {
            addToBackStack(null)
        }

        // commit is asynchronous: the fragment attaches when the manager runs its pending
        // transactions, and committing after state has been saved throws.
        commit()
    }
}

fun Context.showShareDialog(text: String) {
    // Plain-text ACTION_SEND wrapped in a chooser titled with share_title, so the user picks the
    // target app each time.
    val sendIntent = Intent(Intent.ACTION_SEND)
    sendIntent.type = "text/plain"
    sendIntent.putExtra(Intent.EXTRA_TEXT, text)
    val chooserTitle = getString(R.string.share_title)

    startActivity(Intent.createChooser(sendIntent, chooserTitle))
}
