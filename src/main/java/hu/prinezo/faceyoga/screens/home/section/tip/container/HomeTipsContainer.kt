/*
 * Shows tips in a horizontal list and opens the full tip list when the show-all button is tapped.
 * The fragment must be assigned before the tips. Assigning the fragment builds the
 * FragmentAdapter. Assigning the tips attaches that adapter to the recycler view on first use and
 * then submits the converted items. refreshTips reads the lateinit listAdapter, which only a
 * non-null fragment assignment sets.
 */
package hu.prinezo.faceyoga.screens.home.section.tip.container

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import ui.base.BindingFrameLayout
import app.databinding.HomeTipsBinding
import app.home3.HomeFragment
import app.briletix.toHomeTips
import hu.prinezo.faceyoga.screens.view.AppHorizontalLayoutManager
import app.fragment2.FragmentAdapter
import app.tips.startTipListActivity
import app.tips2.TipDetails
import app.core.setVisualClickListener

class HomeTipsContainer(context: Context, attrs: AttributeSet?) : BindingFrameLayout<ViewBinding>(context, attrs) {

    private lateinit var listAdapter: FragmentAdapter

    var tips: List<TipDetails>? = null
        set(value) {
            field = value
            refreshTips()
        }
    var fragment: HomeFragment? = null
        set(value) {
            field = value
            createListAdapter()
        }

    private fun createListAdapter() {
        // A null fragment leaves listAdapter unassigned.
        fragment?.let {
            listAdapter = FragmentAdapter(it)
        }
    }

    private fun setupRecyclerView() {
        with(binding as HomeTipsBinding?) {
            this?.recyclerView?.adapter = listAdapter
            this?.recyclerView?.layoutManager = AppHorizontalLayoutManager(context)
        }
    }

    private fun ensureAdapter() {
        // The adapter and layout manager are attached only while the recycler view has no adapter,
        // so later tips assignments reuse them. With a null binding the check passes, but the safe
        // calls in setupRecyclerView do nothing.
        if ((binding as HomeTipsBinding?)?.recyclerView?.adapter == null) {
            setupRecyclerView()
        }
    }

    private fun refreshTips() {
        ensureAdapter()
        listAdapter.submitItems(tips?.toHomeTips())
    }

    override fun onBindingReady() {
        with(binding as HomeTipsBinding?) {
            this?.btnShowAll?.setVisualClickListener {
                (context as? Activity)?.startTipListActivity()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return HomeTipsBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
