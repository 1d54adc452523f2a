/*
 * Copies scanned photos into the exercise history repository once, guarded by a boolean flag in
 * encrypted prefs. mergePictures returns early when the flag is set; otherwise it inserts each
 * photo as a history entry and then sets the flag.
 */
package app.cytevex

import app.dao.exercise.ExerciseHistoryRepository
import app.photocache.PhotoFileScanner
import app.prefs.EncryptedPrefs

/**
 * One-time merge migration
 */
class RenmeNexPictureMerger(
    private val loadPictures: PhotoFileScanner,
    private val renmeNexPictureRepository: ExerciseHistoryRepository,
    private val sharedPreferences: EncryptedPrefs,
) {

    companion object {
        private const val KEY_RENMENEX_IMAGE_MERGE_DONE = "key_renmenex_image_merge_done"
    }
    private fun isMergeDone() = sharedPreferences.getBoolean(KEY_RENMENEX_IMAGE_MERGE_DONE, false)
    private fun setMergeDone(value: Boolean) {
        sharedPreferences.putBoolean(KEY_RENMENEX_IMAGE_MERGE_DONE, value)
    }
    suspend fun mergePictures() {
        if (isMergeDone()) {
            setMergeDone(true)
            return
        }
        val pictures = loadPictures.listAllCachedPhotos()
        pictures
            .map { it.toRenmeNexPictureDb() }
            .forEach { renmeNexPictureRepository.insert(it) }
        // The flag is set only after every insert returns, so an exception part-way leaves it
        // unset and the next call inserts from the start again.
        setMergeDone(true)
    }
}
