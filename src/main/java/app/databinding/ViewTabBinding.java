/*
 * Gives typed access to the tab layout R.layout.view_tab, rooted in a ConstraintLayout. inflate
 * passes the inflated root to bind. bind finds two Space markers, two title TextViews and a marker
 * View by ID in a fixed order, and throws a NullPointerException naming the first missing one.
 * contentView is not a child lookup but the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;

public final class ViewTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root and stores it in both fields, so getRoot and
   * contentView return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final Space endMarker;

  @NonNull
  public final Space startMarker;

  @NonNull
  public final TextView title0;

  @NonNull
  public final TextView title1;

  /**
   * Kept as a plain View from R.id.viewMarker, so the layout may use any view type there.
   */
  @NonNull
  public final View marker;

  private ViewTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull Space endMarker,
      @NonNull Space startMarker, @NonNull TextView title0, @NonNull TextView title1,
      @NonNull View marker) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.endMarker = endMarker;
    this.startMarker = startMarker;
    this.title0 = title0;
    this.title1 = title1;
    this.marker = marker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the tab root; attaching, when asked, needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.view_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-ID check runs.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // The end marker is looked up before the start marker; with both absent, the message names
      // spaceMarkerEnd.
      id = R.id.spaceMarkerEnd;
      Space endMarker = ViewBindings.findChildViewById(rootView, id);
      if (endMarker == null) {
        break missingId;
      }

      id = R.id.spaceMarkerStart;
      Space startMarker = ViewBindings.findChildViewById(rootView, id);
      if (startMarker == null) {
        break missingId;
      }

      id = R.id.tvTitle0;
      TextView title0 = ViewBindings.findChildViewById(rootView, id);
      if (title0 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.viewMarker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      return new ViewTabBinding((ConstraintLayout) rootView, contentView, endMarker, startMarker,
          title0, title1, marker);
    }
    // Resolves the failing ID to its resource name; with only tvTitle1 missing, the two markers
    // and tvTitle0 were found and the message ends in id/tvTitle1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
