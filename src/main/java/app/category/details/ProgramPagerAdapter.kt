/*
 * Supplies one CategoryItemFragment per program and passes each program to it as JSON under the
 * "data" argument.
 */
package app.category.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.category.details.item.CategoryItemFragment
import co.prirovex.mobile.data.model.MeditationsItem
import com.google.gson.Gson

class ProgramPagerAdapter(fragmentManager: FragmentManager, var programs: List<MeditationsItem>) :
    FragmentStatePagerAdapter(fragmentManager) {
    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a replaced
     * programs list shows up in full.
     */
    override fun getItemPosition(item: Any): Int {
        //Return POSITION_NONE
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        return programs.size
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        val categoryItemFragment = CategoryItemFragment()
        bundle.putString("data", Gson().toJson(programs[position]))
        categoryItemFragment.arguments = bundle
        return categoryItemFragment
    }
}
