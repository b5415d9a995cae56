/*
 * Shows the accuracy threshold as a seek bar and saves it through the toolbar action button. The
 * view model's LiveData drives the screen: checkData sets up a disabled save button,
 * thresholdValue positions the slider and re-checks whether saving is allowed, and
 * savedThresholdValue closes the screen after a save. User drags go back to the view model through
 * updateThreshold, and areChangesDetected lets a caller stop the user leaving with unsaved
 * changes.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.accuracy_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.view.isVisible

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentAccuracySettingsBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.onClick

class AccuracySettingsFragment : BoundBaseFragment<AccuracySettingsVM, FragmentAccuracySettingsBinding>() {
    override val viewModelClass: Class<AccuracySettingsVM> = AccuracySettingsVM::class.java

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentAccuracySettingsBinding.inflate(inflater, container, false)

    override val observeLiveData: AccuracySettingsVM.() -> Unit = {
        checkData.observe(this@AccuracySettingsFragment) { initializeSaveButton() }

        thresholdValue.observe(this@AccuracySettingsFragment) {
            // Saving stays enabled once any user move has differed from the stored position.
            setSaveButtonEnabled(viewModel.hasChangedValue)
            // Values posted here are never null. Setting progress from code reports fromUser as
            // false, so it does not loop back into updateThreshold.
            binding.accuracySettingsSbPrecision.progress = it!!
        }

        // A saved value means the settings were stored, so leave the screen
        savedThresholdValue.observe(this@AccuracySettingsFragment) {
            if (it != null) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override val name get() = getString(R.string.profileTvChangePass)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.accuracySettingsMainHeader.also {
            it.mainHeaderTvTitle.text = getString(R.string.accuracySettingTitle)
            it.mainHeaderTvHint.apply {
                text = getString(R.string.accuracySettingSubtitle)
                visibility = View.VISIBLE
            }
        }

        // Posts the stored position, which the thresholdValue observer then applies to the slider.
        viewModel.setup()

        binding.accuracySettingsSbPrecision.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                // Only user drags count as changes, so the progress set from the observer is
                // ignored.
                if(fromUser) {
                    viewModel.updateThreshold(value)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Returns whether there are unsaved changes. If there are, it shows the dialog: confirming
     * saves, and the save then closes the screen, while declining runs dismiss.
     */
    fun areChangesDetected(dismiss: () -> Unit): Boolean =
        viewModel.hasChangedValue.also { changeDetected ->
            if (changeDetected) {
                showChangesDialog(
                    onPositiveClick = { viewModel.save() },
                    onNegativeClick = { dismiss() }
                )
            }
        }

    private fun initializeSaveButton() {
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.also { button ->
            button.isVisible = true
            button.onClick { viewModel.save() }
        }

        setSaveButtonEnabled(false)
    }

    internal fun setSaveButtonEnabled(isEnabled: Boolean) {
        // Looks up the action button in the hosting activity's toolbar. If there is no activity or
        // no such view, nothing happens.
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.also { button ->
            button.isEnabled = isEnabled
            button.alpha = when(button.isEnabled) {
                true -> 1F
                else -> Constants.DISABLED_OPACITY
            }
        }
    }

    companion object {
        fun newInstance() = AccuracySettingsFragment()
    }
}
