/*
 * Copies the names into the registration user model from dataManager and stores that model back.
 */
package com.quavozo.taxbird.ui.fragments.signup.name

import com.quavozo.taxbird.ui.base.BaseVM

class NameVM: BaseVM() {

    fun saveUserName(firstName: String, lastName: String){
        val userModel = dataManager.regUserModel
        userModel?.firstName = firstName
        userModel?.lastName = lastName
        // When regUserModel was null, the safe calls above skip both assignments and this !!
        // throws.
        dataManager.regUserModel = userModel!!
    }
}
