/*
 * Supplies a two-page pager of LocationLogsFragment instances. Page 0 is created with true and
 * titled with the server-logs string, and page 1 is created with false and titled with the
 * local-logs string.
 */
package com.quavozo.taxbird.ui.adapters.location_logs

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.fragments.main.profile.location_logs.LocationLogsFragment

class SimpleLogsFragmentPagerAdapter constructor(var context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        // getCount limits positions to 0 and 1, so any position other than 0 produces the false
        // instance.
        return if(position == 0) {
            LocationLogsFragment.newInstance(true)
        } else{
            LocationLogsFragment.newInstance(false)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The null branch is reached only for positions outside the two counted pages.
        return when (position) {
            0 -> context.getString(R.string.logsTitleServer)
            1 -> context.getString(R.string.logsTitleLocal)
            else -> null
        }
    }

    override fun getCount(): Int = 2
}
