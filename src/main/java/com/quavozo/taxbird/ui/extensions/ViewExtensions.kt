package com.quavozo.taxbird.ui.extensions

import android.view.View

/** Shows the view when [isVisible] is true, else removes it from the layout. */
fun View.setIsVisible(isVisible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
