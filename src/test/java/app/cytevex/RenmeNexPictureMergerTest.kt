package app.cytevex

import app.storage.PhotoFileManager
import android.view.View
import android.widget.TextView
import hu.prinezo.faceyoga.R
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import renmenex.ProgressAppTest

/** Job 5: photos (FY_ files) an older version kept are taken into the progress photos, once. */
class RenmeNexPictureMergerTest : ProgressAppTest() {

    /** The legacy folder's path is fixed once per class loader, so later tests would see these files. */
    @After
    fun removeLegacyPhotos() {
        File(PhotoFileManager.photoDirectory).deleteRecursively()
    }

    @Test
    fun legacyPhotosAreImportedOnce() {
        val legacy = File(PhotoFileManager.photoDirectory).apply { mkdirs() }
        File(legacy, "FY_2020-05-01.jpg").writeText("jpeg")
        File(app.filesDir, "FY_2021-06-02.jpg").writeText("jpeg")
        File(app.filesDir, "IMG_2022-02-02.jpg").writeText("jpeg") // not a progress photo
        val tab = openProgressTab()
        waitFor("week chart") { tab.bars().size == 7 }
        File(legacy, "FY_2022-07-03.jpg").writeText("jpeg")
        tab.findViewById<View>(R.id.typeTabLayout).findViewById<TextView>(R.id.tvTitle1).performClick()
        waitFor("year chart") { tab.bars().size > 7 }

        val day = SimpleDateFormat("yyyy-MM-dd")
        val pictures = runBlocking { db.exerciseHistoryDao().getPicturesBetween(0, Long.MAX_VALUE) }
        assertEquals(listOf("2020-05-01", "2021-06-02"), pictures.map { day.format(it.timestamp) })
        assertEquals(listOf("FY_2020-05-01.jpg", "FY_2021-06-02.jpg"), pictures.map { File(it.imagePath).name })
    }
}
