/*
 * Feeds a view pager two pages of ActualListFragment for the same year, built with true for page 0
 * and false otherwise, titled from the actual and planned string resources.
 */
package com.quavozo.taxbird.ui.adapters.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.fragments.main.actual.ActualListFragment

class SimpleFragmentPagerAdapter (
    var context: Context, fm: FragmentManager,
    var year: String
    ): FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 takes the false branch, but getCount keeps positions to 0 and
        // 1.
        return if (position == 0) {
            ActualListFragment.newInstance(year, true)
        } else {
            ActualListFragment.newInstance(year, false)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.mainTitleActual)
            1 -> context.getString(R.string.mainTitlePlanned)
            else -> null
        }
    }

    override fun getCount(): Int { return 2 }

}
