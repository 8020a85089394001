/*
 * Hosts a child fragment container that starts with CategoriesFragment and can switch to
 * CategoryDetailsFragment. Child fragments are found by their simple class name, used as the tag.
 * currentlyShownFragment records which tag is showing, so showFragment knows what to hide. Events
 * drive the switching, and a back stack listener resets the record to CategoriesFragment once the
 * stack is empty.
 */
package app.ui.home.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.category.details.CategoryDetailsFragment
import app.injection.base.BaseFragment
import app.injection.home.childa.CategoriesFragment
import co.prirovex.mobile.R
import co.prirovex.mobile.data.event.ChangeFragmentEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.FragmentVisiblePosition

class HomeCategoriesFragment : BaseFragment() {
    /**
     * Set in onViewCreated. An event handled before that makes showFragment throw
     * UninitializedPropertyAccessException.
     */
    lateinit var currentlyShownFragment: String
    var isFragmentVisible: Boolean = true

    /**
     * Popping the detail fragment empties the stack and shows CategoriesFragment again, so the
     * record is reset to match.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        if (childFragmentManager.backStackEntryCount == 0) {
            currentlyShownFragment = CategoriesFragment::class.java.simpleName
        }
    }

    fun switchFragments(fragmentName: String, otherFragmentName: String) {
        val fragmentManager = childFragmentManager ?: return

        var fragment: Fragment? = fragmentManager.findFragmentByTag(fragmentName)
        val otherFragment: Fragment? = fragmentManager.findFragmentByTag(otherFragmentName)

        // Only CategoryDetailsFragment can be created here. Any other unknown tag leaves fragment
        // null and falls through, doing nothing.
        if (fragment == null) {
            fragment = if (fragmentName == CategoryDetailsFragment::class.java.simpleName) {
                CategoryDetailsFragment()
            } else {
                null
            }

            if (fragment != null) {
                val addTransaction = fragmentManager.beginTransaction()
                    .add(R.id.container, fragment, fragment.javaClass.simpleName)
                // With no fragment to hide, the new one is added but currentlyShownFragment keeps
                // its old value.
                if (otherFragment != null) {
                    addTransaction.hide(otherFragment)
                    currentlyShownFragment = fragment.javaClass.simpleName
                }
                // The back stack entry lets back undo both the add and the hide, and the listener
                // then records the change.
                addTransaction.addToBackStack(null)
                    .commit()
                return
            }
        }

        // Both fragments already exist, so they are switched by hide and show without touching the
        // back stack. If both names are equal, the fragment is hidden and then shown, so it stays
        // visible.
        if (fragment != null && otherFragment != null) {
            val transaction = fragmentManager.beginTransaction().hide(otherFragment).show(fragment)
            transaction.commit()
            currentlyShownFragment = fragment.javaClass.simpleName

        }
    }

    fun showFragment(fragmentName: String) {
        if (childFragmentManager != null) {
            switchFragments(fragmentName, currentlyShownFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_categories_base, container, false)
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        when (event) {
            is ChangeFragmentEvent -> {
                showFragment(event.fragmentName)
            }
            is FragmentVisiblePosition -> {
                // Example: positions 0 and 0 mark the fragment visible and switch; 0 and 2 mark it
                // hidden and skip the switch.
                isFragmentVisible =  (event.currentFragmentPosition == 0 && event.newFragmentPosition == 0)
                if (isFragmentVisible) {
                    showFragment(event.fragmentName)
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentManager = this.childFragmentManager ?: return

        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                CategoriesFragment(),
                CategoriesFragment::class.java.simpleName
            )
            commit()
        }

        currentlyShownFragment = CategoriesFragment::class.java.simpleName
        // Registered for each view and removed in onDestroyView, so a recreated view does not
        // stack listeners.
        fragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }


}
