/*
 * Serves a tip details screen. setTipDetailsParams stores the tip and its author and marks the tip
 * read, and the getters read from those params, giving null or false until they are set. The view
 * model also keeps one cache file for sharing: prepareFile has to run before fileUri is read.
 */
package tips2

import account.AccountManager
import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.storage.PhotoFileManager
import app.tips2.Tip
import app.tips2.markAsRead
import app.user.User
import tips.TipDetailsParams
import java.io.File

class TipDetailsViewModel(
    private val application: Application,
    private val fileProvider: PhotoFileManager,
    private val userManager: AccountManager
) : ViewModel() {

    private var params: TipDetailsParams? = null
    private var cacheFile: File? = null

    val author: User?
        get() = params?.tipDetails?.author

    val tipActions: Tip?
        get() = params?.tipDetails?.tip

    var customText: String? = null

    override fun onCleared() {
        super.onCleared()
        cacheFile = null
    }

    val fileUri: Uri
        get() = fileProvider.getUriForFile(cacheFile!!)

    fun prepareFile() {

        cacheFile = fileProvider.createCacheFile()
    }

    /**
     * With no author or no author id, this is false.
     */
    val isOwnTip: Boolean
        get() = author?.userId != null && author?.userId == userManager.getCurrentUser()?.userId

    val isEditing: Boolean
        get() = params?.isInEditingMode == true

    fun setTipDetailsParams(tipDetailsParams: TipDetailsParams) {

        params = tipDetailsParams
        // Runs on every call, so setting params again marks the tip read again.
        markTipAsRead()
    }

    private fun markTipAsRead() {

        tipActions?.markAsRead(application)
    }
}
