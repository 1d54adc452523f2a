package app.exercise

import hu.prinezo.faceyoga.app.FaceYoga
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import org.robolectric.RuntimeEnvironment

/** The started app's graph. */
fun component() = (RuntimeEnvironment.getApplication() as FaceYoga).activityInjector.component

/** Runs the main looper (advancing its clock) while background work and the stand-in server answer, until [done]. */
fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) = StartedApp.idleUntil(timeoutMs, stepMs = 50, done = done)

/** The app's background refresh (users, exercises, tips, articles), as the launch and pull-to-refresh run it, to its end. */
fun refreshAndWait() {
    val downloads = component().assetDownloadViewModelProvider.get()
    val seen = mutableListOf<app.state2.Selection>()
    val observer = androidx.lifecycle.Observer<app.state2.Selection> { seen += it }
    downloads.status.observeForever(observer)
    downloads.refresh()
    waitUntil { app.state2.Selection.Selected in seen && seen.last() == app.state2.Selection.Unselected }
    downloads.status.removeObserver(observer)
}
