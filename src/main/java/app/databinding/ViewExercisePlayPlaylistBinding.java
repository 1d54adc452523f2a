/*
 * Binds the view_exercise_play_playlist layout under a LinearLayout root. It holds a header
 * container, a play/pause image, a chevron image, a title and subtitle, a top Space placeholder
 * and a RecyclerView. inflate creates the layout and passes its root to bind. bind finds all seven
 * children in a fixed order and throws on the first missing one with its resource name. After
 * that, the instance just holds the references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;

public final class ViewExercisePlayPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatImageView, not a Button; this binding sets no listener on it.
   */
  @NonNull
  public final AppCompatImageView btnPlayPause;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final AppCompatImageView imgChevron;

  @NonNull
  public final RecyclerView playList;

  @NonNull
  public final Space spaceTopPlaceholder;

  /**
   * Taken from the id tvPlaylistSubtitle; the field name drops the prefix.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * Taken from the id tvPlaylistTitle.
   */
  @NonNull
  public final TextView title;

  private ViewExercisePlayPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnPlayPause, @NonNull ConstraintLayout headerContainer,
      @NonNull AppCompatImageView imgChevron, @NonNull RecyclerView playList,
      @NonNull Space spaceTopPlaceholder, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.headerContainer = headerContainer;
    this.imgChevron = imgChevron;
    this.playList = playList;
    this.spaceTopPlaceholder = spaceTopPlaceholder;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExercisePlayPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters during inflation; the view is added to it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_exercise_play_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is btnPlayPause, headerContainer, imgChevron, playList, spaceTopPlaceholder,
   * tvPlaylistSubtitle, tvPlaylistTitle. If the layout lacked both playList and tvPlaylistTitle,
   * the search would stop at playList and the message would name only that id. The title would be
   * reported only once playList was present again.
   */
  @NonNull
  public static ViewExercisePlayPlaylistBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnPlayPause;
      AppCompatImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imgChevron;
      AppCompatImageView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.playList;
      RecyclerView playList = ViewBindings.findChildViewById(rootView, id);
      if (playList == null) {
        break missingId;
      }

      id = R.id.spaceTopPlaceholder;
      Space spaceTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvPlaylistSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvPlaylistTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to LinearLayout; any other root type throws ClassCastException.
      return new ViewExercisePlayPlaylistBinding((LinearLayout) rootView, btnPlayPause,
          headerContainer, imgChevron, playList, spaceTopPlaceholder, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
