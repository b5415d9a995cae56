/*
 * Shows the location-log pages in a ViewPager paired with a tab strip, with the pages supplied by
 * SimpleLogsFragmentPagerAdapter through the child fragment manager. The fragment listens to its
 * own pager, keeps the current page index in fragPosition and jumps back to that page on each
 * resume. It binds MainViewModel but observes nothing from it.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.location_logs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentMainBinding
import com.quavozo.taxbird.ui.adapters.location_logs.SimpleLogsFragmentPagerAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.MainViewModel
import com.quavozo.taxbird.util.MiscellaneousUtils

class LocationLogsContainerFragment : BoundBaseFragment<MainViewModel, FragmentMainBinding>(),
    ViewPager.OnPageChangeListener {
    companion object {
        fun newInstance(): LocationLogsContainerFragment {
            return LocationLogsContainerFragment()
        }
    }

    lateinit var adapter: SimpleLogsFragmentPagerAdapter
    var fragPosition: Int = 0
    override val viewModelClass: Class<MainViewModel> = MainViewModel::class.java
    override val observeLiveData: (MainViewModel) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MiscellaneousUtils.changeStatusBarColor(
            requireContext(),
            activity?.window,
            R.color.colorPrimary
        )
        binding.mainFragTl.setBackgroundResource(R.color.mainColorBackground)
        initVpAdapter()
    }

    override val name: String get() {
        return "Main"
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainBinding {
        return FragmentMainBinding.inflate(inflater, container, false)
    }

    private fun initVpAdapter() {
        adapter = SimpleLogsFragmentPagerAdapter(requireContext(), childFragmentManager)
        binding.mainFragVp.adapter = adapter
        binding.mainFragVp.addOnPageChangeListener(this)
        // The pager skips the parent's saved-state restore, so fragPosition is what brings back
        // the last page shown.
        binding.mainFragVp.isSaveFromParentEnabled = false
        // The tabs take their count and titles from the adapter attached just above, so the
        // adapter must be set before this call.
        binding.mainFragTl.setupWithViewPager(binding.mainFragVp)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // During a swipe, position is the leftmost visible page, so the stored index follows the
        // drag and not only the settled selection.
        fragPosition = position
    }

    override fun onPageSelected(position: Int) {
        fragPosition = position
    }

    override fun onResume() {
        super.onResume()
        // Passing false jumps to the page without the scroll animation.
        binding.mainFragVp.setCurrentItem(fragPosition, false)
    }

}
