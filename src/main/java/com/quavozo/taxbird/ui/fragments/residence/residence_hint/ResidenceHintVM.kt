/*
 * An empty view model that the fragment names through viewModelClass.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_hint

import com.quavozo.taxbird.ui.base.BaseVM

class ResidenceHintVM: BaseVM() {

}
