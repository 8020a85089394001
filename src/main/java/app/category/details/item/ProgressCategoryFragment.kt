/*
 * Shows a progress screen for one category with two collapsible sections, program and meditation,
 * each toggled by its own checkbox. The arguments carry the item as JSON under "data" and an index
 * under "position"; the section controls stay enabled only at position 0. A single listener serves
 * both checkboxes and keeps at most one section expanded by unchecking the other one.
 * onViewCreated attaches that listener before it sets the initial checked states, so those states
 * flow through it.
 */
package app.category.details.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.injection.base.BaseFragment
import app.resources.ViewIds
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.MeditationsItem
import com.google.gson.Gson

class ProgressCategoryFragment : BaseFragment(), View.OnClickListener {
    override fun onClick(view: View) {

    }

    var position = -1

    var prefs: MySharedPref? = null

    // Only one of the program / meditation sections is expanded at a time
    private val checkedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // The button is compared against the checkbox found inside each parent layout. Because
            // requireView is used, the listener must only fire while the fragment's view exists.
            if (buttonView ==  requireView().findViewById<ConstraintLayout>(ViewIds.clProgramParent)!!.findViewById<CheckBox>(ViewIds.cbShowHide)!!) {
                if (isChecked) {
                    if (requireView().findViewById<CheckBox>(ViewIds.cbShowHideMediataion)!!.isChecked) {
                        // Unchecking the other box re-enters this listener, which then hides the
                        // meditation section.
                        requireView().findViewById<CheckBox>(ViewIds.cbShowHideMediataion)!!.isChecked = false
                    }

                    requireView().findViewById<ConstraintLayout>(ViewIds.clShowHide)!!.visibility = View.VISIBLE

                } else {
                    requireView().findViewById<ConstraintLayout>(ViewIds.clShowHide)!!.visibility = View.GONE
                }
            } else if (buttonView == requireView().findViewById<ConstraintLayout>(ViewIds.clMeditationParent)!!.findViewById<CheckBox>(ViewIds.cbShowHideMediataion)!!) {
                if (isChecked) {
                    if (requireView().findViewById<ConstraintLayout>(ViewIds.clProgramParent)!!.findViewById<CheckBox>(ViewIds.cbShowHide)!!.isChecked) {
                        requireView().findViewById<ConstraintLayout>(ViewIds.clProgramParent)!!.findViewById<CheckBox>(ViewIds.cbShowHide)!!.isChecked = false
                    }

                    requireView().findViewById<ConstraintLayout>(ViewIds.clMeditationShowHide)!!.visibility = View.VISIBLE

                } else {
                    requireView().findViewById<ConstraintLayout>(ViewIds.clMeditationShowHide)!!.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_progress_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var category: MeditationsItem? = null
        var gson = Gson()

        if (arguments != null) {
            arguments?.getString("data")?.let { it ->
                category = gson.fromJson<MeditationsItem>(
                    it,
                    MeditationsItem::class.java
                )
            }
        }

        // If arguments are null, position becomes -1. If arguments exist but lack the "position"
        // key, getInt returns 0 and the controls stay enabled.
        position = arguments?.getInt("position") ?: -1

        // Any position other than 0, including -1, disables both checkboxes and both play buttons
        // and dims the meditation section to 60% opacity.
        if (position != 0) {
            requireView().findViewById<ConstraintLayout>(ViewIds.clProgramParent)!!.findViewById<CheckBox>(ViewIds.cbShowHide)!!.isEnabled = false
            requireView().findViewById<ConstraintLayout>(ViewIds.clProgramParent)!!.findViewById<ImageView>(ViewIds.cbPlayPause)!!.isEnabled = false
            requireView().findViewById<ConstraintLayout>(ViewIds.clMeditationParent)!!.findViewById<ImageView>(ViewIds.cbPlayPauseMediataion)!!.isEnabled = false
            requireView().findViewById<ConstraintLayout>(ViewIds.clMeditationParent)!!.findViewById<CheckBox>(ViewIds.cbShowHideMediataion)!!.isEnabled = false
            requireView().findViewById<ConstraintLayout>(ViewIds.clMeditationParent)!!.alpha = 0.60F
        }

        // The listener is attached before the initial states below, so that setting them also
        // updates section visibility.
        requireView().findViewById<ConstraintLayout>(ViewIds.clProgramParent)!!.findViewById<CheckBox>(ViewIds.cbShowHide)!!.setOnCheckedChangeListener(checkedChangeListener)
        requireView().findViewById<ConstraintLayout>(ViewIds.clMeditationParent)!!.findViewById<CheckBox>(ViewIds.cbShowHideMediataion)!!.setOnCheckedChangeListener(checkedChangeListener)

        // Checking the program box runs the listener, which shows its section and unchecks the
        // meditation box if needed. The explicit false on the next line fires the listener only if
        // that box was still checked.
        requireView().findViewById<ConstraintLayout>(ViewIds.clProgramParent)!!.findViewById<CheckBox>(ViewIds.cbShowHide)!!.isChecked = true
        requireView().findViewById<ConstraintLayout>(ViewIds.clMeditationParent)!!.findViewById<CheckBox>(ViewIds.cbShowHideMediataion)!!.isChecked = false

        // The meditation duration label is fixed text and is not taken from the parsed item.
        requireView().findViewById<ConstraintLayout>(ViewIds.clMeditationParent)!!.findViewById<TextView>(ViewIds.tvTimeMediataion)!!.text = "7 min(S)"

        // The totals section stays hidden for every position.
        requireView().findViewById<ConstraintLayout>(ViewIds.clTotalParent)!!.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
