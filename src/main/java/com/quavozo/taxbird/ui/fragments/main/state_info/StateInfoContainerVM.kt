/*
 * Signals the container fragment through fieldsData; initCheck posts a placeholder value that
 * triggers the fab setup.
 */
package com.quavozo.taxbird.ui.fragments.main.state_info

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.ui.base.BaseVM

class StateInfoContainerVM : BaseVM() {
    val fieldsData = MutableLiveData<Any>()

    fun initCheck() {
        fieldsData.postValue("")
    }
}
