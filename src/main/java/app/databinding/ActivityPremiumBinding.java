/*
 * Gives typed access to the views of the premium purchase screen layout, rooted in a FrameLayout.
 * The inflate overloads inflate R.layout.activity_premium and pass the root to bind. bind looks up
 * twelve required children by ID in a fixed order and wraps the close button child in its own
 * ImageButtonBinding. Each field is final and set once in the private constructor, so a binding
 * exists only when all twelve were found. The first missing ID stops bind with a
 * NullPointerException carrying that ID's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import hu.privevex.vbpayment.purchase.screens.view.VBPurchasePackageContainerView;
import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.premium.screens.view.PremiumBulletPointView;
import hu.prinezo.faceyoga.screens.view.NonSwipeViewPager;
import hu.prinezo.faceyoga.screens.view.PagerIndicatorView;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding built from the child with R.id.btnClose; callers reach that child's views
   * through it rather than directly.
   */
  @NonNull
  public final ImageButtonBinding closeButtons;

  /**
   * Looked up by R.id.btnPrivacy and typed as TextView; termsButton below likewise comes from
   * R.id.btnTerms.
   */
  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final TextView termsButton;

  /**
   * The four bullet point fields map in order to R.id.bulletPoint1 through R.id.bulletPoint4.
   */
  @NonNull
  public final PremiumBulletPointView firstBulletPoint;

  @NonNull
  public final PremiumBulletPointView secondBulletPoint;

  @NonNull
  public final PremiumBulletPointView thirdBulletPoint;

  @NonNull
  public final PremiumBulletPointView fourthBulletPoint;

  @NonNull
  public final VBPurchasePackageContainerView packageContainer;

  /**
   * Looked up by R.id.pagerIndicatorView.
   */
  @NonNull
  public final PagerIndicatorView pagerIndicator;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Looked up by R.id.viewPagerImages. textsPager below comes from R.id.viewPagerTexts and is
   * typed NonSwipeViewPager, so that view must have that type in the layout or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ViewPager imagesPager;

  @NonNull
  public final NonSwipeViewPager textsPager;

  private ActivityPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButtonBinding closeButtons, @NonNull TextView privacyButton,
      @NonNull TextView termsButton, @NonNull PremiumBulletPointView firstBulletPoint,
      @NonNull PremiumBulletPointView secondBulletPoint,
      @NonNull PremiumBulletPointView thirdBulletPoint,
      @NonNull PremiumBulletPointView fourthBulletPoint,
      @NonNull VBPurchasePackageContainerView packageContainer,
      @NonNull PagerIndicatorView pagerIndicator, @NonNull ScrollView scrollView,
      @NonNull ViewPager imagesPager, @NonNull NonSwipeViewPager textsPager) {
    this.rootView = rootView;
    this.closeButtons = closeButtons;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
    this.firstBulletPoint = firstBulletPoint;
    this.secondBulletPoint = secondBulletPoint;
    this.thirdBulletPoint = thirdBulletPoint;
    this.fourthBulletPoint = fourthBulletPoint;
    this.packageContainer = packageContainer;
    this.pagerIndicator = pagerIndicator;
    this.scrollView = scrollView;
    this.imagesPager = imagesPager;
    this.textsPager = textsPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so addView is never called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back for bind; the addView below
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block with id still naming the view that was
    // not found.
    missingId: {
      id = R.id.btnClose;
      View closeButtons = ViewBindings.findChildViewById(rootView, id);
      if (closeButtons == null) {
        break missingId;
      }
      // The nested binding is built as soon as btnClose is found, before the remaining lookups, so
      // it is constructed even when a later ID turns out to be missing and bind throws.
      ImageButtonBinding binding_closeButtons = ImageButtonBinding.bind(closeButtons);

      id = R.id.btnPrivacy;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.bulletPoint1;
      PremiumBulletPointView firstBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstBulletPoint == null) {
        break missingId;
      }

      id = R.id.bulletPoint2;
      PremiumBulletPointView secondBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (secondBulletPoint == null) {
        break missingId;
      }

      id = R.id.bulletPoint3;
      PremiumBulletPointView thirdBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdBulletPoint == null) {
        break missingId;
      }

      id = R.id.bulletPoint4;
      PremiumBulletPointView fourthBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (fourthBulletPoint == null) {
        break missingId;
      }

      id = R.id.packageContainer;
      VBPurchasePackageContainerView packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.pagerIndicatorView;
      PagerIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.viewPagerImages;
      ViewPager imagesPager = ViewBindings.findChildViewById(rootView, id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.viewPagerTexts;
      NonSwipeViewPager textsPager = ViewBindings.findChildViewById(rootView, id);
      if (textsPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; another root type fails with
      // ClassCastException even though all twelve children were found.
      return new ActivityPremiumBinding((FrameLayout) rootView, binding_closeButtons, privacyButton,
          termsButton, firstBulletPoint, secondBulletPoint, thirdBulletPoint, fourthBulletPoint,
          packageContainer, pagerIndicator, scrollView, imagesPager, textsPager);
    }
    // Converts the failing ID to its resource name; with only bulletPoint3 absent, the message
    // ends in id/bulletPoint3, and the IDs after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
