/*
 * Returns a LiveData that, once observed, deletes the picture at the given path through the
 * manager and then emits Unit.
 */
package app.renmenex.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.ralvotor.RenmeNexPictureManager

class ImageViewModel(private val renmeNexImageManager: RenmeNexPictureManager) : ViewModel() {

    fun loadImage(path: String) = liveData {
        renmeNexImageManager.deletePicture(path)
        emit(Unit)
    }

}
