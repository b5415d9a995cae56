/*
 * Shows a single alert passed in as a parcelable argument. It marks the alert read, fills in its
 * date, subject and HTML message, then picks a detail panel by notification type: a state
 * threshold panel that opens state info, a subscription panel with days left, or neither.
 * onViewCreated stores the argument in model, which the click handlers and the delete dialog later
 * reuse. Deletion goes through the view model, and its deleteNotificationData result pops the
 * screen. An OK result from the subscription activity rebuilds the subscription panel.
 */
package com.quavozo.taxbird.ui.fragments.main.alerts.alert_info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentAlertInfoBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.subs.SubsActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.state_info.StateInfoContainerFragment
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.onOfflineClick
import com.quavozo.taxbird.util.snackbar

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class AlertInfoFragment : BoundBaseFragment<AlertInfoVM, FragmentAlertInfoBinding>() {
    override val name: String get() = getString(R.string.profileTvNotifications)
    override val viewModelClass = AlertInfoVM::class.java

    /**
     * The toolbar and status bar are recoloured, and the scroll listener that forwards scrollY to
     * MainActivity is attached, only when toolbarData emits.
     */
    override val observeLiveData: (AlertInfoVM) -> Unit = {
        it.toolbarData.observe(this) {
            (activity?.findViewById(R.id.mainToolbar) as Toolbar?)?.setBackgroundResource(R.color.colorBtnPressed)
            MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.colorBtnPressed)
            binding.missingPlannerNsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY,  _, _ ->
                (activity as MainActivity?)?.onFragmentScrolled(scrollY)
            })
        }

        it.deleteNotificationData.observe(this, Observer { onBackPressed() })
    }

    /**
     * Set in onViewCreated, so the click handlers and the delete dialog that read it work only
     * after the view has been created.
     */
    lateinit var model: AlertsModel

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAlertInfoBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initToolbar()

        // The !! throws if the fragment was built without newInstance or without this argument.
        model = arguments?.getParcelable(ARG_ALERT_MODEL)!! // parceled model
        viewModel.markNotificationAsRead(model.getNotificationID())
        // The server time string is converted to millis and then formatted as month, day and year;
        // a null date throws here.
        binding.alertInfoTvDate.text = DateUtilities
            .getDateFormatFromMillis("MMM dd, yyyy", DateUtilities.getMillisFromServerTime(model.getDate()!!)) //assign date
        binding.alertInfoTvSubject.text = model.getSubject() // set subject to view
        binding.alertInfoTvMessage.text = Html.fromHtml(model.getMessage()) // set message to view in html format

        // A type not matched by any branch leaves both panels as the layout inflates them.
        when (model.getNotificationTypeID()) { // showing apt sub types viewgroups
            // These types show the threshold panel. The subscription panel becomes INVISIBLE, so
            // it still takes up space. The title names the state found by the first Realm
            // CountryStateModel with a matching stateID; if none is found, a null name is
            // formatted into the string.
            1,2,9,10,11 -> {
                binding.alertInfoClSubs.root.visibility = View.INVISIBLE
                binding.alertInfoClThreshold.root.visibility = View.VISIBLE
                binding.alertInfoClThreshold.itemAlertMissingDaysTvTitle.text = getString(
                    R.string.alertInfoTvThreshold,
                    CountryStateModel().queryFirst { equalTo("stateID", model.getStateID()) }?.name
                )
                binding.alertInfoClThreshold.itemAlertMissingDaysTvHint.text = getString(R.string.alertInfoTvThresholdHint)

                binding.alertInfoClThreshold.root.onClick {
                    // Opens state info for the current calendar year and this alert's stateID.
                    addFragmentSafely(
                        StateInfoContainerFragment.newInstance(
                            Calendar.getInstance().get(Calendar.YEAR).toString(),
                            model.getStateID(),
                            true
                        ),
                        "container_state_info",
                        false,
                        true,
                        R.id.container,
                        exitAnimation = R.anim.anim_fade_out,
                        popExitAnimation = R.anim.anim_fade_out
                    )
                }
            }
            3,4,5 -> {
                initSubsView()
            }
            // Both panels are hidden, but only the threshold panel gives up its space.
            6,8,7 -> {
                binding.alertInfoClSubs.root.visibility = View.INVISIBLE
                binding.alertInfoClThreshold.root.visibility = View.GONE
            }
        }
        binding.alertInfoLlDelete.onOfflineClick({ showDeletingDialog() }, this) // setting dialog on clicking remove btn
    }

    /**
     * Also called again from onActivityResult after a successful subscription, so it rereads
     * userModel each time.
     */
    private fun initSubsView() {
        binding.alertInfoClThreshold.root.visibility = View.GONE
        binding.alertInfoClSubs.itemAlertSubIvArrow.visibility = View.VISIBLE
        // init subscription view with n days left count
        val userModel = (viewModel.dataManager.userModel)!!
        // difference in days with the start of the day
        val diff = DateTime(userModel.expirationDate!!).withTimeAtStartOfDay().minus(DateTime.now().withTimeAtStartOfDay().millis).millis
        // toDays truncates, so a zero or negative difference falls into the expired text below.
        val daysLeft = TimeUnit.MILLISECONDS.toDays(diff)

        // A user with no store product ID gets the trial texts, and tapping the panel opens
        // SubsActivity for a result.
        if (userModel.storeProductID.isNullOrEmpty()) { // if user on trial version
            binding.alertInfoClSubs.itemAlertSubTvDaysLeft.text = if (daysLeft <= 0)
                getString(R.string.profileTvTrialSubscriptionExpired)
            else getString(R.string.itemAlertSubTvDaysLeft, daysLeft)

            binding.alertInfoClSubs.root.onClick {
                startActivityForResult(activity?.createIntent(SubsActivity::class.java), SubsActivity.REQ_SUBS_CODE)
            }

        } else {
            binding.alertInfoClSubs.itemAlertSubTvDaysLeft.text = if (daysLeft <= 0)
                getString(R.string.profileTvSubscriptionExpired)
            else getString(R.string.profileTvSubscriptionStatusSubsPlaceholder, daysLeft)

            // For a paid subscription, only a store name of "Google" opens the Play subscriptions
            // page; any other store shows a snackbar. A null storeName throws.
            binding.alertInfoClSubs.root.onClick {
                if (userModel.storeName!!.contentEquals("Google"))
                    MiscellaneousUtils.openPlayMarketSubs(requireContext())
                else
                    snackbar(R.string.snackBarMsgSubsFromAppStore)
            }
        }
    }

    private fun showDeletingDialog() {
        // showing confirm dialog on deleting
        showAlertDialog (
            "",
            getString(R.string.dialogTitleSure),
            true,
            getString(R.string.ok),
            { dialog, _ ->
                dialog.dismiss()
                // The removal result comes back through deleteNotificationData, which triggers
                // onBackPressed.
                viewModel.deleteNotification(model.getNotificationID())
            },
            getString(R.string.cancel),
            { dialog, _ -> dialog.dismiss() }
        )
    }

    fun onBackEvent() {
        // Posts a new, empty AlertsModel to the default EventBus.
        EventBus.getDefault().post(AlertsModel())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes or results fall through to the superclass untouched.
        if (requestCode == SubsActivity.REQ_SUBS_CODE && resultCode == Activity.RESULT_OK) {
            initSubsView()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val ARG_ALERT_MODEL = "arg_alert_model"

        /**
         * Wraps the alert in the argument bundle that onViewCreated later requires.
         */
        fun newInstance(alertsModel: AlertsModel) = AlertInfoFragment().apply {
            val bundle = Bundle()

            bundle.putParcelable(ARG_ALERT_MODEL, alertsModel)
                arguments = bundle
        }
    }
}
