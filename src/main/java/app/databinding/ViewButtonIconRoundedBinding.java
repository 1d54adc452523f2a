/*
 * Binds the view_button_icon_rounded layout: a FrameLayout holding an icon and a progress bar.
 * inflate creates the layout and passes its root to bind. bind finds both children and throws,
 * naming the id, if either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;

public final class ViewButtonIconRoundedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the id imgIcon, not icon, so search the layout for imgIcon when changing it.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  private ViewButtonIconRoundedBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonIconRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters here; the root is added to it only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_button_icon_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is checked before the progress bar, so if both are missing the message names imgIcon.
   */
  @NonNull
  public static ViewButtonIconRoundedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewButtonIconRoundedBinding((FrameLayout) rootView, icon, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
