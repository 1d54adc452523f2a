/*
 * Exposes the close icon, the ViewPager and the page indicator of the view_home_container_tutorial
 * layout through typed final fields. inflate creates the layout, optionally attaches it to parent,
 * and passes the root to bind. bind looks up the children in the order btnClose, itemPager,
 * pagerIndicator, stops at the first absent one, and throws NullPointerException with that ID's
 * resource name. If all three are found, it wraps them with the root, which it casts to
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.view.PagerIndicatorView;

public final class HomeTutorialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView btnClose;

  public final ViewPager itemPager;

  public final PagerIndicatorView pagerIndicator;

  private HomeTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull ViewPager itemPager,
      @NonNull PagerIndicatorView pagerIndicator) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.itemPager = itemPager;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params for the root even when it is not attached; the following
    // addView is the only place the root is added to parent.
    View root = inflater.inflate(R.layout.view_home_container_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTutorialBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      // The lookup result's type is inferred from the variable, so a view with this ID but of a
      // different class throws ClassCastException rather than yielding null.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.itemPager;
      // When btnClose is found but itemPager is not, control jumps past the pagerIndicator lookup,
      // and the message names itemPager.
      ViewPager itemPager = ViewBindings.findChildViewById(rootView, R.id.itemPager);
      if (itemPager == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      PagerIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, R.id.pagerIndicator);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups succeed, so a root of another type fails
      // at this point with ClassCastException.
      return new HomeTutorialBinding((ConstraintLayout) rootView, btnClose, itemPager,
          pagerIndicator);
    }
    // Each break comes directly after its own id assignment, so this name always matches the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
