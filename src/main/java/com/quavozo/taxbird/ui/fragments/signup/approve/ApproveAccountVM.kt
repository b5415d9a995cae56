/*
 * Adds nothing to BaseVM; the fragment uses only its inherited dataManager.
 */
package com.quavozo.taxbird.ui.fragments.signup.approve

import com.quavozo.taxbird.ui.base.BaseVM

class ApproveAccountVM : BaseVM() {

}
