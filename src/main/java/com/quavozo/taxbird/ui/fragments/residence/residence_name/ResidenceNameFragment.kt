/*
 * Lets the user name a residence or other location, either creating a new one or editing a
 * ResidenceModel passed in the arguments, and then opens the next screen. The layout depends on
 * whether the host ResidenceActivity is in the settings flow. Both layouts are wrapped in one
 * ResidenceNameViewBinding, so the rest of the code uses a single type, and views missing from a
 * layout come back as null. Between onStart and onStop a sticky EventBus subscription stores the
 * address and place id of a chosen place, and these are passed on when a new home is created. When
 * the view model emits proceedToNext, the activity finishes with RESULT_OK.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_name

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentResidenceNameBinding
import com.quavozo.taxbird.databinding.FragmentResidenceNameMainBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.SelectCountryAppFragment
import com.quavozo.taxbird.ui.fragments.residence.my_home.MyHomeFragment
import com.quavozo.taxbird.ui.fragments.residence.select_country.SelectCountryFragment
import com.quavozo.taxbird.ui.shared_parameters.LocationPickerPurpose
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.hideKeyboard
import com.quavozo.taxbird.util.onClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class ResidenceNameFragment : BaseFragment<ResidenceNameVM>() {

    /**
     * Holds the binding only between onCreateView and onDestroyView. The binding getter throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: ResidenceNameViewBinding? = null
    private val binding get() = _binding!!
    /**
     * A non-null value means edit mode. It is read from the arguments in onViewCreated, and the
     * switch listener, onSaveClick and openHomeFrag change it in place.
     */
    private var resModelForEdit: ResidenceModel? = null
    /**
     * Filled only by onMessageEvent, together with currentResidenceGoogleId. Both stay empty
     * strings if no sticky event arrives.
     */
    private var resAddress = ""
    private var currentResidenceGoogleId = ""


    companion object {

        const val ARG_RES_MODEL = "arg_res_model"
        const val ARG_IS_OTHER = "arg_is_other"

        /**
         * Stores the model, which may be null, and the other-location flag in the arguments
         * bundle, so onViewCreated can read them back even after the fragment is recreated.
         */
        fun newInstance(
            residenceModel: ResidenceModel?,
            isOtherLocation: Boolean = false
        ): ResidenceNameFragment {

            val paramBundle = Bundle()
            val fragment = ResidenceNameFragment()
            paramBundle.putParcelable(ARG_RES_MODEL, residenceModel)
            paramBundle.putBoolean(ARG_IS_OTHER, isOtherLocation)
            fragment.arguments = paramBundle

            return fragment
        }
    }

    override val viewModelClass: Class<ResidenceNameVM> = ResidenceNameVM::class.java

    override val observeLiveData: ResidenceNameVM.() -> Unit = {

        proceedToNext.observe(this@ResidenceNameFragment) {
            // Reports success to the activity that started this one before closing it.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        progressLiveData.observe(this@ResidenceNameFragment) { pleaseShow ->
            if (pleaseShow)
                // INVISIBLE is used instead of GONE, so hiding the progress indicator does not
                // shift the header layout.
                binding.headerLoginProgress.visibility = View.VISIBLE
            else
                binding.headerLoginProgress.visibility = View.INVISIBLE
        }
    }

    override val name: String get() = getString(R.string.residenceHintTvTitle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Requires a ResidenceActivity host: the cast throws ClassCastException under any other
        // activity. The settings flow gets the main layout and every other case gets the
        // onboarding layout.
        _binding = if ((activity as ResidenceActivity).isSettingsFlow) {
            ResidenceNameMainBinding(
                FragmentResidenceNameMainBinding.inflate(inflater, container, false)
            )
        } else {
            ResidenceNameBinding(
                FragmentResidenceNameBinding.inflate(inflater, container, false)
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive while the
        // fragment instance lives on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Next starts disabled. Only the text watcher or edit mode enables it.
        binding.btnNext.isEnabled = false

        resModelForEdit = arguments?.getParcelable(ARG_RES_MODEL)

        if ((activity as ResidenceActivity).isSettingsFlow) {
            // The title is set in three steps and the last one wins: the flow title first, then
            // the edited model's display name, then the add-location title when ARG_IS_OTHER is
            // true.
            binding.headerLoginTvTitle.text = getString(R.string.addLocation)
        } else {
            binding.headerLoginTvTitle.text = name
        }

        if (resModelForEdit != null) {

            binding.tvSaveResidence?.visibility = View.VISIBLE

            // A null isResidence leaves the switch in its layout default.
            resModelForEdit!!.isResidence?.let {
                binding.swIsResidence?.isChecked = it
            }
            binding.tvSaveResidence?.onClick {
                onSaveClick()
            }
            // This runs before the text watcher is attached below, so setting the text does not
            // enable Next by itself. That is why the next line enables it explicitly.
            binding.residenceNameEtName.setText(resModelForEdit?.displayName)
            binding.btnNext.isEnabled = true
            binding.headerLoginTvTitle.text = resModelForEdit?.displayName
        } else {
            binding.tvSaveResidence?.visibility = View.GONE
        }

        // getBoolean returns false when the key is absent, so a fragment built without newInstance
        // keeps the residence texts.
        if (arguments?.getBoolean(ARG_IS_OTHER) == true) {
            binding.headerLoginTvTitle.text = getString(R.string.addLocation)
            binding.residenceNameTilNameBoarding?.hint = getString(R.string.locationNameEtNameHint)
            binding.residenceNameTvHint.text = getString(R.string.locationNameTvHint)
        }

        binding.ivBack?.onClick { onBackPressed() }
        binding.residenceNameEtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text enables Next, including text made only of spaces.
                binding.btnNext.isEnabled = !s.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.btnNext.onClick {
            // Clears focus from the name field before the next fragment is added on top.
            binding.residenceNameEtName.clearFocus()
            openNextScreen()
        }
        // In edit mode the switch writes straight into the model. In create mode only its checked
        // state is read later, by openHomeFrag.
        binding.swIsResidence?.setOnCheckedChangeListener { _, isChecked ->
            if (resModelForEdit != null) {
                resModelForEdit?.isResidence = isChecked
            }
        }
    }

    /**
     * Copies the current name into the edited model and hands it to the view model. It does
     * nothing when not editing and does not check whether the name is empty.
     */
    fun onSaveClick() {
        if (resModelForEdit != null) {
            resModelForEdit?.displayName = binding.residenceNameEtName.text.toString()
            viewModel.updateResidence(resModelForEdit!!)
        }
    }

    // Receives the selected place as a sticky event
    @Subscribe(sticky = true)
    fun onMessageEvent(model: ResidenceModel) {
        Timber.e("eventID: " + model.address1)

        // Both fields are force-unwrapped, so an event whose address1 or googlePlaceId is null
        // throws a NullPointerException.
        resAddress = model.address1!!
        currentResidenceGoogleId = model.googlePlaceId!!
    }

    override fun onStart() {
        super.onStart()
        // Because the subscriber is sticky, EventBus delivers the most recent posted
        // ResidenceModel as soon as the fragment registers, so a place chosen earlier still fills
        // resAddress.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun openNextScreen() {
        openHomeFrag()
    }


    /**
     * Picks one of four destinations. Editing, settings flow and switch unchecked or absent leads
     * to the country picker with the model. Editing otherwise leads to MyHomeFragment with the
     * model. A new entry in the settings flow with the switch off leads to the country picker with
     * the typed name. Otherwise a new entry leads to SelectCountryFragment when ARG_IS_OTHER is
     * true, or to MyHomeFragment.
     */
    private fun openHomeFrag() {
        if (resModelForEdit != null) {
            resModelForEdit?.displayName = binding.residenceNameEtName.text.toString()
            // The != true test also holds when the layout has no switch (null), so that case takes
            // the country-picker branch.
            if ((activity as ResidenceActivity).isSettingsFlow && binding.swIsResidence?.isChecked != true) {
                activity?.let {
                    hideKeyboard(this, it, binding.residenceNameEtName)
                }
                addFragmentSafely(
                    fragment = SelectCountryAppFragment.newInstance(
                        purpose = LocationPickerPurpose.LOCATION_TO_TRACK,
                        canGoBack = resModelForEdit != null,
                        residenceModel = resModelForEdit
                    ),
                    tag = "select_state",
                    addToBackStack = true,
                    containerViewId = activityContainerId,
                    enterAnimation = R.anim.slide_in_right,
                    popEnterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_left,
                    popExitAnimation = R.anim.slide_out_left
                )
            } else {
                activity?.let {
                    hideKeyboard(this, it, binding.residenceNameEtName)
                }
                addFragmentSafely(
                    fragment = MyHomeFragment.newInstance(resModelForEdit),
                    tag = "my_home",
                    addToBackStack = true,
                    containerViewId = activityContainerId,
                    enterAnimation = R.anim.slide_in_right,
                    popEnterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_left,
                    popExitAnimation = R.anim.slide_out_left
                )
            }
        } else {
            if ((activity as ResidenceActivity).isSettingsFlow && binding.swIsResidence?.isChecked != true) {
                activity?.let {
                    hideKeyboard(this, it, binding.residenceNameEtName)
                }
                addFragmentSafely(
                    fragment = SelectCountryAppFragment.newInstance(
                        purpose = LocationPickerPurpose.LOCATION_TO_TRACK,
                        canGoBack = true,
                        residenceName = binding.residenceNameEtName.text.toString()
                    ),
                    tag = "select_state",
                    addToBackStack = true,
                    containerViewId = activityContainerId,
                    enterAnimation = R.anim.slide_in_right,
                    popEnterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_left,
                    popExitAnimation = R.anim.slide_out_left
                )
            } else {
                // The first clause is true whenever arguments exist, so the test reduces to the
                // ARG_IS_OTHER flag being true.
                if (arguments?.getBoolean(ARG_IS_OTHER) != null && requireArguments().getBoolean(
                        ARG_IS_OTHER
                    )
                ) {
                    activity?.let {
                        hideKeyboard(this, it, binding.residenceNameEtName)
                    }
                    addFragmentSafely(
                        fragment = SelectCountryFragment.newInstance(binding.residenceNameEtName.text.toString()),
                        tag = "select_state",
                            addToBackStack = true,
                        containerViewId = activityContainerId,
                        enterAnimation = R.anim.slide_in_right,
                        popEnterAnimation = R.anim.slide_in_right,
                        exitAnimation = R.anim.slide_out_left,
                        popExitAnimation = R.anim.slide_out_left
                    )
                } else {
                    activity?.let {
                        hideKeyboard(this, it, binding.residenceNameEtName)
                    }
                    // Passes the typed name with the address and place id from the last sticky
                    // event, which are empty strings if none was received.
                    addFragmentSafely(
                        fragment = MyHomeFragment.newInstance(
                            binding.residenceNameEtName.text.toString(),
                            resAddress,
                            currentResidenceGoogleId,
                            true,
                        ),
                        tag = "my_home",
                            addToBackStack = true,
                        containerViewId = activityContainerId,
                        enterAnimation = R.anim.slide_in_right,
                        popEnterAnimation = R.anim.slide_in_right,
                        exitAnimation = R.anim.slide_out_left,
                        popExitAnimation = R.anim.slide_out_left
                    )
                }
            }
        }
    }

    /**
     * In edit mode it only closes the activity. Otherwise it starts MainActivity, uses a left
     * slide transition in the settings flow, and then finishes the residence activity.
     */
    fun openMainAct() {
        if (resModelForEdit != null) {
            activity?.finish()
        } else {
            startActivity(activity?.createIntent(MainActivity::class.java))
            if ((activity as ResidenceActivity).isSettingsFlow) {
                activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
            }
            activity?.finish()
        }
    }

    fun openResidences() {
        // Ends the activity with RESULT_OK, the same result that proceedToNext produces.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
