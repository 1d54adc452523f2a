/*
 * An ItemListAdapter bound to the given fragment, adding nothing beyond the superclass
 * constructor.
 */
package app.fragment2;

import androidx.fragment.app.Fragment;

import app.feed.adapter.ItemListAdapter;

public final class FragmentAdapter extends ItemListAdapter {
    public FragmentAdapter(Fragment fragment) {
        super(fragment);
    }
}
