/*
 * Shows a News list as full-width NewsCard rows, and setItems replaces the whole list at once.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hu.prinezo.faceyoga.screens.news.newscard.NewsCard
import model.News

/** News rows, each a NewsCard; a tap hands the news to click. */
class NewsAdapter(private val click: (News) -> Unit) : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    private var items: List<News> = emptyList()

    /**
     * There is no diff here: notifyDataSetChanged rebinds every visible row and skips item
     * animations, so pass the complete new list.
     */
    fun setItems(items: List<News>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val card = NewsCard(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return NewsViewHolder(card)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val news = items[position]
        holder.card.news = news
        // Each bind sets a new listener holding this row's news, so a tap reports the news the
        // card shows now.
        holder.card.setOnClickListener { click(news) }
    }

    class NewsViewHolder(val card: NewsCard) : RecyclerView.ViewHolder(card)
}
