/*
 * Binds the purchase package layout. inflate builds the layout and can add it to a parent, then
 * bind looks up the three text views by id and wraps them with the root. The root must be a
 * FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import hu.prinezo.faceyoga.R;

public final class PurchasePackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView introOfferText;

  @NonNull
  public final TextView bestValueText;

  private PurchasePackageBinding(@NonNull FrameLayout rootView, @NonNull TextView messageText,
      @NonNull TextView introOfferText, @NonNull TextView bestValueText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.introOfferText = introOfferText;
    this.bestValueText = bestValueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand afterwards, so the parent
    // still supplies layout params during inflation. A null parent combined with attachToParent
    // set to true throws.
    View root = inflater.inflate(R.layout.purchase_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasePackageBinding bind(@NonNull View rootView) {
    // Each id is looked up within the root's hierarchy. The root is cast to FrameLayout, so any
    // other root type throws ClassCastException.
    return new PurchasePackageBinding((FrameLayout) rootView,
        (TextView) rootView.findViewById(R.id.messageText),
        (TextView) rootView.findViewById(R.id.introOfferText),
        (TextView) rootView.findViewById(R.id.bestValueText));
  }
}
