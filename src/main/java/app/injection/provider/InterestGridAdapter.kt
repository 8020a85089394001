/*
 * Shows interests in a grid, each with an image, a title, a subtitle and a selection icon. Tapping
 * an image selects that interest, and at most one can be selected. Selection is stored in each
 * Interest's isSelected flag, so whoever holds the same list sees it, and selectedId reads it
 * back. Each tap also tells the owning WelcomeFragment to clear its program selection.
 */
package app.injection.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.Interest
import com.bumptech.glide.Glide

class InterestGridAdapter(val activity: WelcomeFragment, private val interests: List<Interest>)
	: RecyclerView.Adapter<InterestGridAdapter.GridViewHolder>() {
	/**
	 * Scans in list order and returns the id of the first selected interest; null when nothing is
	 * selected or the list is empty.
	 */
	val selectedId : String?
		get() {
			for (i in interests.indices) {
				if (interests[i].isSelected) {
					return interests[i].id
				}
			}
			return null
		}

	override fun getItemCount(): Int {

		return interests.size
	}

	/**
	 * The notify call sits inside the loop, so it runs once per item and never runs for an empty
	 * list.
	 */
	fun clearSelection() {
		for (i in interests.indices) {
			interests[i].isSelected = false
			notifyDataSetChanged()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
		val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.child_welcome_grid, parent, false)
		return GridViewHolder(view)
	}

	override fun onBindViewHolder(holder: InterestGridAdapter.GridViewHolder, position: Int) {
		val interest = interests[position]
		holder.titleView.text = interest.title
		holder.subtitleView.text = interest.subtitle
		Glide.with(holder.imageView).load(interest.imageFullUrl).into(holder.imageView)
		if (interest.isSelected) {
			holder.selectedIcon.setImageResource(R.drawable.ic_welcome_selected)
		} else {
			holder.selectedIcon.setImageResource(R.drawable.ic_welcome_not_selected)
		}
		// Clearing every flag before setting the tapped one keeps at most one selected. The full
		// redraw is needed because the previously selected row's icon also changes.
		holder.imageView.setOnClickListener {
			for (i in interests.indices) {
				interests[i].isSelected = false
			}
			activity.clearProgramSelection()
			interests[position].isSelected = true
			activity.clearProgramSelection()
			notifyDataSetChanged()
		}
	}

	inner class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val titleView: TextView = itemView.findViewById(R.id.tvHeading)
		val subtitleView: TextView = itemView.findViewById(R.id.tvSubHeading)
		val imageView: ImageView = itemView.findViewById(R.id.ivImage)
		val selectedIcon: ImageView = itemView.findViewById(R.id.ivSelected)
	}
}
