/*
 * Exposes ItemListAdapter under another name, passing the fragment straight through.
 */
package app.fragmentsupport

import androidx.fragment.app.Fragment
import app.feed.adapter.ItemListAdapter

class FragmentWrapper(fragment: Fragment) : ItemListAdapter(fragment)
