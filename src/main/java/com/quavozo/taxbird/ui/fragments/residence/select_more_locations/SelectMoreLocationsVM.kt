/*
 * Empty view model; all of its behaviour comes from BaseVM.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_more_locations

import com.quavozo.taxbird.ui.base.BaseVM

class SelectMoreLocationsVM : BaseVM()
