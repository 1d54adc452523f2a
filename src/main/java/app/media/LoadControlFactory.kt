package app.media

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl

// Builds the ExoPlayer load control with fixed buffer durations.
class LoadControlFactory() {
    /**
     * Keeps 50 s buffered and starts or resumes playback once 1 s is loaded.
     */
    fun createLoadControl(): LoadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(50_000, 50_000, 1_000, 1_000)
        .createDefaultLoadControl()
}
