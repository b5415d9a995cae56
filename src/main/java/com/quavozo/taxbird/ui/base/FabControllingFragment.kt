/*
 * Bound fragment base that adds no members of its own.
 */
package com.quavozo.taxbird.ui.base

import androidx.viewbinding.ViewBinding

abstract class FabControllingFragment<T : BaseVM, B : ViewBinding> :
    BoundBaseFragment<T, B>()
