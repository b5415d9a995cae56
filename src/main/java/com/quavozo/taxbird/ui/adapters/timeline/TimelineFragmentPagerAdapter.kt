/*
 * Builds the four timeline tabs for a single year inside a FragmentStatePagerAdapter. The tabs are
 * all entries, automatic past entries, plannings and manual past entries. Each page fragment is
 * created through its newInstance factory with the year. Page titles come from string resources in
 * the same order. getItem, getCount and getPageTitle must stay aligned by position.
 */
package com.quavozo.taxbird.ui.adapters.timeline

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.fragments.main.timeline.all.TimelineAllFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.manual.TimelinePastFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.planning.TimelinePlanningsFragment
import com.quavozo.taxbird.util.PastTimelineType

class TimelineFragmentPagerAdapter(
    var context: Context,
    fm: FragmentManager,
    var year: String
) :
    FragmentStatePagerAdapter(fm) {

    /**
     * getItem reads year each time it builds a page, so changing that property affects only pages
     * created afterwards. Any position past 2, in practice only 3, falls through to the manual
     * past page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                TimelineAllFragment.newInstance(year)
            }
            1 -> {
                TimelinePastFragment.newInstance(
                    year,
                    PastTimelineType.AUTOMATIC
                )
            }
            2 -> {
                TimelinePlanningsFragment.newInstance(year)
            }
            else -> TimelinePastFragment.newInstance(
                year, PastTimelineType.MANUAL
            )
        }
    }

    /**
     * Fixed at 4, matching the branches below. Adding a page means adding a case to both getItem
     * and getPageTitle.
     */
    override fun getCount(): Int {
        return 4
    }

    /**
     * Position 1 shows the automatic past page under the "actual" title. Positions above 3 get no
     * title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                context.getString(R.string.timelineTvTitleAll)
            }
            1 -> {
                context.getString(R.string.mainTitleActual)
            }
            2 -> {
                context.getString(R.string.mainTitlePlanned)
            }
            3 -> {
                context.getString(R.string.missingPlannerTvTypeManual)
            }
            else -> null
        }
    }
}
