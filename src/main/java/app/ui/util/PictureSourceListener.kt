/*
 * Receives the picture source the user picked from the picture-source dialog.
 */
package app.ui.util

interface PictureSourceListener {

    fun onCameraSelected()

    fun onLibrarySelected()

}
