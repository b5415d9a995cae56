/*
 * Feeds a view pager two pages of StateInfoFragment for one year and one stateId, built with true
 * for page 0 and false otherwise, titled with the same actual and planned strings as the list
 * pager.
 */
package com.quavozo.taxbird.ui.adapters.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.fragments.main.state_info.StateInfoFragment

class SimpleStateFragmentPagerAdapter (
    var context: Context, fm: FragmentManager,
    var year: String, var stateId: Int
    ): FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Both pages receive the same year and stateId and differ only in the boolean flag.
        return if (position == 0) {
            StateInfoFragment.newInstance(year, true, stateId)
        } else {
            StateInfoFragment.newInstance(year, false, stateId)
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
