/*
 * Fragment base that owns a view binding only between onCreateView and onDestroyView; subclasses
 * inflate it through getBinding.
 */
package com.quavozo.taxbird.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BoundBaseFragment<T : BaseVM, B : ViewBinding> : BaseFragment<T>() {

    private var _binding: B? = null

    /**
     * Throws outside the onCreateView to onDestroyView span.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = getBinding(inflater, container).let {
        _binding = it
        binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view tree.
        _binding = null
    }

    protected abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): B
}
