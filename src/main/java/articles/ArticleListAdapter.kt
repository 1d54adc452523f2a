package articles

import androidx.fragment.app.Fragment
import app.feed.adapter.ItemListAdapter

/** The adapter of the home article strip: rows come from the items handed to submitItems. */
class ArticleListAdapter(fragment: Fragment? = null) : ItemListAdapter(fragment)
