/*
 * Binds the view_home_container_tips layout, exposing its show-all button and RecyclerView as
 * typed final fields. inflate inflates the layout and passes the root to bind. bind checks each
 * required child by ID in a fixed order and returns a binding only when every check passes;
 * otherwise it throws NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.view.button.AppStrokeButton;

public final class HomeTipsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppStrokeButton btnShowAll;

  public final RecyclerView recyclerView;

  private HomeTipsBinding(@NonNull ConstraintLayout rootView, @NonNull AppStrokeButton btnShowAll,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnShowAll = btnShowAll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets the root take its layout params from parent;
    // attaching happens once at most, through addView.
    View root = inflater.inflate(R.layout.view_home_container_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTipsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnShowAll;
      // Any view that has this ID but is of a class other than AppStrokeButton causes a
      // ClassCastException here.
      AppStrokeButton btnShowAll = ViewBindings.findChildViewById(rootView, R.id.btnShowAll);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new HomeTipsBinding((ConstraintLayout) rootView, btnShowAll, recyclerView);
    }
    // Reached only through a break, so id identifies the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
