/*
 * Lists the views both address-entry layouts share, so the fragment can drive either inflated
 * layout through one type.
 */
package com.quavozo.taxbird.ui.fragments.residence.manual_address_entry

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

interface ManualAddressEntryViewBinding {
    val root: View
    val manualAddressEntryIvBack: ImageView
    val manualAddressEntryFlCountry: FrameLayout
    val manualAddressEntryTvCountry: TextView
    val manualAddressEntryEtAddress: TextInputEditText
    val manualAddressEntryTilAddress: TextInputLayout
    val manualAddressEntryEtCity: TextInputEditText
    val manualAddressEntryTilCity: TextInputLayout
    val manualAddressEntryEtZip: TextInputEditText
    val manualAddressEntryTilZip: TextInputLayout
    /**
     * The fragment toggles this view's enabled state and text color from canSave.
     */
    val manualAddressEntryTvSave: TextView
}
