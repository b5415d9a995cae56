/*
 * Declares nothing beyond BaseVM; the fragment observes nothing from it.
 */
package com.quavozo.taxbird.ui.fragments.residence.another_home

import com.quavozo.taxbird.ui.base.BaseVM

class AnotherHomeVM : BaseVM()
