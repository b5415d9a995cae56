/*
 * Shows year-specific pages in a ViewPager linked to a TabLayout, built by initVpAdapter from a
 * year string. The pager is built first in onViewCreated, then rebuilt when EventBus delivers a
 * YearModel or a sticky IsNeedToReloadDashboard. Events arrive only between onStart and onStop.
 * fragPosition tracks the visible page so onResume can return to it.
 */
package com.quavozo.taxbird.ui.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentMainBinding
import com.quavozo.taxbird.dataflow.models.IsNeedToReloadDashboard
import com.quavozo.taxbird.dataflow.models.YearModel
import com.quavozo.taxbird.ui.adapters.main.SimpleFragmentPagerAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.shared_view_models.UpdateToInternationalVM
import com.quavozo.taxbird.ui.shared_view_models.YearSelectionVM
import com.quavozo.taxbird.util.MiscellaneousUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MainFragment : BoundBaseFragment<MainViewModel, FragmentMainBinding>(), ViewPager.OnPageChangeListener {

    lateinit var adapter: SimpleFragmentPagerAdapter
    var fragPosition = 0
    override val name: String
        get() = "Main"
    override val viewModelClass: Class<MainViewModel> = MainViewModel::class.java
    override val observeLiveData: (MainViewModel) -> Unit = {}

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainBinding =
        FragmentMainBinding.inflate(inflater, container, false)

    private val updateToInternationalVM: UpdateToInternationalVM by activityViewModels()
    private val yearSelectionVM: YearSelectionVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.colorPrimary)
        // With no year chosen in the shared YearSelectionVM, the current calendar year is used as
        // a string.
        var year = yearSelectionVM.selectedYear.value ?: Calendar.getInstance().get(Calendar.YEAR).toString()
        initVpAdapter(year)
    }

    /**
     * Each call builds a new adapter for the given year, swaps it into the same pager and links
     * the tabs again.
     */
    private fun initVpAdapter(year: String) {
        adapter = SimpleFragmentPagerAdapter(requireContext(), childFragmentManager, year)
        binding.mainFragVp.adapter = adapter
        binding.mainFragVp.addOnPageChangeListener(this)
        // keep the pager from restoring its state through the parent
        binding.mainFragVp.setSaveFromParentEnabled(false)
        // Runs after the adapter is set, so the tabs are built from that adapter's pages.
        binding.mainFragTl.setupWithViewPager(binding.mainFragVp)
    }

    /**
     * With the default thread mode, this runs on whichever thread posted the YearModel.
     */
    @Subscribe
    fun onReloadNeeded(year: YearModel) {
        initVpAdapter(year.year)
    }

    /**
     * Being sticky, an event posted while the fragment was stopped is still delivered on the next
     * register in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateNeeded(reload: IsNeedToReloadDashboard) {
        Timber.e("onUpdateNeeded")
        // Removing it makes one posted event cause one rebuild, not another on every later
        // onStart.
        EventBus.getDefault().removeStickyEvent(reload)
        initVpAdapter(Calendar.getInstance().get(Calendar.YEAR).toString())
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        Timber.e("onStop")
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object {
        fun newInstance() = MainFragment()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // During a drag this is the index of the leftmost visible page.
        fragPosition = position
    }

    override fun onPageSelected(position: Int) {
        fragPosition = position
    }

    override fun onResume() {
        super.onResume()
        // Passing false jumps straight to the saved page with no scroll animation.
        binding.mainFragVp.setCurrentItem(fragPosition, false)
        updateToInternationalVM.updateToInternationalIfNeeded()
    }
}
