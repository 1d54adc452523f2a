/*
 * Gives typed access to the seven controls of the view_exercise_play_videooption layout: close,
 * next, play/pause, previous, two seek buttons and a progress text. inflate creates the layout,
 * attaches it to parent only on request, and passes the root to bind. bind resolves the children
 * one at a time in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that ID's resource name. Only when all seven are found does it cast
 * the root to ConstraintLayout and build the binding through the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.privevex.vbui.view.button.rounded.CloseRoundedButton;
import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.view.button.AppRoundedIconButton;
import hu.prinezo.faceyoga.screens.view.video.seek.AppVideoSeekButton;

public final class PlayVideoOptionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Close button; its class comes from a separate package, unlike the other buttons in this
   * binding.
   */
  public final CloseRoundedButton btnClose;

  public final AppRoundedIconButton btnNext;

  public final AppRoundedIconButton btnPlayPause;

  public final AppRoundedIconButton btnPrevious;

  /**
   * btnSeekMinus and btnSeekPlus are separate AppVideoSeekButton instances with the same type,
   * told apart only by their IDs.
   */
  public final AppVideoSeekButton btnSeekMinus;

  public final AppVideoSeekButton btnSeekPlus;

  public final TextView tvVideoProgress;

  /**
   * Private, so instances come only from bind; the constructor receives the views in the order
   * bind looks them up, after the root.
   */
  private PlayVideoOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseRoundedButton btnClose, @NonNull AppRoundedIconButton btnNext,
      @NonNull AppRoundedIconButton btnPlayPause, @NonNull AppRoundedIconButton btnPrevious,
      @NonNull AppVideoSeekButton btnSeekMinus, @NonNull AppVideoSeekButton btnSeekPlus,
      @NonNull TextView tvVideoProgress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.btnSeekMinus = btnSeekMinus;
    this.btnSeekPlus = btnSeekPlus;
    this.tvVideoProgress = tvVideoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayVideoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params;
    // addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_exercise_play_videooption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayVideoOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      // A view that has this ID but is not a CloseRoundedButton throws ClassCastException on this
      // assignment instead of returning null.
      CloseRoundedButton btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppRoundedIconButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      // The lookup order decides which ID is reported. For example, if btnClose and btnNext are
      // found but btnPlayPause is missing, the break here skips the four remaining lookups, and
      // the message names btnPlayPause.
      AppRoundedIconButton btnPlayPause = ViewBindings.findChildViewById(rootView, R.id.btnPlayPause);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppRoundedIconButton btnPrevious = ViewBindings.findChildViewById(rootView, R.id.btnPrevious);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSeekMinus;
      AppVideoSeekButton btnSeekMinus = ViewBindings.findChildViewById(rootView, R.id.btnSeekMinus);
      if (btnSeekMinus == null) {
        break missingId;
      }

      id = R.id.btnSeekPlus;
      // The two seek buttons share one class, so a swapped ID would not fail here; only a missing
      // ID stops binding.
      AppVideoSeekButton btnSeekPlus = ViewBindings.findChildViewById(rootView, R.id.btnSeekPlus);
      if (btnSeekPlus == null) {
        break missingId;
      }

      id = R.id.tvVideoProgress;
      TextView tvVideoProgress = ViewBindings.findChildViewById(rootView, R.id.tvVideoProgress);
      if (tvVideoProgress == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all seven lookups have succeeded, so a root of
      // another type fails only at this point.
      return new PlayVideoOptionBinding((ConstraintLayout) rootView, btnClose, btnNext, btnPlayPause,
          btnPrevious, btnSeekMinus, btnSeekPlus, tvVideoProgress);
    }
    // Reached only by a break, so id holds the first ID in lookup order whose view was absent, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
