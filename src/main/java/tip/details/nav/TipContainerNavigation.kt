/*
 * Opens the tip container screen and passes the playlist as the "key_playlist" extra for that
 * screen to read.
 */
package tip.details.nav

import android.content.Context
import android.content.Intent
import app.playlist.AppPlaylist
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity

fun Context.startTipContainerActivity(playList: AppPlaylist) {
    val intent = Intent(this, TipContainerActivity::class.java).apply {
        putExtra("key_playlist", playList)
    }

    startActivity(intent)
}
