/*
 * Supplies a ViewPager with two pages by inflating the new-subscription step layouts directly.
 * Each page's key object is the inflated View itself, which isViewFromObject and destroyItem both
 * depend on.
 */
package app.subscription2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import co.prirovex.mobile.R

class SubscriptionPagerAdapter( fm: FragmentManager):PagerAdapter() {



    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A reference identity check works because instantiateItem returns the exact view it
        // added.
        return `object` === view
    }

    override fun getCount(): Int {
        return 2
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because every object this adapter hands out is a View.
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // Position 0 gives step one. Any other position, which with a count of 2 can only be 1,
        // gives step two.
        if(position == 0){
            val view = LayoutInflater.from(container.context).inflate(R.layout.fragment_new_subscription_step_one, container, false)
            container.addView(view)
            return view
        }else {
            val view = LayoutInflater.from(container.context).inflate(R.layout.fragment_new_subscription_step_two, container, false)
            container.addView(view)
            return view
        }
    }
}
