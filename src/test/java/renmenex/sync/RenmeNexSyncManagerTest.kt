/*
 * Checks that the exercise log and progress photos are uploaded when an account signs up and
 * cleared locally on logout. On the next login they are downloaded again, and the photo's path
 * then points at the server. A second test checks that a log written while the progress tab is
 * open is uploaded too. Repository and account calls run on the main dispatcher through onMain,
 * which waitFor drives by pumping the looper; Room reads use runBlocking.
 */
package renmenex.sync

import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import renmenex.ProgressAppTest

/** Job 4: the progress log and photos go to the server after login and come back after the local copy is gone. */
class RenmeNexSyncManagerTest : ProgressAppTest() {

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(what: String, block: suspend CoroutineScope.() -> T): T {
        // The block is dispatched to the main thread, which the test itself holds, so it only
        // moves forward while waitFor pumps the looper.
        val call: Deferred<T> = MainScope().async(block = block)
        waitFor(what) { call.isCompleted }
        // The Deferred has completed by now, so getCompleted is allowed; if the block failed, its
        // exception is rethrown here.
        return call.getCompleted()
    }

    @Test
    fun afterLoginTheLogAndPhotosReachTheServerAndComeBack() {
        val account = component.accountManagerProvider.get()
        val photo = File(app.filesDir, "p.jpg").apply { ImageIO.write(BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        onMain("exercise logged") {
            component.exercise2ExerciseRepositoryProvider.get().logCompletion(5)
            component.exerciseHistoryRepositoryProvider.get().addEntry(photo.path)
        }
        // single() asserts that exactly one log row and one photo row wait for upload before any
        // account exists.
        val logged = runBlocking { db.exerciseDao().getNotUploaded() }.single()
        val taken = runBlocking { db.exerciseHistoryDao().getNotUploaded() }.single()

        onMain("signed up") { account.signUpWithEmail("eva@example.com", "secret-12", "Eva", false) }
        // Sign-up pushes both the log and the photo, leaving nothing marked as not uploaded.
        assertTrue(runBlocking { db.exerciseDao().getNotUploaded() + db.exerciseHistoryDao().getNotUploaded() }.isEmpty())
        onMain("logged out") { account.logout() }
        // Logout empties both tables over the whole range from 0 to Long.MAX_VALUE.
        assertTrue(runBlocking { db.exerciseDao().getBetween(0, Long.MAX_VALUE) + db.exerciseHistoryDao().getPicturesBetween(0, Long.MAX_VALUE) }.isEmpty())

        onMain("logged in") { account.signInWithEmail("eva@example.com", "secret-12") }
        // The log comes back as the same row, with only isUploaded changed to true.
        assertEquals(listOf(logged.copy(isUploaded = true)), runBlocking { db.exerciseDao().getBetween(0, Long.MAX_VALUE) })
        val back = runBlocking { db.exerciseHistoryDao().getPicturesBetween(0, Long.MAX_VALUE) }.single()
        assertEquals(taken.timestamp, back.timestamp)
        // The photo keeps its timestamp, but its path is now a URL under the server's base URL
        // rather than the local file.
        assertTrue(back.imagePath.startsWith(server.baseUrl))

        onMain("deleted") { component.renmeNexPictureManagerProvider.get().deletePicture(back.imagePath) }
        // The wait ends only when Room holds no deleted row still pending.
        waitFor("deletion sent") { runBlocking { db.exerciseHistoryDao().getDeleted() }.isEmpty() }
    }

    @Test
    fun aLogWrittenWhileTheProgressTabIsOpenIsUploaded() {
        onMain("signed up") { component.accountManagerProvider.get().signUpWithEmail("tom@example.com", "secret-12", "Tom", false) }
        openProgressTab()
        // The log is written while the tab is open; the upload must still happen.
        onMain("exercise logged") { component.exercise2ExerciseRepositoryProvider.get().logCompletion(5) }
        waitFor("log uploaded") { runBlocking { db.exerciseDao().getNotUploaded() }.isEmpty() }
    }
}
