/*
 * Subclass of ItemListAdapter that adds nothing of its own and only passes the fragment to the
 * superclass constructor.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.feed.adapter.ItemListAdapter;

public final class FragmentWrapper extends ItemListAdapter {
    public FragmentWrapper(Fragment fragment) {
        super(fragment);
    }
}
