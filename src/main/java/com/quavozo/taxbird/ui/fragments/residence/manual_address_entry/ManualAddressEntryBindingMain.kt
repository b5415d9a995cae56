/*
 * Gives the fragment_manual_address_entry_main layout's generated binding the same
 * ManualAddressEntryViewBinding shape, so either layout can be used through the interface. Its
 * getters read the same view names as the other adapter, so this layout must define every one of
 * those ids.
 */
package com.quavozo.taxbird.ui.fragments.residence.manual_address_entry

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavozo.taxbird.databinding.FragmentManualAddressEntryMainBinding

/**
 * The generated binding class is a different type here, so this second adapter is needed even
 * though its property list matches the other one.
 */
class ManualAddressEntryBindingMain(
    val binding: FragmentManualAddressEntryMainBinding,
) : ManualAddressEntryViewBinding {
    /**
     * Reads the root from the main layout's binding each time it is accessed rather than holding a
     * reference of its own.
     */
    override val root: View
        get() = binding.root
    override val manualAddressEntryIvBack: ImageView
        get() = binding.manualAddressEntryIvBack
    override val manualAddressEntryTvSave: TextView
        get() = binding.manualAddressEntryTvSave
    /**
     * The country entry is a FrameLayout paired with a TextView, exposed separately so the
     * container and its text can be handled on their own.
     */
    override val manualAddressEntryFlCountry: FrameLayout
        get() = binding.manualAddressEntryFlCountry
    override val manualAddressEntryTvCountry: TextView
        get() = binding.manualAddressEntryTvCountry
    override val manualAddressEntryTilAddress: TextInputLayout
        get() = binding.manualAddressEntryTilAddress
    override val manualAddressEntryEtAddress: TextInputEditText
        get() = binding.manualAddressEntryEtAddress
    override val manualAddressEntryTilCity: TextInputLayout
        get() = binding.manualAddressEntryTilCity
    override val manualAddressEntryEtCity: TextInputEditText
        get() = binding.manualAddressEntryEtCity
    override val manualAddressEntryTilZip: TextInputLayout
        get() = binding.manualAddressEntryTilZip
    override val manualAddressEntryEtZip: TextInputEditText
        get() = binding.manualAddressEntryEtZip
}
