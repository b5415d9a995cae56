/*
 * Adds a second view model scoped to the host activity, so sibling fragments share one instance,
 * and runs the subclass's observer block on it after the activity is created.
 */
package com.quavozo.taxbird.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode

abstract class AbstractSharedFragment<SH : BaseVM, T : BaseVM, B : ViewBinding> :
    BoundBaseFragment<T, B>() {

    abstract val sharedViewModelClass: Class<SH>

    protected abstract val observeSharedLiveData: SH.() -> Unit

    /**
     * First access needs an attached fragment, since requireActivity throws otherwise.
     */
    protected val sharedViewModel: SH by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(sharedViewModelClass)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeShLiveData()
    }

    private fun observeShLiveData() {
        sharedViewModel.observeSharedLiveData()
    }
}
