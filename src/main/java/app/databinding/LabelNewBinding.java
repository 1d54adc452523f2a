/*
 * Wraps the layout R.layout.view_label_new, whose root is itself a TextView, so the binding has no
 * child fields and getRoot returns that TextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hu.prinezo.faceyoga.R;

public final class LabelNewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LabelNewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_label_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelNewBinding bind(@NonNull View rootView) {
    // The explicit null check stands in for the child lookups other bindings make; a non-null root
    // that is not a TextView fails instead at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LabelNewBinding((TextView) rootView);
  }
}
