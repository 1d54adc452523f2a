/*
 * Binds the view_exercise_play_video layout, exposing its PlayerView and error TextView as typed
 * final fields under a FrameLayout root. inflate creates the layout and hands the root to bind.
 * bind finds both children by ID and either returns the binding or throws NullPointerException
 * naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import hu.prinezo.faceyoga.R;

public final class PlayVideoBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PlayerView playerView;

  public final TextView tvError;

  private PlayVideoBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Because parent is given but attachment is deferred, the root gets its layout params from
    // parent, and addView attaches it at most once.
    View root = inflater.inflate(R.layout.view_exercise_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.playerView;
      // playerView is looked up first, so when both views are missing the message names
      // playerView.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, R.id.tvError);
      if (tvError == null) {
        break missingId;
      }

      // The root here is cast to FrameLayout, matching the type getRoot returns; a root of another
      // type fails with ClassCastException.
      return new PlayVideoBinding((FrameLayout) rootView, playerView, tvError);
    }
    // id still holds the ID of the lookup that returned null, since every break comes right after
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
