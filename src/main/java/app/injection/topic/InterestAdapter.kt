/*
 * Shows a single-choice list of interests, each with an image, a title, a subtitle and a selection
 * icon, kept in the Interest objects' isSelected flags. Unlike the provider grid adapter, it has
 * no owning fragment to notify and no clearSelection.
 */
package app.injection.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.Interest
import com.bumptech.glide.Glide

class InterestAdapter (private val interests: List<Interest>)
	: RecyclerView.Adapter<InterestAdapter.InterestViewHolder>() {
	/**
	 * Returns the first selected interest's id in list order, or null if none is selected.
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

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
		val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.child_welcome_grid, parent, false)
		return InterestViewHolder(view)
	}

	override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
		val interest = interests[position]
		holder.titleView.text = interest.title
		holder.subtitleView.text = interest.subtitle
		Glide.with(holder.imageView).load(interest.imageFullUrl).into(holder.imageView)
		if (interest.isSelected) {
			holder.selectedIcon.setImageResource(R.drawable.ic_welcome_selected)
		} else {
			holder.selectedIcon.setImageResource(R.drawable.ic_welcome_not_selected)
		}
		// For example, tapping row 2 while row 0 is selected unsets row 0 and sets row 2, and
		// after the redraw selectedId returns row 2's id.
		holder.imageView.setOnClickListener {
			for (i in interests.indices) {
				interests[i].isSelected = false
			}
			// The position used here is the one captured at bind time. The full
			// notifyDataSetChanged rebinds rows, so their listeners pick up current positions.
			interests[position].isSelected = true
			notifyDataSetChanged()
		}
	}

	inner class InterestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val titleView: TextView = itemView.findViewById(R.id.tvHeading)
		val subtitleView: TextView = itemView.findViewById(R.id.tvSubHeading)
		val imageView: ImageView = itemView.findViewById(R.id.ivImage)
		val selectedIcon: ImageView = itemView.findViewById(R.id.ivSelected)

	}
}
