/*
 * RecyclerView helpers: one loads the fall-right layout animation from resources, and the other
 * creates an AppHorizontalLayoutManager from the view's context.
 */
package app.extensions

import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.AppHorizontalLayoutManager

fun RecyclerView.getFallRightRecyclerViewAnimation(): LayoutAnimationController {
    return AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_right)
}

/**
 * Creates a new manager on each call; the caller still has to set it on a RecyclerView.
 */
fun RecyclerView.getHorizontalLayoutManager(): LinearLayoutManager {
    return AppHorizontalLayoutManager(context)
}
