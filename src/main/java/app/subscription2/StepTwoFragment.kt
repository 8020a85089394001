/*
 * Fragment that only inflates the second new-subscription step layout. Its lifecycle overrides
 * just call through to BaseFragment.
 */
package app.subscription2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.injection.base.BaseFragment

import co.prirovex.mobile.R

class StepTwoFragment: BaseFragment(){
    override fun onDestroyView() {
        super.onDestroyView()

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_new_subscription_step_two, container, false)



        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

}
