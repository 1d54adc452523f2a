/*
 * Binds the flat_button layout: a FrameLayout root that holds a text view and a progress bar. The
 * children are found by id once and kept as fields. inflate builds the layout and passes it to
 * bind, which checks every required child before it creates the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hu.prinezo.faceyoga.R;

public final class FlatButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ProgressBar progressBar;

  private FlatButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView textView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.textView = textView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlatButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached but against parent, so parent supplies the layout params. The view is
    // added by hand afterwards only when asked.
    View root = inflater.inflate(R.layout.flat_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each missing view break out while id still holds the id that failed,
    // so one error path reports it.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new FlatButtonBinding((FrameLayout) rootView, textView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without progressBar throws with that id's resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
