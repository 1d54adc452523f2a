package app.video

/** Receives the slider position as seconds (fraction of the max times the max). */
interface SliderValueListener { fun onValueChanged(seconds: Double) }
