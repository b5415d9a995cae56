/*
 * Shows a tabbed ViewPager of timeline pages for one year. The year comes from the activity-shared
 * year selection, or from the current calendar year if nothing is selected. Each adapter build
 * makes this fragment the page listener and links the tab layout to the pager. A sticky YearModel
 * event received while the fragment is started rebuilds the pager for that event's year. The page
 * and scroll callbacks record the last position, and the pager returns to it without animation on
 * resume.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentTimelineBinding
import com.quavozo.taxbird.dataflow.models.YearModel
import com.quavozo.taxbird.ui.adapters.timeline.TimelineFragmentPagerAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.shared_view_models.YearSelectionVM
import com.quavozo.taxbird.util.MiscellaneousUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TimelineContainerFragment : BoundBaseFragment<TimelineContainerVM, FragmentTimelineBinding>(),
    ViewPager.OnPageChangeListener {

    companion object {
        fun newInstance(): TimelineContainerFragment =
            TimelineContainerFragment()
    }

    override val viewModelClass: Class<TimelineContainerVM>
        get() = TimelineContainerVM::class.java

    override val observeLiveData: TimelineContainerVM.() -> Unit = {}

    override val name: String get() = "Main"

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTimelineBinding =
        FragmentTimelineBinding.inflate(inflater, container, false)

    private val yearSelectionVM by activityViewModels<YearSelectionVM>()



    lateinit var adapter: TimelineFragmentPagerAdapter
    /**
     * Last page reported by the pager callbacks; it is kept in memory only, not in saved state.
     */
    var fragPosition: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.colorPrimary)
        val year = yearSelectionVM.selectedYear.value ?: Calendar.getInstance().get(Calendar.YEAR).toString()

        initVpAdapter(year)
    }

    private fun initVpAdapter(year: String) {
        adapter = TimelineFragmentPagerAdapter(requireContext(), childFragmentManager, year)
        binding.mainFragVp.adapter = adapter
        binding.mainFragVp.addOnPageChangeListener(this)
        // Keeps the pager from saving and restoring its own state with the parent hierarchy, so
        // fragPosition alone decides the page shown on resume.
        binding.mainFragVp.setSaveFromParentEnabled(false)
        binding.mainFragTl.setupWithViewPager(binding.mainFragVp)
    }

    /**
     * Because the event is sticky, the latest posted YearModel is also delivered when register is
     * called in onStart, so the pager is rebuilt on each start after such a post.
     */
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

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // During a swipe this is the leftmost visible page, so fragPosition can change before a
        // page is settled.
        fragPosition = position
    }

    override fun onPageSelected(position: Int) {
        fragPosition = position
    }
}
