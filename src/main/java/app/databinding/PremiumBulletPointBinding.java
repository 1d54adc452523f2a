/*
 * Gives typed access to the bullet point layout R.layout.view_premium_bulletpoint, rooted in a
 * LinearLayout with one required TextView child. inflate hands the inflated root to bind, which
 * finds that child or throws a NullPointerException naming its ID.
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

public final class PremiumBulletPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.tvExtraText, not by a titleView ID, so a missing title is reported under
   * that ID name.
   */
  @NonNull
  public final TextView titleView;

  private PremiumBulletPointBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching, when asked, goes through
    // addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.view_premium_bulletpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBulletPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvExtraText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child was found; a different root type
      // fails here with ClassCastException.
      return new PremiumBulletPointBinding((LinearLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
