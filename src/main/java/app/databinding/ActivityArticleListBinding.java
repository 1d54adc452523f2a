/*
 * Gives typed access to the views of the article list screen layout. Either inflate overload
 * inflates R.layout.activity_article_list and hands the root to bind. bind looks up six required
 * children by ID in a fixed order, wraps the toolbar child in a ViewIconTextBinding and stores
 * everything in final fields. The first ID not found ends the lookups, and bind throws a
 * NullPointerException naming that ID, so a binding only exists when every view was present.
 * getRoot returns the same root view that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.article.screen.articlelist.view.ArticleFilterView;
import hu.prinezo.faceyoga.screens.view.AppSwipeRefreshLayout;

public final class ActivityArticleListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ArticleFilterView filterView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds a nested binding rather than a view: bind wraps the child with R.id.toolBar through
   * ViewIconTextBinding.bind, and that child is reached through this binding.
   */
  @NonNull
  public final ViewIconTextBinding toolBar;

  @NonNull
  public final LinearLayout toolBarContainer;

  private ActivityArticleListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ArticleFilterView filterView,
      @NonNull RecyclerView recyclerView, @NonNull AppSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewIconTextBinding toolBar, @NonNull LinearLayout toolBarContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.filterView = filterView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.toolBarContainer = toolBarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false; the three-argument form would call addView
    // on that null parent if the flag were true.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root rather than parent, which is what bind needs; any attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleListBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it while id still
    // holds the ID that failed; a full pass returns from inside the block.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.filterView;
      ArticleFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      AppSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ViewIconTextBinding binding_toolBar = ViewIconTextBinding.bind(toolBar);

      id = R.id.toolBarContainer;
      LinearLayout toolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type fails here
      // with ClassCastException after all six lookups succeeded.
      return new ActivityArticleListBinding((CoordinatorLayout) rootView, appBarLayout, filterView,
          recyclerView, swipeRefreshLayout, binding_toolBar, toolBarContainer);
    }
    // Turns the int ID into its full resource name for the message. For example, a missing
    // filterView yields text ending in id/filterView, with appBarLayout already found at that
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
