/*
 * Binds view_exercise_play_relatedexercises_item: a LinearLayout root with a duration view, an
 * icon and a title. inflate creates the layout and passes its root to bind. bind looks up
 * duration, icon and text in that order and throws with the resource name of the first one not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.view.duration.AppDurationView;

public final class ViewExercisePlayRelatedExercisesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppDurationView duration;

  /**
   * Uses the id icon, while the other bindings here use imgIcon or iconImage for their icon field.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Bound from the id text.
   */
  @NonNull
  public final TextView title;

  private ViewExercisePlayRelatedExercisesItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppDurationView duration, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExercisePlayRelatedExercisesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_exercise_play_relatedexercises_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in the order duration, icon, text; with icon and text both missing, only
   * icon is named in the exception.
   */
  @NonNull
  public static ViewExercisePlayRelatedExercisesItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.duration;
      AppDurationView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to LinearLayout; another root type throws ClassCastException.
      return new ViewExercisePlayRelatedExercisesItemBinding((LinearLayout) rootView, duration, icon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
