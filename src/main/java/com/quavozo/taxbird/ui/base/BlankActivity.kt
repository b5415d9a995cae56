/*
 * Activity base using the blank layout binding, with snackbars shown in its blank container.
 */
package com.quavozo.taxbird.ui.base

import com.quavozo.taxbird.databinding.ActivityBlankBinding

abstract class BlankActivity<T : BaseVM> : BaseActivity<T, ActivityBlankBinding>() {

    override fun fetchBinding() = ActivityBlankBinding.inflate(layoutInflater)
    override val containerId: Int get() = binding.blankActivityContainer.id

}
