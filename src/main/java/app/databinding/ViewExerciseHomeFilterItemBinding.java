/*
 * Binds view_exercise_home_filter_item, a layout whose root is one TextView. inflate creates it,
 * and bind wraps it without any child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hu.prinezo.faceyoga.R;

public final class ViewExerciseHomeFilterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewExerciseHomeFilterItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExerciseHomeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_exercise_home_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExerciseHomeFilterItemBinding bind(@NonNull View rootView) {
    // The null check throws a NullPointerException whose message is rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new ViewExerciseHomeFilterItemBinding((TextView) rootView);
  }
}
