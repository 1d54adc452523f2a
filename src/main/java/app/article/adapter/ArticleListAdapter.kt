package app.article.adapter

import androidx.fragment.app.Fragment
import app.feed.adapter.AdapterItem
import app.feed.adapter.ItemListAdapter

/**
 * Article rows, on the article list screen and on home. Setting data submits the list.
 */
class ArticleListAdapter(fragment: Fragment? = null) : ItemListAdapter(fragment) {

    var data: List<AdapterItem>? = null
        set(value) {
            field = value
            submitItems(value)
        }
}
