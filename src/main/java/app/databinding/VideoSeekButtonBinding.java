/*
 * Gives typed access to the seek button layout R.layout.view_video_button_seek, rooted in a
 * FrameLayout holding an icon and a text view. inflate passes the inflated root to bind, which
 * finds R.id.buttonIcon and then R.id.tvSeekValue. The first missing one ends bind with a
 * NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;

public final class VideoSeekButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  /**
   * Looked up by R.id.tvSeekValue, not by a seekValueView ID.
   */
  @NonNull
  public final TextView seekValueView;

  private VideoSeekButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView buttonIcon, @NonNull TextView seekValueView) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.seekValueView = seekValueView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSeekButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the button root comes back for bind; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_video_button_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSeekButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonIcon;
      AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.tvSeekValue;
      TextView seekValueView = ViewBindings.findChildViewById(rootView, id);
      if (seekValueView == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other type fails with ClassCastException after
      // both lookups succeeded.
      return new VideoSeekButtonBinding((FrameLayout) rootView, buttonIcon, seekValueView);
    }
    // If buttonIcon is missing, tvSeekValue is never searched and the message ends in
    // id/buttonIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
