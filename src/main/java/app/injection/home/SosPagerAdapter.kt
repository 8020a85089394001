/*
 * Supplies a FragmentPagerAdapter with a fixed set of eight pages and builds a new fragment for
 * each position when asked: home, meditation, categories, tools, profile, two blank pages and
 * favourites.
 */
package app.injection.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.favorite.inject.FavouritesFragment
import app.home.view.HomeFragment
import app.injection.home.childa.CategoriesFragment
import app.injection.home.childc.MeditationFragment
import app.injection.home.childd.ProfileFragment
import app.injection.home.childe.ToolsFragment

class SosPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                HomeFragment()
            }
            1 -> {
                MeditationFragment()
            }
            2 -> {
                CategoriesFragment()
            }
            3 -> {
                ToolsFragment()
            }
            4 -> {
                ProfileFragment()
            }
            // Positions 5 and 6 get a plain Fragment with no view of its own.
            5 -> {
                Fragment()
            }
            6 -> {
                Fragment()
            }
            7 -> {
                FavouritesFragment()
            }
            else -> {
                return Fragment()
            }
        }
    }

    override fun getCount(): Int {
        // This count has to match the when in getItem, which maps positions 0 to 7.
        return 8
    }
}
