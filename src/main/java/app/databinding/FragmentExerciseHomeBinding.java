/*
 * Gives typed access to the views of the fragment_exercise_home layout: a CoordinatorLayout root
 * holding an app bar, a toolbar container, category and time filters, a filter container, a
 * swipe-refresh layout, a RecyclerView, an empty-state message and a tab layout. inflate builds
 * the layout and hands its root to bind. bind looks up every required child by id and stops at the
 * first one it cannot find. The toolbar child is wrapped in its own ToolbarHeaderBinding, so the
 * header's inner views are checked as part of binding this screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.categoryfilter.ExerciseHomeCategoryFilterView;
import hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.timefilter.ExerciseHomeTimeFilterView;
import hu.prinezo.faceyoga.screens.view.AppSwipeRefreshLayout;
import hu.prinezo.faceyoga.screens.view.AppTabLayout;

/**
 * The constructor is private and is called only from bind, so every instance holds views that were
 * already found; all fields are final and set once.
 */
public final class FragmentExerciseHomeBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ExerciseHomeCategoryFilterView categoryFilter;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ExerciseHomeTimeFilterView timeFilter;

  /**
   * A nested binding rather than a view: the child with id toolBar is bound separately, so the
   * header's views are reached as toolbar.title, toolbar.image and toolbar.userAvatar.
   */
  @NonNull
  public final ToolbarHeaderBinding toolbar;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final AppTabLayout viewId;

  private FragmentExerciseHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ExerciseHomeCategoryFilterView categoryFilter,
      @NonNull LinearLayout filterContainer, @NonNull RecyclerView recyclerView,
      @NonNull AppSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ExerciseHomeTimeFilterView timeFilter, @NonNull ToolbarHeaderBinding toolbar,
      @NonNull LinearLayout toolbarContainer, @NonNull TextView tvEmptyMessage,
      @NonNull AppTabLayout viewId) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.categoryFilter = categoryFilter;
    this.filterContainer = filterContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeFilter = timeFilter;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.tvEmptyMessage = tvEmptyMessage;
    this.viewId = viewId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the children in a fixed order and sets id before each lookup. A null result breaks out
   * of the labeled block, and the code after it turns id into a resource name. If recyclerView is
   * absent, for example, id still holds R.id.recyclerView and the message is "Missing required
   * view with ID: " followed by that name. Only the first missing view is reported.
   */
  @NonNull
  public static FragmentExerciseHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.categoryFilter;
      ExerciseHomeCategoryFilterView categoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilter == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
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

      id = R.id.timeFilter;
      ExerciseHomeTimeFilterView timeFilter = ViewBindings.findChildViewById(rootView, id);
      if (timeFilter == null) {
        break missingId;
      }

      // The lookup uses the id toolBar, which differs in case from the field name toolbar.
      id = R.id.toolBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the header can itself throw for a missing image, title or userAvatar; that message
      // then names the inner id rather than toolBar.
      ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.viewId;
      AppTabLayout viewId = ViewBindings.findChildViewById(rootView, id);
      if (viewId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even after all
      // child lookups have succeeded.
      return new FragmentExerciseHomeBinding((CoordinatorLayout) rootView, appBarLayout,
          categoryFilter, filterContainer, recyclerView, swipeRefreshLayout, timeFilter,
          binding_toolbar, toolbarContainer, tvEmptyMessage, viewId);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToParent false so the parent can still supply layout parameters, then adds
   * the root by hand when asked; parent must be non-null in that case because addView is called on
   * it.
   */
  @NonNull
  public static FragmentExerciseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exercise_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
