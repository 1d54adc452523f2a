/*
 * Binds the view_purchase_container layout. inflate builds the view tree and hands it to bind,
 * which looks up the four required children by id and keeps them as public fields beside the root.
 * A missing child stops binding with a NullPointerException that names the absent id, so a layout
 * change that drops one of these views fails at bind time.
 */
package app.purchase.binding;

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
import hu.privevex.vbui.view.button.flat.VBFlatButton;
import hu.privevex.vbui.view.button.text.VBTextButton;

public final class PurchaseContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectedPackageText;

  @NonNull
  public final LinearLayout packagesLayout;

  @NonNull
  public final VBFlatButton actionButton;

  @NonNull
  public final VBTextButton otherPlansButton;

  private PurchaseContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView selectedPackageText, @NonNull LinearLayout packagesLayout, @NonNull VBFlatButton actionButton, @NonNull VBTextButton otherPlansButton) {
    this.rootView = rootView;
    this.selectedPackageText = selectedPackageText;
    this.packagesLayout = packagesLayout;
    this.actionButton = actionButton;
    this.otherPlansButton = otherPlansButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the returned root is the layout's own LinearLayout, and
    // it is then added by hand. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_purchase_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // first missing view, which the code after the block reports.
    missingId: {
      id = R.id.selectedPackageText;
      TextView selectedPackageText = ViewBindings.findChildViewById(rootView, id);
      if (selectedPackageText == null) {
        break missingId;
      }

      id = R.id.packagesLayout;
      LinearLayout packagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (packagesLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      VBFlatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.otherPlansButton;
      VBTextButton otherPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (otherPlansButton == null) {
        break missingId;
      }

      // The root is cast, so bind on a view whose root is not a LinearLayout throws
      // ClassCastException.
      return new PurchaseContainerBinding((LinearLayout) rootView, selectedPackageText, packagesLayout, actionButton, otherPlansButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
