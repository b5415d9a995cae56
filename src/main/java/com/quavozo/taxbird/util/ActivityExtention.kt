/*
 * Wraps common activity chores as extension functions: fragment replace and add transactions, a
 * connectivity check, toasts, snackbars, intent creation and tag-based fragment lookup. The
 * fragment transactions call hideKeyboard first and commit only when the fragment manager can take
 * the commit. The two snackbar overloads share top-level state, a visibility flag and the last
 * built snackbar, so at most one snackbar is shown at a time and a dismissal lets the next one
 * show. addFragmentSafely uses existsFragmentByTag and findFragmentByTag so it never adds a second
 * fragment under the same tag.
 */
package com.quavozo.taxbird.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.quavozo.taxbird.R
import timber.log.Timber

fun AppCompatActivity.replaceFragmentSafely(
        fragment: Fragment,
        tag: String,
        allowStateLoss: Boolean = false,
        addToBackStack: Boolean = false,
        containerViewId: Int,
        enterAnimation: Int = 0,
        exitAnimation: Int = 0,
        popEnterAnimation: Int = 0,
        popExitAnimation: Int = 0
) {
    hideKeyboard(this)
    val ft = supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
            .replace(containerViewId, fragment, tag)
    // The back stack entry is named by the tag, so the same tag can later be passed to
    // popBackStack.
    if (addToBackStack) {
        ft.addToBackStack(tag)
    }
    // A plain commit after the state is saved throws IllegalStateException, so then the
    // transaction is committed with state loss only when allowed; otherwise it is dropped without
    // notice.
    if (!supportFragmentManager.isStateSaved) {
        ft.commit()
    } else if (allowStateLoss) {
        ft.commitAllowingStateLoss()
    }
}

fun <T : Fragment> AppCompatActivity.addFragmentSafely(
        fragment: T,
        tag: String,
        allowStateLoss: Boolean = false,
        addToBackStack: Boolean = false,
        containerViewId: Int,
        enterAnimation: Int = 0,
        exitAnimation: Int = 0,
        popEnterAnimation: Int = 0,
        popExitAnimation: Int = 0
): T {
    hideKeyboard(this)
    // When a fragment already holds this tag, nothing is committed and the existing instance is
    // returned instead of the one passed in.
    if (existsFragmentByTag(tag).not()) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
        ft.add(containerViewId, fragment, tag)
        if (addToBackStack) {
            ft.addToBackStack(tag)
        }
        if (!supportFragmentManager.isStateSaved) {
            ft.commit()
        } else if (allowStateLoss) {
            ft.commitAllowingStateLoss()
        }
        return fragment
    }
    return findFragmentByTag(tag) as T
}

fun Context.isConnected(): Boolean {
    val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // Returns false when the service is unavailable or there is no active network.
    val activeNetwork = connectivityManager?.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

fun Context.toast(resourceId: Int) = toast(getString(resourceId))

fun Context.toast(message: CharSequence) =
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * Holds the last snackbar built by either overload, shown or not, and the default action listeners
 * dismiss it.
 */
var snackbarV: Snackbar? = null

// Prevents a second snackbar from being shown while one is still visible
private var isSnackbarShown = false
fun AppCompatActivity.snackbar(
        viewId: Int,
        stringId: Int,
        actionText: Int = R.string.gotIt,
        actionListener: (View) -> Unit = { snackbarV?.dismiss() }
) {
    // Duration is Constants.SNACKBAR_DURATION (10000 ms) rather than a Snackbar length constant.
    val snackbar = Snackbar.make(findViewById<View>(viewId)!!, stringId, Constants.SNACKBAR_DURATION)
    val textView =
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    snackbar.setAction(actionText) { actionListener(it) }
    // Lets long messages wrap over up to five lines.
    textView?.maxLines = 5
    // Clearing the flag on dismissal lets the next call show its snackbar.
    snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            isSnackbarShown = false
            Timber.e(isSnackbarShown.toString())
            super.onDismissed(transientBottomBar, event)
        }
    })
    // While one snackbar is visible, a new one is built but never shown.
    if (!isSnackbarShown) {
        snackbar.show()
        isSnackbarShown = true
    }
    snackbarV = snackbar
}

/**
 * Follows the same steps as the resource-id overload, but takes the message and action text as
 * strings.
 */
fun AppCompatActivity.snackbar(
        viewId: Int,
        stringMsg: String,
        actionText: String = getString(R.string.gotIt),
        actionListener: (View) -> Unit = { snackbarV?.dismiss() }
) {
    val snackbar = Snackbar.make(findViewById<View>(viewId)!!, stringMsg, Constants.SNACKBAR_DURATION)
    val textView =
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    snackbar.setAction(actionText) { actionListener(it) }
    textView?.maxLines = 5
    snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            isSnackbarShown = false
            Timber.e(isSnackbarShown.toString())
            super.onDismissed(transientBottomBar, event)
        }
    })
    if (!isSnackbarShown) {
        snackbar.show()
        isSnackbarShown = true
    }
    snackbarV = snackbar
}

fun Context.createIntent(act: Class<*>): Intent {
    return Intent(this, act)
}

/**
 * Both functions would compile to the same static signature, so this one gets a separate JVM name.
 */
@JvmName("createIntentOf")
fun createIntent(context: Context, cls: Class<*>): Intent = context.createIntent(cls)

fun AppCompatActivity.existsFragmentByTag(tag: String): Boolean =
        supportFragmentManager.findFragmentByTag(tag) != null

fun AppCompatActivity.findFragmentByTag(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)

/**
 * Logs only the throwable's toString under the tag Error, without its stack trace.
 */
inline fun Throwable.logException() = Log.e("Error", this.toString())
