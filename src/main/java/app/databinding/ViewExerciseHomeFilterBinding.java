/*
 * Binds the view_exercise_home_filter layout: a LinearLayout root with a filterItemContainer
 * LinearLayout, an icon and a HorizontalScrollView. inflate creates the layout and passes it to
 * bind. bind requires all three children and reports the first missing id in the order
 * filterItemContainer, imgIcon, scrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;

public final class ViewExerciseHomeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterItemContainer;

  /**
   * Bound from the id imgIcon.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ViewExerciseHomeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterItemContainer, @NonNull AppCompatImageView icon,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.filterItemContainer = filterItemContainer;
    this.icon = icon;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExerciseHomeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can give layout parameters; added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_exercise_home_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants at any depth. The container is therefore
   * found wherever it sits below the root, including inside the scroll view, without changes here.
   */
  @NonNull
  public static ViewExerciseHomeFilterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.filterItemContainer;
      LinearLayout filterItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterItemContainer == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of another type throws ClassCastException.
      return new ViewExerciseHomeFilterBinding((LinearLayout) rootView, filterItemContainer, icon,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
