/*
 * Loads the tips of a playlist into a LiveData state and reloads them whenever the tip source or
 * the subscription state changes. Each change reaches onSourcesChanged, which emits Loading, then
 * Loaded with the premium flag, or ErrorState if loading throws AppError. setPlayList stores the
 * playlist and reloads at once; with no playlist the id list is empty.
 */
package tips2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.ads.InterstitialAdManager
import app.base.MultiSourceViewModel
import app.core.AppError
import app.playlist.AppPlaylist
import app.subscription.SubscriptionViewModel
import app.tip.TipViewModel
import kotlinx.coroutines.launch
import tips.TipsState

class TipListViewModel(private val tipManager: TipViewModel,
                       private val adManager: InterstitialAdManager,
                       private val premiumManager: SubscriptionViewModel) : MultiSourceViewModel() {

    private val mutableState = MutableLiveData<TipsState>()
    val state: LiveData<TipsState> = mutableState

    private var playList: AppPlaylist? = null

    init {
        setObserving(true)
    }

    /**
     * The subscription state is mapped to Unit so both sources share one type; only the fact of a
     * change matters.
     */
    override fun getSources() = listOf<LiveData<Unit>>(tipManager.tips,
            Transformations.map(premiumManager.getState()) {})

    override fun onSourcesChanged() {

        viewModelScope.launch {
            mutableState.value = TipsState.Loading
            try {

                val tips = tipManager.loadTipsByIds(playList?.ids ?: emptyList())
                mutableState.value = TipsState.Loaded(tips,
                        premiumManager.hasPremiumAccess())
            } catch (error: AppError) {

                mutableState.value = TipsState.ErrorState(error)
            }
        }
    }

    fun maybeShowAd(position: Int) {

        // Position 0 never shows an ad, and when getAd returns null the state is left unchanged.
        if (position > 0) {

            adManager.getAd()?.also { ad ->

                mutableState.value = TipsState.AdState(ad)
            }
        }
    }

    fun setPlayList(playList: AppPlaylist) {

        this.playList = playList
        onSourcesChanged()
    }
}
