/*
 * Wraps the inflated view_home_tip layout so its avatar, image, label and two text views are
 * reachable as typed final fields. inflate builds the layout and hands the root to bind, which
 * resolves each required child by ID in a fixed order and either constructs the binding or throws
 * naming the first ID that was not found. The root layout is stored both as the value getRoot
 * returns and as the public container field, so both refer to one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.view.UserAvatarView;
import hu.prinezo.faceyoga.screens.view.label.AppNewLabel;

public final class BrileTixBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageView imageView;

  public final AppNewLabel newLabel;

  public final TextView tvDescription;

  public final TextView tvTitle;

  public final UserAvatarView userAvatar;

  /**
   * Private, so bind is the only place in this class that creates an instance, and it passes only
   * views it has already checked for null.
   */
  private BrileTixBinding(@NonNull ConstraintLayout rootView, @NonNull UserAvatarView userAvatar,
      @NonNull ImageView imageView, @NonNull AppNewLabel newLabel,
      @NonNull ConstraintLayout container, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.imageView = imageView;
    this.newLabel = newLabel;
    this.container = container;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrileTixBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater derive the root's layout params from
    // parent; attaching is then left to addView, so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.view_home_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrileTixBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.userAvatar;
      // The result type is inferred from the variable, so a view that has this ID but is of
      // another class fails here with ClassCastException instead of returning null.
      UserAvatarView userAvatar = ViewBindings.findChildViewById(rootView, R.id.userAvatar);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.newLabel;
      AppNewLabel newLabel = ViewBindings.findChildViewById(rootView, R.id.newLabel);
      if (newLabel == null) {
        break missingId;
      }

      // The root layout is also exposed as the container field.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // By this point the root has already been cast to ConstraintLayout, so a root of another
      // type fails before tvDescription and tvTitle are checked.
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // container fills two constructor slots: the root returned by getRoot and the public
      // container field.
      return new BrileTixBinding(container, userAvatar, imageView, newLabel, container,
          tvDescription, tvTitle);
    }
    // This line is reached only through a break, and each break follows its own id assignment. For
    // example, if userAvatar is found but imageView is absent, the exception message names
    // imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
