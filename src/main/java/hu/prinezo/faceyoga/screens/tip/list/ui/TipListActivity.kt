/*
 * Shows tips in a two-column grid with pull-to-refresh, driven by the state LiveData of the tips
 * view model. A pull-to-refresh asks the view model to reload. Each state it emits first stops the
 * spinner, then either restarts it while the list is empty or converts the loaded tips to list
 * items for the adapter. The recycler is wired the first time tips load, and opening a tip hands
 * every loaded tip id to the tip container screen as a playlist.
 */
package hu.prinezo.faceyoga.screens.tip.list.ui

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.ViewBindingActivity
import app.databinding.ActivityTipListBinding
import app.factory2.ViewModelFactory
import injection.inject
import javax.inject.Inject
import app.livedata.observe as observeLiveData
import tip.details.nav.startTipContainerActivity
import app.playlist.AppPlaylist
import tipadapter.TipListAdapter
import app.tips2.TipDetails
import tiplist.TipListState
import tiplist.toTipListItems
import home.tips.TipsViewModel
import app.tips.setup

class TipListActivity : ViewBindingActivity<ActivityTipListBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    override val bindingInflater: (android.view.LayoutInflater) -> ActivityTipListBinding = ActivityTipListBinding::inflate
    val viewModel: TipsViewModel by viewModels { viewModelFactory }
    private val adapter = TipListAdapter()

    override fun initViews() {
        binding?.swipeRefreshLayout?.setOnRefreshListener { viewModel.refresh() }
        observeLiveData(viewModel.state, ::handleState)
    }
    override fun prepareActivity(): Unit = inject()

    override fun onViewReady(): Unit = setup()

    private fun handleState(state: TipListState) {
        // The spinner is reset first, so only the empty state leaves it running.
        binding?.swipeRefreshLayout?.isRefreshing = false
        when (state) {
            is TipListState.TipListEmpty -> binding?.swipeRefreshLayout?.isRefreshing = true
            is TipListState.TipListLoaded -> submitTips(state.items)
        }
    }

    private fun setupRecycler() {
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = GridLayoutManager(this@TipListActivity, 2)
    }

    /**
     * The adapter and grid are attached only once; later loads reuse them because the adapter is
     * then non-null.
     */
    private fun ensureAdapter() {
        if (binding?.recyclerView?.adapter == null) {
            setupRecycler()
        }
    }

    private fun submitTips(tips: List<TipDetails>?) {
        ensureAdapter()
        adapter.submitList(tips?.toTipListItems())
    }

    fun openTip(tip: TipDetails) {
        // Missing tips or ids become 0L, and a null tip list yields an empty playlist.
        val playlist = AppPlaylist(
            viewModel.tips?.map { it.tip?.id ?: 0L } ?: emptyList(),
            "",
            tip.tip?.id ?: 0L)
        startTipContainerActivity(playlist)
    }
}
