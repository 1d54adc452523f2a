/*
 * Exposes a tip list state that is rebuilt when the new-badge tracker's state or the asset
 * download status changes. A rebuild posts an empty state, then loads the tips page in
 * viewModelScope, keeps it in tips and posts it as loaded. The download status is observed forever
 * from init, so setObserving(false) is needed to remove that observer.
 */
package home.tips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.content.NewBadgeTracker
import app.assets.AssetDownloadViewModel
import kotlinx.coroutines.launch
import app.tips2.Tip
import app.state2.Selection
import tiplist.TipListState
import app.tip.TipViewModel
import app.base.MultiSourceViewModel

class TipsViewModel(
    private val tipManager: TipViewModel,
    private val downloadManager: AssetDownloadViewModel,
    private val contentNewHandler: NewBadgeTracker
) : MultiSourceViewModel() {

    var tips: List<app.tips2.TipDetails>? = null
        private set

    private val downloadObserver = Observer<Selection> {
        onDownloadStatus(it)
    }

    private val mutableState = MutableLiveData<TipListState>()
    val state: LiveData<TipListState> = mutableState

    init {
        setObserving(true)
    }

    override fun getSources(): List<LiveData<*>> =
        listOf(contentNewHandler.stateLiveData)

    override fun onSourcesChanged() {

        viewModelScope.launch {
            // Posting empty first clears the list while the page loads.
            postState(TipListState.TipListEmpty)

            tips = tipManager.getTipsPage()

            postState(TipListState.TipListLoaded(tips))
        }
    }

    override fun setObserving(observing: Boolean) {
        super.setObserving(observing)

        if (observing) {
            downloadManager.status.observeForever(downloadObserver)
        } else {
            downloadManager.status.removeObserver(downloadObserver)
        }
    }

    fun refresh(){
        downloadManager.refresh()
    }

    private fun onDownloadStatus(selection: Selection) {
        // A Selected status only clears the list; any other status triggers a full reload.
        if (selection == Selection.Selected)
            postState(TipListState.TipListEmpty)
        else
            onSourcesChanged()
    }

    private fun postState(state: TipListState) {
        // Assigning value needs the main thread, which is where viewModelScope coroutines run by
        // default.
        mutableState.value = state
    }
}
