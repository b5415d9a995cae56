/*
 * Writes the entered phone (or the default number when blank) and the SMS-notify flag onto the
 * data manager's registration model.
 */
package com.quavozo.taxbird.ui.fragments.signup.phone

import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Constants

class PhoneVM: BaseVM() {

    fun saveUserPhone(phone: String, isPhoneNotifyChecked: Boolean) {
        val regUserModel = dataManager.regUserModel
        regUserModel?.phone = if (phone.isEmpty()) Constants.DEFAULT_PHONE_NUMBER else phone
        regUserModel?.canNotifyBySMS = isPhoneNotifyChecked
        // Requires an existing registration model; when it is null, the safe calls above are
        // skipped and this line throws.
        dataManager.regUserModel = regUserModel!!
    }

}
