/*
 * View model with no members of its own beyond what BaseVM supplies.
 */
package com.quavozo.taxbird.ui.fragments.signup.email_confirm

import com.quavozo.taxbird.ui.base.BaseVM

class EmailConfirmationVM: BaseVM() {

}
