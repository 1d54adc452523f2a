/*
 * Chip bar for article categories. Assigning filters rebuilds one FilterItemView per category, and
 * assigning selectedFilter marks the matching chip. A chip tap only reports its category through
 * onFilterSelected, and the highlight changes only when the caller sets selectedFilter again.
 */
package hu.prinezo.faceyoga.screens.article.screen.articlelist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.children
import app.article.ArticleCategory
import app.core.setVisualClickListener
import app.databinding.ViewArticleFilterBinding
import ui.filter.FilterItemView
import ui.base.BindingFrameLayout

class ArticleFilterView(context: Context, attrs: AttributeSet?) : BindingFrameLayout<ViewArticleFilterBinding>(context, attrs) {

    var filters: List<ArticleCategory>? = null
        set(value) {
            field = value
            // Old chips are removed before new ones are added, so assigning the same list again
            // does not duplicate chips. New chips stay unselected until selectedFilter is set
            // again.
            refreshFilters()
        }

    var selectedFilter: ArticleCategory? = null
        set(value) {
            field = value
            updateFilterSelection()
        }

    var onFilterSelected: ((ArticleCategory) -> Unit)? = null

    override fun createBinding(): ViewArticleFilterBinding = ViewArticleFilterBinding.inflate(LayoutInflater.from(context), this, true)

    private fun addFilterChips() {
        filters?.let { list ->
            list.forEach { category ->
                FilterItemView(context).run {
                    this.category = category
                    setVisualClickListener {
                        onFilterSelected?.invoke(category)
                    }
                    (this@ArticleFilterView.binding as ViewArticleFilterBinding?)?.containerLayout?.addView(this)
                }
            }
        }
    }

    private fun clearFilterChips() {
        (binding as ViewArticleFilterBinding?)?.containerLayout?.removeAllViews()
    }

    private fun refreshFilters() {
        clearFilterChips()
        addFilterChips()
    }

    private fun updateFilterSelection() {
        (binding as ViewArticleFilterBinding?)?.containerLayout?.children
            ?.filterIsInstance<FilterItemView>()
            ?.forEach { filterItemView ->
                filterItemView.filterSelected = filterItemView.category?.id == selectedFilter?.id
            }
    }

}
