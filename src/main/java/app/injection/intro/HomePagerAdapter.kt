/*
 * Supplies a ViewPager with three fixed pages (welcome, about-us and sign-in fragments) and keeps
 * a map from position to each page fragment that currently exists. instantiateItem adds to the map
 * and destroyItem removes from it, so only pages between those two calls can be looked up.
 */
package app.injection.intro

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.aboutus.AboutUsFragment
import app.injection.decoration.SignInFragment
import app.injection.provider.WelcomeFragment

class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
	private var registeredFragments = SparseArray<Fragment>()
	/**
	 * Valid only for a position whose page is currently instantiated, since the map holds nothing
	 * for other positions.
	 */
	fun getRegisteredFragment(position: Int): Fragment {
		return registeredFragments.get(position)
	}

	override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
		registeredFragments.remove(position)
		super.destroyItem(container, position, item)
	}

	override fun getItem(position: Int): Fragment {
		return when (position) {
			0 -> WelcomeFragment()
			1 -> AboutUsFragment()
			2 -> SignInFragment()
			else -> Fragment()
		}
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		// Super may hand back a fragment the FragmentManager already holds rather than a new
		// getItem result, so the map records whatever super returns.
		val fragment = super.instantiateItem(container, position) as Fragment
		registeredFragments.put(position, fragment)
		return fragment
	}

	override fun getCount(): Int {
		return 3
	}

}
