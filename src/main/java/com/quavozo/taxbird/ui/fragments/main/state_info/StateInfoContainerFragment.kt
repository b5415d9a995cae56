/*
 * Hosts a tabbed ViewPager of per-state pages for one year and state, which are taken from the
 * arguments built by newInstance. onViewCreated reads those arguments, builds the pager adapter
 * and asks the view model to post a value. The observer of that value then places the activity's
 * floating action button. fragPosition tracks the page in view through the page listener and is
 * reapplied in onResume. While the fragment is started, it listens on the default EventBus for a
 * sticky YearModel, which rebuilds the adapter for that year.
 */
package com.quavozo.taxbird.ui.fragments.main.state_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentMainBinding
import com.quavozo.taxbird.dataflow.models.YearModel
import com.quavozo.taxbird.ui.adapters.main.SimpleStateFragmentPagerAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.MiscellaneousUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("DEPRECATION")
class StateInfoContainerFragment :
    BoundBaseFragment<StateInfoContainerVM, FragmentMainBinding>(), ViewPager.OnPageChangeListener {

    /**
     * -1 stands for no state, matching what newInstance stores for a null stateId.
     */
    var stateId: Int = -1
    lateinit var adapter: SimpleStateFragmentPagerAdapter
    var fragPosition: Int = 0
    var pickedYear: String = "2019"
    override val viewModelClass = StateInfoContainerVM::class.java
    /**
     * The value in fieldsData is never read here; any posted value, such as the empty string from
     * initCheck, just triggers initFab.
     */
    override val observeLiveData: (StateInfoContainerVM.() -> Unit) = {
        fieldsData.observe(this@StateInfoContainerFragment) {
            initFab()
        }
    }

    companion object {
        const val ARG_YEAR = "arg_year"
        const val ARG_STATE_ID = "arg_state_id"
        const val ARG_IS_ACTUAL = "arg_is_actual"

        fun newInstance(
            year: String, stateId: Int?,
            isActualClicked: Boolean
        ): StateInfoContainerFragment {
            val args = Bundle()
            val fragment = StateInfoContainerFragment()
            args.putString(ARG_YEAR, year)
            if (stateId == null) {
                args.putInt(ARG_STATE_ID, -1)
            } else {
                args.putInt(ARG_STATE_ID, stateId)
            }
            args.putBoolean(ARG_IS_ACTUAL, isActualClicked)
            fragment.arguments = args
            return fragment

        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMainBinding {
        return FragmentMainBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // postValue hands the value over on the main thread later, so initFab runs after this
        // method rather than inside it.
        viewModel.initCheck()
        // Both arguments are required; a fragment created without newInstance fails these non-null
        // assertions.
        stateId = arguments!!.getInt(ARG_STATE_ID)
        pickedYear = arguments!!.getString(ARG_YEAR)!!
        MiscellaneousUtils.changeStatusBarColor(
            requireContext(),
            activity?.window,
            R.color.colorPrimary
        )
        initVpAdapter(pickedYear)
        // initVpAdapter has already added this fragment as a page listener, so opening page 1 here
        // also sets fragPosition to 1. onResume then keeps the second tab instead of going back to
        // 0.
        if (!arguments?.getBoolean(ARG_IS_ACTUAL)!!) {
            binding.mainFragVp.setCurrentItem(1, false)
        }
    }

    fun initFab() {
        // The button lives in the host activity's layout, so this needs an activity with mainFab;
        // otherwise the assertion throws.
        val fab = activity?.findViewById<FloatingActionButton>(R.id.mainFab)!!
        val layoutParams = fab.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.endToEnd = R.id.container
        layoutParams.bottomToBottom = R.id.container
        // Clearing top and start leaves the button pinned only to the container's bottom and end
        // edges.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
        fab.layoutParams = layoutParams
        fab.elevation = resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()
        fab.visibility = View.VISIBLE
        fab.requestLayout()
    }

    private fun initVpAdapter(year: String) {
        adapter = SimpleStateFragmentPagerAdapter(
            requireContext(),
            childFragmentManager,
            year, stateId
        )
        binding.mainFragVp.adapter = adapter
        binding.mainFragVp.addOnPageChangeListener(this)
        // The parent does not save the pager's own state, so the shown page is restored from
        // fragPosition in onResume instead.
        binding.mainFragVp.setSaveFromParentEnabled(false)
        binding.mainFragTl.setupWithViewPager(binding.mainFragVp)
    }

    override val name: String get() {
        return "Main"
    }

    @Subscribe(sticky = true)
    fun onReloadNeeded(year: YearModel) {
        initVpAdapter(year.year)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding.mainFragVp.setCurrentItem(fragPosition, false)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        fragPosition = position
    }

    override fun onPageSelected(position: Int) {
        fragPosition = position
    }

}
