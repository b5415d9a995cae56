/*
 * Shows and edits the day threshold and the reverse-count switch for one tax region, starting from
 * the values that newInstance puts in the arguments. onViewCreated fills the views from the
 * arguments, wires the day picker bottom sheet and turns the activity's toolbar action into a save
 * button. A pick from the sheet updates selectedDays. Saving, or confirming the changes dialog,
 * calls EditThresholdVM.updateThreshold. When taxRegionsData emits, the fragment resets its
 * baseline, posts a ThresholdUpdate on EventBus and goes back. areChangesDetected compares the
 * baseline with the current values so a caller can offer to save before leaving.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.threshold.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentEditThresholdBinding
import com.quavozo.taxbird.dataflow.models.ThresholdUpdate
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.onClick

import org.greenrobot.eventbus.EventBus

import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetDays

class EditThresholdFragment : BoundBaseFragment<EditThresholdVM, FragmentEditThresholdBinding>(),
    BottomSheetDays.OnItemClickListener {
    /**
     * The number of days currently chosen. It is sent by saveThreshold and compared against
     * initThreshold to detect changes.
     */
    private var selectedDays: Int = 0
    /**
     * The baseline values come from the arguments. They are moved to the saved values after a
     * successful update.
     */
    private var initThreshold: Int = 0
    private var initIsReverse: Boolean = false

    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentEditThresholdBinding.inflate(inflater, container, false)

    override val viewModelClass = EditThresholdVM::class.java

    override val name get() = getString(R.string.anotherHomeTvTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewIfEmpty runs first, so the setDays call inside parseBundle overwrites its
        // placeholder text and color.
        initViewIfEmpty()
        parseBundle()
        initListeners()
        // The action view belongs to the hosting activity's toolbar. If the fragment is detached
        // or the view is not found, the safe calls skip wiring the save click.
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.apply {
            isVisible = true
            onClick { saveThreshold() }
        }
    }

    override val observeLiveData: (EditThresholdVM.() -> Unit) = {
        taxRegionsData.observe(this@EditThresholdFragment) {
            initThreshold = selectedDays
            initIsReverse = binding.swIsReverse.isChecked
            EventBus.getDefault().post(ThresholdUpdate())
            onBackPressed()
        }
        progressLiveData.observe(this@EditThresholdFragment) {
            // The header's progress view is visible only while the view model reports loading.
            isLoading -> if (isLoading)
            binding.mainHeader.mainHeaderPv.visibility = View.VISIBLE
        else
            binding.mainHeader.mainHeaderPv.visibility = View.GONE
        }
    }


    override fun onDaysChoosed(days: Int) {
        selectedDays = days
        setDays(days)
    }

    private fun parseBundle() {
        initThreshold = requireArguments().getInt(EXTRA_DAYS_COUNT)
        initIsReverse = requireArguments().getBoolean(EXTRA_IS_REVERSE)
        selectedDays = requireArguments().getInt(EXTRA_DAYS_COUNT)
        binding.swIsReverse.isChecked = requireArguments().getBoolean(EXTRA_IS_REVERSE)
        setDays(requireArguments().getInt(EXTRA_DAYS_COUNT))
        binding.mainHeader.mainHeaderTvTitle.text =
            getString(R.string.f_threshold, requireArguments().getString(EXTRA_COUNTRY_NAME))
    }

    private fun initViewIfEmpty() {
        binding.tvDays.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorBtnPressed
            )
        )
        binding.tvDays.text = getString(R.string.select_number_of_days)
    }

    private fun setDays(days: Int) {
        binding.tvDays.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        )
        // The text depends on the count: -1 gets the no-threshold text, 1 the singular form, and
        // any other value such as 5 the plural form.
        binding.tvDays.text = when (days) {
            -1 -> getString(R.string.no_threshold, days)
            1 -> getString(R.string.f_day, days)
            else -> getString(R.string.f_days, days)
        }
    }

    fun saveThreshold() {
        viewModel.updateThreshold(
            requireArguments().getInt(EXTRA_RESIDENCE_ID),
            selectedDays,
            binding.swIsReverse.isChecked
        )
    }

    private fun initListeners() {
        binding.llDays.onClick {
            showDaysMenu()
        }
    }

    private fun showDaysMenu() {
        // The fragment registers itself as the listener so that onDaysChoosed receives the chosen
        // count.
        val bottomSheetDays = BottomSheetDays().apply {
            onItemClickListener = this@EditThresholdFragment
        }
        bottomSheetDays.show(
            activity?.supportFragmentManager!!,
            bottomSheetDays.tag
        )
    }

    /**
     * Returns true and shows the changes dialog when either the switch or the day count differs
     * from the baseline. The dialog is given a save action that sends the current values, and a
     * second action that runs dismiss. Returns false with no dialog when nothing changed.
     */
    fun areChangesDetected(dismiss: () -> Unit): Boolean {
        return if ((initIsReverse != binding.swIsReverse.isChecked) || (initThreshold != selectedDays)) {
            showChangesDialog({
                viewModel.updateThreshold(
                    requireArguments().getInt(EXTRA_RESIDENCE_ID),
                    selectedDays,
                    binding.swIsReverse.isChecked
                )
            }) { dismiss() }
            true
        } else
            false
    }

    private fun getValue(input: String?) = input ?: ""

    companion object {
        private const val EXTRA_RESIDENCE_ID = "extra_residence_id"
        private const val EXTRA_COUNTRY_NAME = "extra_country_name"
        private const val EXTRA_DAYS_COUNT = "extra_days_count"
        private const val EXTRA_IS_REVERSE = "extra_is_reverse"

        /**
         * Packs the residence ID, country name, day count and reverse flag under the private keys
         * that parseBundle and the save calls read back.
         */
        fun newInstance(
            residenceId: Int,
            countryName: String,
            days: Int,
            isReverse: Boolean
        ): EditThresholdFragment {
            val args = Bundle().apply {
                putInt(EXTRA_RESIDENCE_ID, residenceId)
                putString(EXTRA_COUNTRY_NAME, countryName)
                putInt(EXTRA_DAYS_COUNT, days)
                putBoolean(EXTRA_IS_REVERSE, isReverse)
            }
            return EditThresholdFragment().apply { arguments = args }
        }
    }
}
