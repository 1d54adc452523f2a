/*
 * Sets a seek button's icon and label from its VideoSeekDirection: the icon from the direction's
 * image resource, the label from the absolute seek duration in seconds. A button without a
 * direction is left unchanged.
 */
package app.ui2;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import hu.prinezo.faceyoga.screens.view.video.seek.AppVideoSeekButton;

import app.databinding.VideoSeekButtonBinding;

public abstract class SeekButtonBinder {

    public static final void bind(AppVideoSeekButton button) {
        updateButton(button);
    }

    private static final void updateButton(AppVideoSeekButton button) {
        VideoSeekDirection direction = button.getDirection();
        if (direction == null) {
            return;
        }
        // A missing binding or a missing view skips only that part; the label update below is
        // attempted independently.
        VideoSeekButtonBinding binding = (VideoSeekButtonBinding) button.getBinding();
        if (binding != null) {
            AppCompatImageView icon = binding.buttonIcon;
            if (icon != null) {
                icon.setImageResource(direction.getImageRes());
            }
        }
        VideoSeekButtonBinding binding2 = (VideoSeekButtonBinding) button.getBinding();
        if (binding2 != null) {
            TextView text = binding2.seekValueView;
            if (text != null) {
                // abs makes backward and forward seeks show the same number: -10 and 10 both
                // display "10".
                text.setText(String.valueOf(Math.abs(direction.getSeekDurationSec())));
            }
        }
    }
}
