/*
 * Binds the view_article_filter_item layout, whose root is a single TextView with no children to
 * look up. inflate creates it, and bind wraps it after a null check and a cast.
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

public final class ViewArticleFilterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewArticleFilterItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_article_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleFilterItemBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException with the message rootView before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new ViewArticleFilterItemBinding((TextView) rootView);
  }
}
