/*
 * Binds view_exercise_play_relatedexercises: a LinearLayout root with a LinearLayout container and
 * a title text. inflate creates the layout, and bind checks the container and then the title. bind
 * throws with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;

public final class ViewExercisePlayRelatedExercisesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exerciseContainer;

  /**
   * Looked up by the generic id text, the same id the related item layout uses for its title.
   */
  @NonNull
  public final TextView title;

  private ViewExercisePlayRelatedExercisesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exerciseContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.exerciseContainer = exerciseContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExercisePlayRelatedExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_exercise_play_relatedexercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExercisePlayRelatedExercisesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.exerciseContainer;
      LinearLayout exerciseContainer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseContainer == null) {
        break missingId;
      }

      // The id is text, not title, so a missing title is reported under that name.
      id = R.id.text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewExercisePlayRelatedExercisesBinding((LinearLayout) rootView, exerciseContainer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
