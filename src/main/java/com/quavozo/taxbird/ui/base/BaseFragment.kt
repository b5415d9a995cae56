/*
 * Serves as the base for fragments tied to a view model. Each subclass supplies the view model
 * class and an observer block. After the activity is created, the base observes the view model's
 * alert stream, shows each Throwable as a snackbar, clears it, and then runs the subclass block.
 * Clicks can be gated by a debounce coroutine that blocks them for a delay. Delayed actions and
 * debounces are kept as Deferreds and cancelled in onDestroy. It also wraps alert dialogs, child
 * fragment replacement and back stack popping.
 */
package com.quavozo.taxbird.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.ui.activities.subs.SubsActivity
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.snackbar
import java.net.UnknownHostException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

abstract class BaseFragment<T : BaseVM> : Fragment() {

    /**
     * Passed to ViewModelProviders so the view model is scoped to this fragment.
     */
    abstract val viewModelClass: Class<T>

    protected abstract val observeLiveData: T.() -> Unit

    /**
     * Created on first access with no synchronization, so the first access must come from a single
     * thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(viewModelClass)
    }

    /**
     * Gates invokeIfCanAccepted. debounceClick clears it and restores it after COROUTINE_DELAY,
     * and onCreate resets it to true.
     */
    private var canBeClicked = true

    private var errorDialog: DialogFragment? = null
    /**
     * These run in GlobalScope, so nothing ties them to the fragment's lifecycle except the
     * cancellation in onDestroy.
     */
    private val coroutines = mutableListOf<Deferred<*>>()

    protected fun addCoroutine(coroutine: Deferred<*>) {
        coroutines.add(coroutine)
    }

    @CallSuper
    protected open fun observeBaseLiveData() {
        with(viewModel) {
            alertMessage.observe(viewLifecycleOwner, Observer {
                it?.let {
                    parseError(it)
                    // Clearing the value stops the same error from being shown again by this
                    // observer or by onResume.
                    alertMessage.value = null
                }
            })
            // The subclass observers are registered after the base alert observer, with the view
            // model as receiver.
            apply(observeLiveData)
        }
    }

    fun parseError(it: Throwable) {
        when (it) {
            is HttpException -> {
                // Codes 400, 404 and any other code show the message parsed from the body; only
                // 500 shows a fixed string resource.
                when (it.code()) {
                    400 -> {
                        snackbar(getErrorMessage(it))
                    }
                    404 -> {
                        snackbar(getErrorMessage(it))
                    }
                    500 -> {
                        snackbar(R.string.errorServerNotResponding)
                    }
                    else -> {
                        snackbar(getErrorMessage(it))
                    }
                }
            }
            is UnknownHostException -> {
                Timber.e("Error: $it")
                snackbar(R.string.errorNetworkConnection)
            }
            else -> {
                // A null message becomes the text "null" through Kotlin's nullable toString.
                val mes = it.message.toString()
                Timber.e(mes)
                snackbar(mes)
            }
        }
    }

    /**
     * Reads the error body and takes the message field of its JSON. An absent or empty body falls
     * back to the HTTP status message. A non-JSON body or a null message field falls back to it
     * too.
     */
    private fun getErrorMessage(exception: HttpException): String {
        val errorMessage = StringBuilder()
        val errorBody = exception.response()?.errorBody()

        // string() consumes the body stream, so the body can be read only once.
        errorMessage.append(errorBody?.string())
        return if (errorMessage.isNotEmpty()) {
            try {
                val gson = Gson()
                val errorModel = gson.fromJson(errorMessage.toString(), object : TypeToken<ErrorModel>() {

                }.type) as ErrorModel
                errorModel.message!!
            } catch (e: Exception) {
                exception.message()
            }
        } else exception.message()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, which exists by now because the view was created
        // before onActivityCreated.
        observeBaseLiveData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        canBeClicked = true
    }


