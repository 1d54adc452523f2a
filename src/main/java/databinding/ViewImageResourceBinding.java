/*
 * Wraps a layout whose root is itself an ImageView. inflate creates it and can add it to a parent;
 * bind checks the view and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import hu.prinezo.faceyoga.R;

public final class ViewImageResourceBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewImageResourceBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageResourceBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException naming rootView, before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // There is no child lookup: the binding holds only the root, and a non-ImageView root throws
    // ClassCastException.
    return new ViewImageResourceBinding((ImageView) rootView);
  }
}
