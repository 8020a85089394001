/*
 * Activity that only inflates the onboarding collections layout in onCreate, after the base class
 * setup runs first.
 */
package co.prirovex.mobile.view.onboarding.onBoardingCollections

import android.os.Bundle

import app.injection.base.BaseActivity

import co.prirovex.mobile.R

class OnBoardingCollectionsActivity: BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_collections)
    }
}
