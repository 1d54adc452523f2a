package hu.prinezo.faceyoga.screens.view.gradientcard

/** Which side of a gradient card holds the image; the gradient fades toward the other side. */
enum class CardOrientation {
    IMAGE_LEFT,
    IMAGE_RIGHT
}
