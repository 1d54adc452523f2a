/*
 * Styles an AppRoundedIconButton from its own state. It gives the button a corner radius of half
 * its height, one tint shared by the icon and the progress spinner, and swaps which of those two
 * is shown based on the loading flag. The public init methods only forward to private helpers. The
 * helpers that touch child views fetch the binding and skip any part that is null, so calling them
 * before the binding exists changes nothing.
 */
package app.view.button;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.ViewButtonIconRoundedBinding;

import hu.prinezo.faceyoga.screens.view.button.AppRoundedIconButton;

import viewext.ViewVisibilityKt;

import app.ui.layout.FlatLayoutUtils;

public abstract class RoundButtonUtils {

    public static final void initCornerRadius(final AppRoundedIconButton button) {
        applyCornerRadius(button);
    }

    public static final void initIconTint(final AppRoundedIconButton button) {
        applyIconTint(button);
    }

    public static final void initVisibility(final AppRoundedIconButton button) {
        applyVisibility(button);
    }

    // Rounds the button to half its height, waiting for the first layout pass if it is not measured yet.
    private static final void applyCornerRadius(final AppRoundedIconButton button) {
        // Both dimensions must be positive. A button not yet laid out has height 0 and would
        // otherwise get a radius of 0.
        boolean isMeasured;
        if (button.getMeasuredWidth() > 0 && button.getMeasuredHeight() > 0) {
            isMeasured = true;
        } else {
            isMeasured = false;
        }

        if (isMeasured) {
            // Radius is half the height: a button 48 px high gets 24.0, which makes both ends
            // semicircles.
            FlatLayoutUtils.setCornerRadius((View) button, ((View) button).getHeight() / 2.0D);
        } else {
            ((View) button).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boolean measured;
                    if (((View) button).getMeasuredWidth() > 0 && ((View) button).getMeasuredHeight() > 0) {
                        measured = true;
                    } else {
                        measured = false;
                    }

                    // The listener removes itself on the first layout pass where the button has a
                    // size, so the radius is set once. Earlier passes leave the listener in place
                    // to keep waiting.
                    if (measured) {
                        ((View) button).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        FlatLayoutUtils.setCornerRadius((View) button, ((View) button).getHeight() / 2.0D);
                    }
                }
            });
        }
    }

    private static final void applyIconTint(AppRoundedIconButton button) {
        ViewButtonIconRoundedBinding view = (ViewButtonIconRoundedBinding) button.getBinding();
        // The icon and the spinner get the same tint. The binding is fetched again before the
        // spinner, and each lookup is null-checked separately.
        if (view != null) {
            ImageView icon = view.icon;
            if (icon != null) {
                icon.setImageTintList(ColorStateList.valueOf(button.getIconTint()));
            }
        }

        view = (ViewButtonIconRoundedBinding) button.getBinding();
        if (view != null) {
            ProgressBar progressBar = view.progressBar;
            if (progressBar != null) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(button.getIconTint()));
            }
        }
    }

    private static final void applyVisibility(AppRoundedIconButton button) {
        ViewButtonIconRoundedBinding view = (ViewButtonIconRoundedBinding) button.getBinding();
        if (view != null) {
            ProgressBar progressBar = view.progressBar;
            if (progressBar != null) {
                // The progress bar is shown while loading and the icon is shown when not, so
                // toggling loading swaps the two.
                ViewVisibilityKt.showView(progressBar, button.getLoading(), false, null);
            }
        }

        view = (ViewButtonIconRoundedBinding) button.getBinding();
        if (view != null) {
            AppCompatImageView icon = view.icon;
            if (icon != null) {
                ViewVisibilityKt.showView(icon, !button.getLoading(), false, null);
            }
        }
    }
}
