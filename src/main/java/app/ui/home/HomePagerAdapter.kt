/*
 * Supplies the home pager's pages by position: 0 program, 1 meditation, 2 tools, each created
 * fresh in getItem.
 */
package app.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.channel.program.main.MediationChannelFragment
import app.channel.program.page.ChannelProgramPageFragment
import app.channel.tools.ChannelToolsFragment

class HomePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ChannelProgramPageFragment()
            1 -> MediationChannelFragment()
            2 -> ChannelToolsFragment()
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        // Three pages match the three tabs in HomeFragment; any other position would yield an
        // empty Fragment.
        return 3
    }
}
