/*
 * Supplies the favourites pager's pages by position: programs, meditations and tools. Any other
 * position gets a blank Fragment.
 */
package app.favorite.inject

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.favorite.lists.inject.FavoriteProgramsFragment
import app.favorite.meditation.FavoriteMeditationFragment
import app.favorites.tools.FavoriteToolsFragment

class FavouritesPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                FavoriteProgramsFragment()
            }
            1 -> {
                FavoriteMeditationFragment()
            }
            2 -> {
                FavoriteToolsFragment()
            }
            else -> {
                Fragment()
            }
        }
    }

    override fun getCount(): Int {
        // The pager exposes only positions 0 to 2.
        return 3
    }
}
