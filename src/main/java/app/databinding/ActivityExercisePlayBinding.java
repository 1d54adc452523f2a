/*
 * Gives typed access to the views of the exercise play screen layout, rooted in a
 * ConstraintLayout. Both inflate overloads inflate R.layout.activity_exercise_play and pass the
 * root to bind, which looks up eleven required children by ID one after another and keeps them in
 * final fields. Several fields are named differently from their layout IDs, so the ID in a failure
 * message may not match the field name. The first missing ID stops the lookups and makes bind
 * throw a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.ExercisePlayVideoOptionView;
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.ExercisePlayVideoView;
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.playlist.ElnoLinView;
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.relatedexercises.ExercisePlayRelatedExercisesView;
import hu.prinezo.faceyoga.screens.view.UserAvatarView;
import hu.prinezo.faceyoga.screens.view.video.AppVideoSlider;

public final class ActivityExercisePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.btnShare, so a missing share button is reported under that ID name.
   */
  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final ElnoLinView playListView;

  @NonNull
  public final UserAvatarView profileAvatarView;

  /**
   * Looked up by R.id.progressBarEP, not by a progressBar ID.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ExercisePlayRelatedExercisesView relatedExercisesView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Looked up by R.id.tvDetails; extraTextView below likewise comes from R.id.tvExtraText.
   */
  @NonNull
  public final TextView detailsView;

  @NonNull
  public final TextView extraTextView;

  @NonNull
  public final ExercisePlayVideoOptionView videoOptionView;

  /**
   * Looked up by R.id.video_play_view, and videoSlider below by R.id.video_slider.
   */
  @NonNull
  public final ExercisePlayVideoView videoPlayView;

  @NonNull
  public final AppVideoSlider videoSlider;

  private ActivityExercisePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView shareButton, @NonNull ElnoLinView playListView,
      @NonNull UserAvatarView profileAvatarView, @NonNull ProgressBar progressBar,
      @NonNull ExercisePlayRelatedExercisesView relatedExercisesView,
      @NonNull ScrollView scrollView, @NonNull TextView detailsView,
      @NonNull TextView extraTextView, @NonNull ExercisePlayVideoOptionView videoOptionView,
      @NonNull ExercisePlayVideoView videoPlayView, @NonNull AppVideoSlider videoSlider) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.playListView = playListView;
    this.profileAvatarView = profileAvatarView;
    this.progressBar = progressBar;
    this.relatedExercisesView = relatedExercisesView;
    this.scrollView = scrollView;
    this.detailsView = detailsView;
    this.extraTextView = extraTextView;
    this.videoOptionView = videoOptionView;
    this.videoPlayView = videoPlayView;
    this.videoSlider = videoSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExercisePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; because attachToParent is false, the null parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExercisePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent. When
    // attaching is asked for, the addView call below does it, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_exercise_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExercisePlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null breaks to the throw after the block. For
    // example, with tvDetails absent, btnShare through scrollView have already been found, and
    // tvExtraText onward are never looked up.
    missingId: {
      id = R.id.btnShare;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.playListView;
      ElnoLinView playListView = ViewBindings.findChildViewById(rootView, id);
      if (playListView == null) {
        break missingId;
      }

      id = R.id.profileAvatarView;
      UserAvatarView profileAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarView == null) {
        break missingId;
      }

      id = R.id.progressBarEP;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relatedExercisesView;
      ExercisePlayRelatedExercisesView relatedExercisesView = ViewBindings.findChildViewById(rootView, id);
      if (relatedExercisesView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.tvExtraText;
      TextView extraTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraTextView == null) {
        break missingId;
      }

      id = R.id.videoOptionView;
      ExercisePlayVideoOptionView videoOptionView = ViewBindings.findChildViewById(rootView, id);
      if (videoOptionView == null) {
        break missingId;
      }

      id = R.id.video_play_view;
      ExercisePlayVideoView videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      id = R.id.video_slider;
      AppVideoSlider videoSlider = ViewBindings.findChildViewById(rootView, id);
      if (videoSlider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException after all eleven lookups succeeded.
      return new ActivityExercisePlayBinding((ConstraintLayout) rootView, shareButton, playListView,
          profileAvatarView, progressBar, relatedExercisesView, scrollView, detailsView,
          extraTextView, videoOptionView, videoPlayView, videoSlider);
    }
    // Turns the failing int ID into its full resource name for the message, so the exception text
    // ends with, for instance, id/progressBarEP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
