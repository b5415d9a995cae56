/*
 * Edit-profile screen: on view creation it asks EditProfileVM for the user profile, and each
 * userData emission fills the four text fields, the email-verification label and the click
 * handlers. The toolbar action and the save-changes dialog both send the trimmed field text to
 * updateUserProfile. A successful update arrives through editProfileData, which hides the progress
 * bar, posts the new model on the EventBus default bus and navigates back. userModel is the shared
 * baseline that areChangesDetected compares against, so the host can warn before leaving with
 * unsaved edits.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.edit_profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentEditProfileBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.activities.login.LoginActivity
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.snackbar
import org.greenrobot.eventbus.EventBus

class EditProfileFragment : BoundBaseFragment<EditProfileVM, FragmentEditProfileBinding>() {

    companion object {
        fun newInstance() = EditProfileFragment()
    }

    /**
     * Holds the last loaded or saved profile. It is null until userData first emits, and in that
     * case every field is compared against an empty string.
     */
    var userModel: UserModel? = null


    override val viewModelClass: Class<EditProfileVM> = EditProfileVM::class.java
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditProfileBinding {
        return FragmentEditProfileBinding.inflate(inflater, container, false)
    }

    override val name: String
        get() = getString(R.string.mainTvTitleProfileSettings)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainHeader.mainHeaderTvTitle.text = name

        MiscellaneousUtils.changeStatusBarColor(
            requireContext(),
            activity?.window,
            R.color.mainColorBackground
        )
        // Forwards the vertical scroll offset to the host activity on each scroll change.
        binding.editProfileNsv.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            (activity as MainActivity?)?.onFragmentScrolled(scrollY)
        }
        // The result comes back through userData, which triggers initFields, so the fields stay
        // empty until then.
        viewModel.getUserProfile()

    }

    override val observeLiveData: (EditProfileVM) -> Unit = { vm ->
        with(vm) {
            userData.observe(this@EditProfileFragment) { userModel ->
                initFields(userModel)
            }

            // Stores the saved model first so that a later areChangesDetected call compares
            // against the new values, and only then leaves the screen.
            editProfileData.observe(this@EditProfileFragment) { userModel ->
                this@EditProfileFragment.userModel = userModel
                activity?.findViewById<ProgressBar>(R.id.mainProgress)?.visibility = View.GONE
                EventBus.getDefault().post(userModel)
                activity?.onBackPressed()
            }
            // Shows the message from the verification request in a snackbar.
            emailVerification.observe(this@EditProfileFragment) { messageModel ->
                this@EditProfileFragment.snackbar(messageModel.message!!)
            }
            // Toggles the activity's shared mainProgress bar rather than a view owned by this
            // fragment.
            progressLiveData.observe(this@EditProfileFragment) {
                if (it) activity?.findViewById<ProgressBar>(R.id.mainProgress)?.visibility =
                    View.VISIBLE
                else activity?.findViewById<ProgressBar>(R.id.mainProgress)?.visibility =
                    View.GONE
            }
        }
    }

    private fun initFields(user: UserModel?) {
        // Sets the baseline before filling the fields, so right after loading the trimmed field
        // text matches userModel and no change is detected.
        userModel = user
        binding.editProfileEtFirstName.setText(user?.firstName)
        binding.editProfileEtLastName.setText(user?.lastName)
        binding.editProfileEtEmail.setText(user?.email)
        binding.editProfileEtPhone.setText(user?.phone)

        // Only an explicit true counts as verified. A null user or a null flag shows the red
        // unverified label and the resend button.
        if (user?.isEmailVerified == true) {
            binding.editProfileTvUnverified.text =
                getString(R.string.editProfileTvVerified)
            binding.editProfileTvUnverified.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.mainTextColorGreen
                )
            )
            binding.editProfileBtnResend.visibility = View.GONE
        } else {
            binding.editProfileTvUnverified.text =
                getString(R.string.editProfileTvUnverified)
            binding.editProfileTvUnverified.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.mainTextColorRed
                )
            )
            binding.editProfileBtnResend.visibility = View.VISIBLE
        }
        // The action view belongs to the activity, so its click handler is attached again each
        // time userData emits. Every tap sends the current trimmed text of all four fields.
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.let {
            it.visibility = View.VISIBLE
            it.onClick {
                viewModel.updateUserProfile(
                    requireContext(),
                    binding.editProfileEtFirstName.text.toString().trim(),
                    binding.editProfileEtLastName.text.toString().trim(),
                    binding.editProfileEtEmail.text.toString().trim(),
                    binding.editProfileEtPhone.text.toString().trim()
                )
            }
        }

        binding.editProfileBtnResend.onClick {
            viewModel.sendEmailVerification()
        }

        binding.editProfileBtnDelete.onClick {
            showConfirmDeleteDialog()
        }
    }

    /**
     * Deletion runs only from the positive button. The dialog is dismissed right away, without
     * waiting for deleteUserProfile to call back.
     */
    private fun showConfirmDeleteDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(requireContext().getString(R.string.confirm_delete_dialog_title))
            .setMessage(requireContext().getString(R.string.confirm_delete_dialog_message))
            .setCancelable(true)
            .setPositiveButton(requireContext().getString(R.string.confirm_delete_dialog_positive)) { dialog, _ ->
                viewModel.deleteUserProfile {
                    // NEW_TASK with CLEAR_TASK removes the existing task, so back navigation
                    // cannot return to the deleted account's screens.
                    requireContext().createIntent(LoginActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(this)
                    }
                }
                dialog.dismiss()
            }
            .setNegativeButton(requireContext().getString(R.string.confirm_delete_dialog_negative)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    // Shows the save-changes dialog and returns true when any field differs from the loaded profile.
    fun areChangesDetected(dismiss: () -> Unit):Boolean{
        // Compares trimmed field text with the null-mapped baseline. For example, a null lastName
        // against an empty field gives "" == "" (no change), and " Ann " trims to "Ann", which
        // equals a stored "Ann".
        return if (
            getValue(userModel?.firstName) != binding.editProfileEtFirstName.text.toString().trim()
            || getValue(userModel?.lastName) != binding.editProfileEtLastName.text.toString().trim()
            || getValue(userModel?.email) != binding.editProfileEtEmail.text.toString().trim()
            || getValue(userModel?.phone) != binding.editProfileEtPhone.text.toString().trim()
        ) {
            // Saving uses the same update path as the toolbar action, so a successful save also
            // goes through editProfileData and navigates back. Declining calls the caller's
            // dismiss callback.
            showChangesDialog(onPositiveClick = {
                viewModel.updateUserProfile(
                    requireContext(),
                    binding.editProfileEtFirstName.text.toString().trim(),
                    binding.editProfileEtLastName.text.toString().trim(),
                    binding.editProfileEtEmail.text.toString().trim(),
                    binding.editProfileEtPhone.text.toString().trim()
                )
            }, onNegativeClick = {
                dismiss()
            })
           true
        } else false
    }

    /**
     * Maps null to "", so a missing profile value counts as equal to an empty field.
     */
    private fun getValue(input: String?): String {
       return input ?: ""
    }
}
