package base

import app.base.LayoutInflatingView

/**
 * The layout-inflating view under the name its subclasses extend: one class, LayoutInflatingView.
 */
typealias BaseLayoutView = LayoutInflatingView
