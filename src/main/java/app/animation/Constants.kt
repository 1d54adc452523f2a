/*
 * Empty abstract base with only a companion object; FloatAnimator extends it.
 */
package app.animation

abstract class Constants {

    companion object
}
