/*
 * Shows a titled horizontal list of user content, with an optional add button and a message when
 * the list is empty. bind fills every part in one pass and can be called again, but the recycler's
 * layout manager and adapter are attached only the first time. Review results from the adapter and
 * taps on the add button are forwarded to listener. The listener is read at the moment of each
 * event, so it may be set before or after bind.
 */
package hu.prinezo.faceyoga.screens.user.userdetails.view.content

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.LayoutInflatingView
import app.core.setVisualClickListener
import app.home.UserContent
import app.review.callback.ContentAdapter
import app.review.callback.ReviewCallback
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.AppHorizontalLayoutManager
import viewext.showOrGone
import viewext.showView

class UserContentListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes: Int get() = R.layout.view_usercontent_list
    private val adapter = ContentAdapter {
        listener?.onReviewResult(it)
    }
    var listener: ReviewCallback? = null

    fun bind(title: String, list: List<UserContent>?, showAdd: Boolean = false) {
        setupRecyclerView()
        setupTitle(title)
        setupItems(list)
        setupAddButton(showAdd)
        // A null list counts as empty here, just as setupItems hands the adapter an empty list in
        // that case.
        updateEmptyMessage(title, list)
    }

    private fun updateEmptyMessage(title: String, list: List<UserContent>?) {
        findViewById<TextView>(R.id.tvEmptyMessageUL).text = context.getString(R.string.contentupload_list_empty, title.capitalize())
        findViewById<TextView>(R.id.tvEmptyMessageUL).showOrGone(list.isNullOrEmpty())
    }

    private fun setupRecyclerView() {
        if (findViewById<RecyclerView>(R.id.recyclerViewUL).layoutManager == null)
            findViewById<RecyclerView>(R.id.recyclerViewUL).layoutManager =
                AppHorizontalLayoutManager(context)
        if (findViewById<RecyclerView>(R.id.recyclerViewUL).adapter == null)
            findViewById<RecyclerView>(R.id.recyclerViewUL).adapter = adapter
    }

    private fun setupAddButton(showAdd: Boolean) {
        // Each bind replaces the earlier click listener rather than adding another one.
        findViewById<FrameLayout>(R.id.btnAddContentUL).setVisualClickListener {
            listener?.onFlowComplete()
        }
        findViewById<FrameLayout>(R.id.btnAddContentUL).showView(showAdd)
    }

    private fun setupItems(list: List<UserContent>?) {
        adapter.setItems(list ?: emptyList())
    }


    private fun setupTitle(title: String) {
        findViewById<TextView>(R.id.tvTitleUL).text = title.capitalize()
    }

}
