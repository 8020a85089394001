/*
 * Builds the quick-start tabs from one result, adding a page only for each section that is present
 * and non-empty, in the fixed order programs, meditations, tools. Each page is a new
 * QuickStartFragment whose arguments hold the tab title and that section serialized to JSON with
 * Gson.
 */
package app.quickstart

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.quickstart.home.view.QuickStartFragment
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.QuickStartResult
import com.google.gson.Gson

class QuickStartPagerAdapter(fragmentManager: FragmentManager, private val result: QuickStartResult?, private val context: Context) :
    FragmentStatePagerAdapter(fragmentManager) {
    private val titleString = ArrayList<String>()

    /**
     * Example: no programs, three meditations and two tools give the titles [meditation, tools],
     * so getCount is 2 and page 0 is the meditation tab. A null result gives no pages.
     */
    init {
        if (result != null) {
            if (result.programs?.isNotEmpty() == true) {
                titleString.add(context.getString(R.string.programs))
            }
            if (result.meditations?.isNotEmpty() == true) {
                titleString.add(context.getString(R.string.meditation))
            }
            if (result.tools?.isNotEmpty() == true) {
                titleString.add(context.getString(R.string.tools))
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString("title", titleString[position])
        // The section is found by comparing the title with the same string resources used in init,
        // which keeps each title paired with its data.
        if (titleString[position].contentEquals(context.getString(R.string.programs))) {
            val gson = Gson()
            bundle.putString("data", gson.toJson(result?.programs))
        } else if (titleString[position].contentEquals(context.getString(R.string.meditation))) {
            val gson = Gson()
            bundle.putString("data", gson.toJson(result?.meditations))
        } else if (titleString[position].contentEquals(context.getString(R.string.tools))) {
            val gson = Gson()
            bundle.putString("data", gson.toJson(result?.tools))
        }
        val fragment = QuickStartFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return titleString.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleString[position]
    }
}
