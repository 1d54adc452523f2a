/*
 * Gives typed access to the show-all button and the RecyclerView of the
 * view_home_container_exercises layout. inflate produces the root view and forwards it to bind.
 * bind finds both children by ID and wraps them together with the root, or fails with
 * NullPointerException naming the first missing ID.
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

public final class HomeExercisesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppStrokeButton btnShowAll;

  public final RecyclerView recyclerView;

  private HomeExercisesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppStrokeButton btnShowAll, @NonNull RecyclerView recyclerView) {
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
  public static HomeExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater only uses parent to build the root's layout params;
    // when attachToParent is true, addView then attaches the root with those params.
    View root = inflater.inflate(R.layout.view_home_container_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExercisesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnShowAll;
      // A child that has this ID but is not an AppStrokeButton throws ClassCastException on this
      // assignment rather than being treated as missing.
      AppStrokeButton btnShowAll = ViewBindings.findChildViewById(rootView, R.id.btnShowAll);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, so getRoot can return
      // that type without any further cast.
      return new HomeExercisesBinding((ConstraintLayout) rootView, btnShowAll, recyclerView);
    }
    // Only a break reaches this line, so id is the first ID in lookup order that was not found:
    // btnShowAll if that is absent, otherwise recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
