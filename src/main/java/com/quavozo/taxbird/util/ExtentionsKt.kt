@file:JvmName("ExtentionsKt")

package com.quavozo.taxbird.util

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.base.BaseFragment

fun View.onClick(body: () -> Unit) = setOnClickListener { body() }

fun View.onOfflineClick(body: () -> Unit, fragment: BaseFragment<*>) {
    setOnClickListener {
        // Throws if the fragment is not attached when the click arrives.
        if (MiscellaneousUtils.isNetworkConnected(fragment.context!!)) {
            body()
        } else
            fragment.snackbar(R.string.errorNetworkConnection)
    }
}

fun getScreenWidth(context: Context): Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // defaultDisplay metrics may leave out system bars, so the width can fall short of the
    // physical screen.
    windowManager.defaultDisplay.getMetrics(displayMetrics)

    return displayMetrics.widthPixels
}

/**
 * Truncates toward zero: 3 dp at density 1.5 gives 4.5, which becomes 4.
 */
fun dpToPx(context: Context, value: Int) =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            context.resources.displayMetrics
        ).toInt()
