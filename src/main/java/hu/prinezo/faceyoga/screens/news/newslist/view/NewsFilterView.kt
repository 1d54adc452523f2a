/*
 * Renders one NewsFilterItemView per category inside a container and reports taps through
 * onFilterSelected. Assigning filters removes and recreates all item views. Assigning
 * selectedFilter marks the item whose category id matches. A rebuild does not reapply the
 * selection, so selectedFilter must be set after filters.
 */
package hu.prinezo.faceyoga.screens.news.newslist.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import base.BaseLayoutView
import filter.NewsFilterItemView
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_news_filter.view.newsFilterContainer
import app.core.setOnVisualClickListener as setOnClick
import model.NewsCategory

class NewsFilterView(context: Context, attrs: AttributeSet?)
    : BaseLayoutView(context, attrs) {

    override val layoutRes: Int get() {
        return R.layout.view_news_filter
    }

    var filters: List<NewsCategory>? = null
        set(value) {
            field = value
            rebuildCategoryViews()
        }

    var selectedFilter: NewsCategory? = null
        set(value) {
            field = value
            updateSelection()
        }

    var onFilterSelected: ((NewsCategory) -> Unit)? = null

    private fun addCategoryViews() {
        filters?.forEach { category ->
            val filterView = NewsFilterItemView(context).apply {
                newsCategory = category
                setOnClick {
                    // The listener is read at tap time, so it can be assigned after the views are
                    // built; while it is null, taps do nothing.
                    onFilterSelected?.invoke(category)
                }
            }
            newsFilterContainer.addView(filterView)
        }
    }

    private fun removeCategoryViews() {
        newsFilterContainer.removeAllViews()
    }

    private fun rebuildCategoryViews() {
        removeCategoryViews()
        addCategoryViews()
    }

    private fun updateSelection() {
        newsFilterContainer.children.forEach {
            // Children of any other type are skipped.
            if (it is NewsFilterItemView) {
                val value = it.newsCategory?.id
                val selectedValue = selectedFilter?.id
                // Ids are compared with ==, so when selectedFilter is null, items whose category
                // or id is null count as selected and all others are cleared.
                it.setFilterSelected(value == selectedValue)
            }
        }
    }
}
