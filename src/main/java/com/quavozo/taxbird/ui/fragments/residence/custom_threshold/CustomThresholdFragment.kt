/*
 * Lets the user edit one residence's day threshold and reverse flag, then sends the change and
 * closes the screen. newInstance packs the residence id, country name, starting days and reverse
 * flag into arguments, and onViewCreated reads them into the views and selectedDays. Tapping the
 * days row opens BottomSheetDays, whose choice comes back through onDaysChoosed. The Next button
 * passes the id, selectedDays and the switch state to CustomThresholdVM.updateThreshold; when
 * taxRegionsData emits, a ThresholdUpdate is posted on EventBus and the screen goes back.
 */
package com.quavozo.taxbird.ui.fragments.residence.custom_threshold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentCustomThresholdBinding
import com.quavozo.taxbird.dataflow.models.ThresholdUpdate
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.onClick
import org.greenrobot.eventbus.EventBus
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetDays

class CustomThresholdFragment : BoundBaseFragment<CustomThresholdVM, FragmentCustomThresholdBinding>(),
    BottomSheetDays.OnItemClickListener {
    /**
     * This is the days value Next sends. It is set from the arguments and then by each sheet
     * choice; Bundle.getInt gives 0 if the key is absent.
     */
    private var selectedDays = 0

    override val observeLiveData: (CustomThresholdVM.() -> Unit) = {
        taxRegionsData.observe(this@CustomThresholdFragment) {
            EventBus.getDefault().post(ThresholdUpdate())
            onBackPressed()
        }
        progressLiveData.observe(this@CustomThresholdFragment){
            if (it){
                binding.headerLoginProgress.visibility = View.VISIBLE
            } else {
                binding.headerLoginProgress.visibility = View.GONE
            }
        }
    }

    override val viewModelClass = CustomThresholdVM::class.java

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomThresholdBinding {
        return FragmentCustomThresholdBinding.inflate(inflater, container, false)
    }

    override val name: String get() {
        return getString(R.string.anotherHomeTvTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the placeholder goes first, parseBundle then replaces it with the
        // argument's days, and listeners are attached once the state is filled.
        initViewIfEmpty()
        parseBundle()
        initListeners()
    }

    override fun onDaysChoosed(days: Int) {
        // The field is what Next sends, while setDays only changes the label.
        selectedDays = days
        setDays(days)
    }

    private fun parseBundle() {
        selectedDays = requireArguments().getInt(EXTRA_DAYS_COUNT)
        binding.swIsReverse.isChecked = requireArguments().getBoolean(EXTRA_IS_REVERSE)
        setDays(requireArguments().getInt(EXTRA_DAYS_COUNT))

        binding.headerLoginTvTitle.text = getString(
            R.string.f_threshold,
            requireArguments().getString(EXTRA_COUNTRY_NAME)
        )
    }

    private fun initViewIfEmpty() {
        binding.tvDays.text = getString(R.string.select_number_of_days)
    }

    /**
     * Picks the string by count: 1 gives f_day with 1, 5 gives f_days with 5, and -1 shows
     * no_threshold.
     */
    private fun setDays(days: Int) {
        binding.tvDays.text = getString(
            when (days) {
                -1 -> R.string.no_threshold
                1 -> R.string.f_day
                else -> R.string.f_days
            },
            days
        )
    }

    private fun initListeners() {
        binding.llDays.onClick { showDaysMenu() }
        binding.residenceHintIvBack.onClick { onBackPressed() }
        binding.btnNext.onClick {
            // The residence id comes from the arguments, but days and the reverse flag are read at
            // click time, so the last sheet choice and switch state are what gets sent.
            viewModel.updateThreshold(
                requireArguments().getInt(EXTRA_RESIDENCE_ID),
                selectedDays,
                binding.swIsReverse.isChecked,
            )
        }
    }

    private fun showDaysMenu() {
        BottomSheetDays().apply {
            // The listener is set before the sheet is shown so that its pick reaches
            // onDaysChoosed.
            onItemClickListener = this@CustomThresholdFragment
            show(this@CustomThresholdFragment.activity?.supportFragmentManager!!, tag)
        }
    }

    companion object {
        private const val EXTRA_RESIDENCE_ID = "extra_residence_id"
        private const val EXTRA_COUNTRY_NAME = "extra_country_name"
        private const val EXTRA_DAYS_COUNT = "extra_days_count"
        private const val EXTRA_IS_REVERSE = "extra_is_reverse"
        /**
         * Builds the fragment with the four arguments that parseBundle and the Next click later
         * read back through requireArguments.
         */
        fun newInstance(
            residenceId: Int,
            countryName: String,
            days: Int,
            isReverse: Boolean
        ) = CustomThresholdFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_RESIDENCE_ID, residenceId)
                putString(EXTRA_COUNTRY_NAME, countryName)
                putInt(EXTRA_DAYS_COUNT, days)
                putBoolean(EXTRA_IS_REVERSE, isReverse)
            }
        }
    }
}
