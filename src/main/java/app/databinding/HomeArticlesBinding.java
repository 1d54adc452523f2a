/*
 * Gives typed access to the show-all button and the RecyclerView in the
 * view_home_container_articles layout. inflate creates the layout, optionally attaches it, and
 * passes the root to bind. bind looks up both children by ID and either returns a binding or
 * throws NullPointerException naming the first one it could not find.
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

public final class HomeArticlesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppStrokeButton btnShowAll;

  public final RecyclerView recyclerView;

  private HomeArticlesBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attaching is false; the addView below is the
    // single place where the root joins parent.
    View root = inflater.inflate(R.layout.view_home_container_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeArticlesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnShowAll;
      // btnShowAll is checked before recyclerView, so when both are missing only btnShowAll
      // appears in the exception message.
      AppStrokeButton btnShowAll = ViewBindings.findChildViewById(rootView, R.id.btnShowAll);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException, after both lookups have succeeded.
      return new HomeArticlesBinding((ConstraintLayout) rootView, btnShowAll, recyclerView);
    }
    // id holds the ID whose lookup returned null, because every break comes directly after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
