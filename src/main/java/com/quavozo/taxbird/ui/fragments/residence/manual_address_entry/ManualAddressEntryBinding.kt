/*
 * Adapts the generated view binding for the fragment_manual_address_entry layout to
 * ManualAddressEntryViewBinding, so code that uses the interface can work with this layout's back
 * image, save text, country row and address, city and zip fields. Each property is a getter that
 * reads the matching view from the wrapped binding on every access, so nothing is copied or
 * cached.
 */
package com.quavozo.taxbird.ui.fragments.residence.manual_address_entry

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavozo.taxbird.databinding.FragmentManualAddressEntryBinding

/**
 * The wrapped binding stays public, so views of this layout that the interface leaves out can
 * still be reached through it.
 */
class ManualAddressEntryBinding(
    val binding: FragmentManualAddressEntryBinding,
) : ManualAddressEntryViewBinding {
    /**
     * Returns the root of the inflated layout, so the views below are only valid while that
     * inflated layout is in use.
     */
    override val root: View
        get() = binding.root
    override val manualAddressEntryIvBack: ImageView
        get() = binding.manualAddressEntryIvBack
    override val manualAddressEntryTvSave: TextView
        get() = binding.manualAddressEntryTvSave
    override val manualAddressEntryFlCountry: FrameLayout
        get() = binding.manualAddressEntryFlCountry
    override val manualAddressEntryTvCountry: TextView
        get() = binding.manualAddressEntryTvCountry
    /**
     * Address, city and zip each expose a TextInputLayout and its TextInputEditText as separate
     * properties, so the wrapper and the editable field can be handled on their own.
     */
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
