/*
 * Binds the header used as a toolbar by other screen bindings: a ConstraintLayout root with an
 * image, a title and a user avatar. There is no inflate method here, so instances come from bind
 * on a view that is already in the tree. FragmentHomeBinding and FragmentExerciseHomeBinding call
 * it this way for their toolBar child.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.view.UserAvatarView;

public final class ToolbarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final UserAvatarView userAvatar;

  private ToolbarHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull UserAvatarView userAvatar) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up image, title and userAvatar in that order. The first null stops the search, and its
   * id is turned into a resource name for the thrown message. The root must be a ConstraintLayout
   * for the final cast to succeed.
   */
  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      UserAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new ToolbarHeaderBinding((ConstraintLayout) rootView, image, title, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