    fun showChangesDialog(onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.changes_dialog_title))
            .setMessage(getString(R.string.changes_dialog_message))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.changes_dialog_positive)) { dialog, _ ->
                onPositiveClick()
                dialog.dismiss()

            }
            .setNegativeButton(getString(R.string.changes_dialog_negative)) { dialog, _ ->
                onNegativeClick()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onDestroy() {
        // Cancelling stops pending delayed actions and debounces from running after the fragment
        // is gone.
        coroutines.forEach { it.cancel() }
        coroutines.clear()
        super.onDestroy()
    }

    var popupWindow: ListPopupWindow? = null

    /**
     * Builds the strings from 0 to max inclusive, so max 3 gives "0", "1", "2", "3".
     */
    private fun setList(max: Int): ArrayList<String> {
        val list = ArrayList<String>()
        for (i in 0..(max)) {
            list.add(i.toString())
        }
        return list
    }

    override fun onResume() {
        super.onResume()
        // Handles an alert still held when the fragment resumes and clears it, the same way the
        // observer does.
        viewModel.alertMessage.value?.let {
            parseError(it)
            viewModel.alertMessage.value = null
        }
    }

    fun showAlert(text: String?) {
        snackbar(text!!)
    }

    protected fun processActionWithDelay(delay: Long = Constants.DEFAULT_UI_DELAY, action: () -> Unit) {
        // The delay runs on the IO dispatcher, and the action then runs back on the main thread
        // only if the job was not cancelled.
        addCoroutine(GlobalScope.async(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(delay)
            }
            if (isActive) {
                action.invoke()
            }
        })
    }

    val activityContainerId: Int
        get() = (requireActivity() as BaseActivity<*, *>).containerId

    protected fun <T : Fragment> replaceFragment(
        fragment: T,
        containerId: Int,
        needToAddToBackStack: Boolean = true
    ): T {
        // The class name serves as both the fragment tag and the back stack entry name, which
        // popBackStackPastView can later match by fragmentName.
        val tag = fragment::class.java.name
        childFragmentManager.beginTransaction().apply {
            replace(containerId, fragment, tag)
            if (needToAddToBackStack)
                addToBackStack(tag)
            commit()
            // Runs the transaction at once, so the fragment is attached when it is returned.
            childFragmentManager.executePendingTransactions()
        }
        return fragment
    }

    /**
     * A debounce started by an earlier click blocks this call whether or not withDebounce is set.
     */
    protected fun invokeIfCanAccepted(withDebounce : Boolean = false, invoke: () -> Unit) {
        if(canBeClicked) {
            if(withDebounce)
                debounceClick()
            invoke.invoke()
        }
    }

    private fun debounceClick() {
        addCoroutine(GlobalScope.async(Dispatchers.Main) {
            // Set once the coroutine starts on the main thread, and held false for the whole
            // delay.
            canBeClicked = false
            async(Dispatchers.IO) {
                delay(COROUTINE_DELAY)
            }.await()
            if (isActive) {
                // If the job is cancelled, the flag stays false until onCreate runs again.
                canBeClicked = true
            }
        })
    }

    fun onBackPressed() {
        // Still blocked while a debounce from another click is active.
        invokeIfCanAccepted { activity?.onBackPressed() } // we don't need to debounce back press
    }

    protected fun showAlertDialogCustomView(
        customView: View,
        canelable: Boolean = false,
        positiveText: String = getString(R.string.ok),
        positiveListener: (DialogInterface, Int) -> Unit = { _, _ -> },
        negativeText: String = getString(R.string.cancel),
        negativeListener: (DialogInterface, Int) -> Unit = { dialog, _ -> dialog.dismiss() }
    ) {
        AlertDialog.Builder(requireActivity())
            .setView(customView)
            .setCancelable(canelable)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .create()
            .show()
    }

    protected fun showAlertDialog(
        title: String = "",
        message: String = "",
        cancelable: Boolean = false,
        positiveText: String = getString(R.string.ok),
        positiveListener: (DialogInterface, Int) -> Unit = { _, _ -> },
        negativeText: String = getString(R.string.cancel),
        negativeListener: (DialogInterface, Int) -> Unit = { dialog, _ -> dialog.dismiss() }
    ) {
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .create()
            .show()
    }

    /**
     * The action starts SubsActivity for a result with REQ_SUBS_CODE, so the result returns to
     * this fragment.
     */
    fun showSnackWithSubsLimitation() {
        snackbar(
            R.string.dialogSubsLimitation,
            R.string.subscribe,
            actionListener = { startActivityForResult(activity?.createIntent(SubsActivity::class.java), SubsActivity.REQ_SUBS_CODE) })
    }

    abstract val name: String
    open fun wasPutOnTopOfBackStack() {}
    open fun onViewPagerSelect() {}

    fun popBackStackPastView(fragmentManager: FragmentManager, fragmentName: String, fallbackStackCount: Int) {
        val backStackCount = fragmentManager.backStackEntryCount
        var entryId = -1

        // The loop keeps the last match, which is the topmost entry. For a stack A, B, A, C and
        // the name A, it picks the entry at index 2, and the inclusive pop removes that A and C,
        // leaving A and B.
        for (i in 0 until backStackCount) {
            val backStackEntry = fragmentManager.getBackStackEntryAt(i)
            if (backStackEntry.name == fragmentName) {
                entryId = backStackEntry.id
            }
        }

        if (entryId >= 0) {
            fragmentManager.popBackStack(entryId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // When no entry matches, each popBackStack call removes one top entry,
            // fallbackStackCount times in all.
            for (i in 0 until fallbackStackCount) {
                fragmentManager.popBackStack()
            }
        }
    }

    companion object {
        /**
         * The debounce lasts as long as the default delay used by processActionWithDelay.
         */
        private const val COROUTINE_DELAY = Constants.DEFAULT_UI_DELAY
    }
}
