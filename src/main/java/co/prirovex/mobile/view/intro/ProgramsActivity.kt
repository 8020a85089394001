/*
 * Shows an AboutUsFragment: after inflating the layout it swaps a new instance into the container
 * view, and the activity also implements that fragment's Marker interface.
 */
package co.prirovex.mobile.view.intro

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.aboutus.AboutUsFragment

import co.prirovex.mobile.R

class ProgramsActivity : AppCompatActivity(), AboutUsFragment.Marker {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dummy_layout)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, AboutUsFragment.newInstance("",""))
                .commit()
    }
}
