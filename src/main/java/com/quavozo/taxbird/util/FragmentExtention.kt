/*
 * Extension helpers let a fragment replace or add fragments in its host activity's support
 * fragment manager, pop them by tag, look them up and show snackbars. Each transaction helper
 * commits normally while the manager's state is unsaved. It falls back to commitAllowingStateLoss
 * only when the caller opts in, and otherwise drops the transaction. The snackbar helpers share
 * top-level state, so only one of their snackbars shows at a time.
 */
package com.quavozo.taxbird.util

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.quavozo.taxbird.R
import timber.log.Timber

/**
 * Holds the latest snackbar built by either snackbar helper, whether or not it was shown; the
 * default action listener dismisses whatever this holds when tapped.
 */
var snackbarVF: Snackbar? = null
/**
 * Shared by every fragment: set when a helper shows a snackbar and cleared in its onDismissed
 * callback. Calls made while one is visible build a snackbar but do not show it.
 */
private var isSnackbarShown: Boolean = false

fun Fragment.replaceFragmentSafely(
        fragment: Fragment,
        tag: String,
        allowStateLoss: Boolean = false,
        containerViewId: Int,
        enterAnimation: Int = 0,
        exitAnimation: Int = 0,
        popEnterAnimation: Int = 0,
        popExitAnimation: Int = 0,
        clearBackStack: Boolean = false) {
    if (isAdded) {
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
        //ADD TO BACK STACK
        if (clearBackStack)
            // The entry is pushed with a null name, so safelyPopTag cannot target it by tag.
            transaction?.addToBackStack(null)

        // REPLACE LAYOUT
        transaction?.replace(containerViewId, fragment, tag)

        //HANDLE STATE SAVE EXCEPTION
        if (!(activity?.supportFragmentManager?.isStateSaved!!))
            transaction?.commit()
        else if (allowStateLoss)
            transaction?.commitAllowingStateLoss()
    }

}

/**
 * Unlike the overload above, this hides the keyboard first, applies a transition style and names
 * the back-stack entry with the tag. It does not check isAdded.
 */
fun Fragment.replaceFragmentSafely(
        fragment: Fragment,
        tag: String,
        allowStateLoss: Boolean = false,
        addToBackStack: Boolean = false,
        containerViewId: Int,
        style: Int = 0,
        enterAnimation: Int = 0,
        exitAnimation: Int = 0,
        popEnterAnimation: Int = 0,
        popExitAnimation: Int = 0
) {
    hideKeyboard()
    val transaction = activity?.supportFragmentManager?.beginTransaction()
            ?.setTransitionStyle(style)
            ?.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
            ?.replace(containerViewId, fragment, tag)
    if (addToBackStack)
        transaction?.addToBackStack(tag)
    if (activity?.supportFragmentManager?.isStateSaved == false)
        transaction?.commit()
    else if (allowStateLoss)
        transaction?.commitAllowingStateLoss()

}

/**
 * When this fragment is attached, the passed fragment is added and returned. When it is detached,
 * nothing is committed and whatever the activity's manager holds under tag is returned, cast
 * unchecked to T.
 */
fun <T : Fragment> Fragment.addFragmentSafely(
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
    hideKeyboard()
    if (isAdded) {
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)

        transaction?.add(containerViewId, fragment, tag)
        if (addToBackStack)
            transaction?.addToBackStack(tag)
        if (!(activity?.supportFragmentManager?.isStateSaved!!))
            transaction?.commit()
        else if (allowStateLoss)
            transaction?.commitAllowingStateLoss()
        return fragment
    } else {
        @Suppress("UNCHECKED_CAST")
        return findFragmentByTag(tag) as T
    }

}

fun Fragment.safelyPopTag(tag: String) {
    // Pops every entry above and including the newest one named tag; entries pushed with
    // addToBackStack(tag) by the helpers above match it.
    activity?.supportFragmentManager?.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/**
 * Needs this fragment's root view to exist because of view!!. The message may wrap to five lines,
 * and the action forwards to actionListener.
 */
fun Fragment.snackbar(
        @StringRes stringId: Int,
        @StringRes actionText: Int= R.string.gotIt,
        actionListener: (View) -> Unit = { snackbarVF?.dismiss() }

){
    // Custom duration of 10 seconds
    val newSnackbar = Snackbar.make(view!!, stringId, Constants.SNACKBAR_DURATION)
    val txt = newSnackbar.view.findViewById<TextView>(R.id.snackbar_text)
    newSnackbar.setAction(actionText) { actionListener(it) }
    txt?.maxLines = 5
    newSnackbar.addCallback(object: BaseTransientBottomBar.BaseCallback<Snackbar>(){
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            isSnackbarShown = false
            Timber.e(isSnackbarShown.toString())
            super.onDismissed(transientBottomBar, event)
        }
    })
    // Skipped while another helper-made snackbar is visible; the new one is still stored in
    // snackbarVF below.
    if (!isSnackbarShown) {
        newSnackbar.show()
        isSnackbarShown = true
    }
    snackbarVF = newSnackbar
}

/**
 * Same flow as the resource-id overload; the default action text is resolved through getString at
 * call time.
 */
fun Fragment.snackbar(
        stringMsg: String,
        actionText: String = getString(R.string.gotIt),
        actionListener: (View) -> Unit = { snackbarVF?.dismiss() }

){
    // Custom duration of 10 seconds
    val newSnackbar = Snackbar.make(view!!, stringMsg, Constants.SNACKBAR_DURATION)
    val txt = newSnackbar.view.findViewById<TextView>(R.id.snackbar_text)
    newSnackbar.setAction(actionText) { actionListener(it) }
    txt?.maxLines = 5
    newSnackbar.addCallback(object: BaseTransientBottomBar.BaseCallback<Snackbar>(){
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            isSnackbarShown = false
            super.onDismissed(transientBottomBar, event)
        }
    })
    if (!isSnackbarShown) {
        newSnackbar.show()
        isSnackbarShown = true
    }
    snackbarVF = newSnackbar
}

fun Fragment.existsFragmentByTag(tag: String): Boolean {
    val fragment = activity?.supportFragmentManager?.findFragmentByTag(tag)
    return fragment != null
}

fun Fragment.findFragmentByTag(tag: String): Fragment? {
    return activity?.supportFragmentManager?.findFragmentByTag(tag)
}
