/*
 * Shows the user's residences in a swipe-to-refresh list, and lets the user add one through a
 * bottom sheet that opens ResidenceActivity for a result, open a residence's detail fragment, or
 * delete a residence after confirming. The view model's LiveData drive the UI: residencesData
 * fills the list or shows the empty text, progressLiveData toggles the header progress bar,
 * updatedData ends loading and goes back, and checkData sets up the floating action button. That
 * button belongs to the activity, so it is repositioned and rewired whenever this fragment comes
 * back on top, and shouldShowMainFab remembers whether scrolling hid it. Between onStart and
 * onStop the fragment is registered on EventBus, so IsResidenceListUpdated events refresh the
 * list.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.my_residences

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentOrderTaxRegionsBinding
import com.quavozo.taxbird.dataflow.models.busevents.IsResidenceListUpdated
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.adapters.my_residences.MyResidencesRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.residence.residence_detail.ResidenceDetailFragment
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetAddResidenceMenu
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyResidencesListFragment : BoundBaseFragment<MyResidencesListVM, FragmentOrderTaxRegionsBinding>(),
    MyResidencesRvAdapter.OnItemClickListener,
    BottomSheetAddResidenceMenu.OnItemClickListener {

    override val viewModelClass: Class<MyResidencesListVM>
        get() = MyResidencesListVM::class.java

    override val observeLiveData: (vm: MyResidencesListVM) -> Unit
        get() = { vm ->
            vm.checkData.observe(this, onCheckDataObserver)
            vm.residencesData.observe(this, onResidencesDataObserver)
            vm.updatedData.observe(this, onUpdatedDataObserver)
            vm.progressLiveData.observe(this, onProgressObserver)
        }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOrderTaxRegionsBinding.inflate(inflater, container, false)

    lateinit var rvAdapter: MyResidencesRvAdapter

    /**
     * Any emission on checkData, null included, runs initCheck.
     */
    private val onCheckDataObserver = Observer<Any?> { initCheck() }

    /**
     * The refresh spinner stops in both branches; a null or empty list shows the empty text
     * instead of the RecyclerView and leaves the adapter's items unchanged.
     */
    private val onResidencesDataObserver = Observer<ArrayList<ResidenceModel>?> { list ->
        binding.orderTaxRegionsSrl.isRefreshing = false
        if (!list.isNullOrEmpty()) {
            binding.orderTaxRegionsRv.isVisible = true
            binding.orderTaxRegionsTvEmpty.isGone = true
            rvAdapter.setItems(list)
        } else {
            binding.orderTaxRegionsTvEmpty.isVisible = true
            binding.orderTaxRegionsRv.isGone = true
        }
    }

    /**
     * The emitted list is ignored: both indicators stop, then the fragment leaves through
     * onBackPressed.
     */
    private val onUpdatedDataObserver = Observer<ArrayList<ResidenceModel>?> {
        binding.orderTaxRegionsSrl.isRefreshing = false
        binding.mainHeader.mainHeaderPv.isGone = true
        onBackPressed()
    }

    /**
     * False makes the bar invisible rather than gone, so it keeps its space in the header.
     */
    private val onProgressObserver = Observer<Boolean?> { isLoading ->
        if(isLoading!!){
            binding.mainHeader.mainHeaderPv.isVisible = true
        }else {
            binding.mainHeader.mainHeaderPv.isInvisible = true
        }
    }

    override val name: String get() {
        return getString(R.string.profileTvResidences)
    }

    /**
     * Requires the activity layout to contain R.id.mainFab. Setting shouldShowMainFab to true here
     * makes later wasPutOnTopOfBackStack calls show the button.
     */
    private fun initCheck() {
        val mainFab = requireActivity().findViewById<FloatingActionButton>(R.id.mainFab)!!
        positionMainFab(mainFab)
        mainFab.onClick { showAddResidence() }

        mainFab.isVisible = true

        shouldShowMainFab = true

        // The sign of dy decides the button's state: scrolling with dy = 12 hides it and stores
        // false, dy = -5 shows it again and stores true, and dy = 0 changes nothing.
        binding.orderTaxRegionsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                when {
                    dy > 0 -> {
                        if (mainFab.isVisible) {
                            shouldShowMainFab = false
                            mainFab.isGone = true
                        }
                    }
                    dy < 0 -> {
                        if (!mainFab.isVisible) {
                            shouldShowMainFab = true
                            mainFab.show()
                        }
                    }
                }
            }
        })
    }

    /**
     * The sheet reports its choice back to this fragment through onAddResidenceClick.
     */
    private fun showAddResidence() {
        val menu = BottomSheetAddResidenceMenu()
        menu.setOnItemClickListener(this@MyResidencesListFragment)
        menu.show(activity?.supportFragmentManager!!, menu.tag)
    }

    /**
     * The result returns to onActivityResult under REQ_CODE_EDIT_RESIDENCE.
     */
    override fun onAddResidenceClick() {
        val intent = activity?.createIntent(ResidenceActivity::class.java)
        intent?.putExtra("extra_is_main_flow", true)
        intent?.putExtra("extra_is_result_needed", true)
        startActivityForResult(intent, REQ_CODE_EDIT_RESIDENCE)
    }

    /**
     * rvAdapter is lateinit and the residences observer calls setItems on it, so it is created
     * here before the first getUserResidences request is sent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.orderTaxRegionsSrl.setOnRefreshListener {
            viewModel.getUserResidences()
        }

        binding.mainHeader.mainHeaderTvTitle.text = name
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.mainColorBackground)

        binding.mainHeader.mainHeaderTvHint.isGone = true

        rvAdapter = MyResidencesRvAdapter()
        rvAdapter.onItemClickListener = this@MyResidencesListFragment
        binding.orderTaxRegionsRv.layoutManager = LinearLayoutManager(context)
        binding.orderTaxRegionsRv.adapter = rvAdapter

        viewModel.getUserResidences()
    }

    /**
     * Because registration lasts only from onStart to onStop, onResidenceListUpdated runs only
     * while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Another screen may have rebound the shared button, so its click handler and constraints are
     * applied again here. It is shown only if it was not hidden by scrolling.
     */
    override fun wasPutOnTopOfBackStack() {
        super.wasPutOnTopOfBackStack()
        val mainFab = requireActivity().findViewById<FloatingActionButton>(R.id.mainFab)!!
        mainFab.onClick { showAddResidence() }
        positionMainFab(mainFab)
        if(shouldShowMainFab) {
            if(!mainFab.isVisible) mainFab.show()
        }
    }

    /**
     * Shows the shared button on every resume, whatever shouldShowMainFab holds.
     */
    override fun onResume() {
        super.onResume()
        activity?.findViewById<FloatingActionButton>(R.id.mainFab)!!.show()
    }

    /**
     * The detail fragment is added into R.id.container and put on the back stack, so back returns
     * to this list.
     */
    override fun onTitleItemClick(model: ResidenceModel) {
        addFragmentSafely(
            ResidenceDetailFragment.newInstance(model),
            "residence_detail",
            allowStateLoss = false,
            addToBackStack = true,
            containerViewId = R.id.container,
            enterAnimation = R.anim.slide_in_right,
            exitAnimation = R.anim.slide_out_left,
            popEnterAnimation = R.anim.slide_in_right,
            popExitAnimation = R.anim.slide_out_left
        )
    }

    /**
     * Only the OK button deletes; residenceID must be non-null at that point.
     */
    override fun onDeleteItemClick(model: ResidenceModel) {
        showAlertDialog(getString(R.string.dialogTitleDeleteLocation),
                        getString(R.string.dialogTitleSure),
                        true,
                        getString(R.string.ok),
                        { dialog, _ ->
                            dialog.dismiss()
                            viewModel.deleteUserLocation(model.residenceID!!)
                        },
                        getString(R.string.cancel),
                        { dialog, _ ->
                            dialog.dismiss()
                        }
        )
    }

    /**
     * EventBus calls this for each posted IsResidenceListUpdated; it uses updateUserResidences
     * rather than getUserResidences.
     */
    @Subscribe
    fun onResidenceListUpdated(model: IsResidenceListUpdated) {
        viewModel.updateUserResidences()
    }

    /**
     * Only an OK result for the add request reloads the list; a cancelled add leaves it as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == REQ_CODE_EDIT_RESIDENCE && resultCode == Activity.RESULT_OK) {
            viewModel.getUserResidences()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The cast requires the button's parent to be a ConstraintLayout. Start and top constraints
     * are cleared so the button is anchored only to the container's bottom-end corner, with
     * margin_primary_2X on both of those sides.
     */
    private fun positionMainFab(mainFab: FloatingActionButton) {
        val params = mainFab.layoutParams as ConstraintLayout.LayoutParams

        params.apply {
            bottomToBottom = R.id.container
            endToEnd = R.id.container
            marginEnd = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
            startToStart = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.UNSET
        }

        mainFab.layoutParams = params

        mainFab.elevation = resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()

        mainFab.requestLayout()
    }

    /**
     * Starts false; initCheck sets it true, and the scroll listener then updates it on each scroll
     * that shows or hides the button.
     */
    internal var shouldShowMainFab = false

    companion object {
        /**
         * Matched in onActivityResult to recognise the result from ResidenceActivity.
         */
        const val REQ_CODE_EDIT_RESIDENCE = 2121
        fun newInstance(): MyResidencesListFragment = MyResidencesListFragment()
    }
}
