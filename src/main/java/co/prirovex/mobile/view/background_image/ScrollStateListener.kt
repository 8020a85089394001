/*
 * Scroll listener for the scene list; it only passes state changes to the default implementation.
 */
package co.prirovex.mobile.view.background_image

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener: RecyclerView.OnScrollListener() {

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		super.onScrollStateChanged(recyclerView, newState)
	}
}
