@file:JvmName("ExtentionsKt")

package com.quavozo.taxbird.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.base.BaseFragment

fun View.onClick(body: () -> Unit) = setOnClickListener { body() }

/** Shows the view and returns it, so calls can go on with it. */
fun <T : View> T.visible(): T = apply { visibility = View.VISIBLE }

fun View.gone() {
    visibility = View.GONE
}

/** Hides the soft keyboard from the activity's focused view, or from its window when none has focus. */
fun hideKeyboard(activity: Activity) = hideKeyboard(activity, activity.currentFocus ?: activity.window.decorView)

fun Fragment.hideKeyboard() {
    activity?.let { hideKeyboard(it) }
}

/** Hides the soft keyboard that [view] of [fragment] opened, and takes the focus from the view. */
fun hideKeyboard(fragment: Fragment, activity: Activity, view: View) {
    if (fragment.isAdded) hideKeyboard(activity, view)
    view.clearFocus()
}

private fun hideKeyboard(context: Context, view: View) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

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
