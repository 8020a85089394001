/*
 * Shows program interests in a grid where the isSelected flags on the Interest items track at most
 * one selection. Tapping an image moves the selection and redraws every row. It then tells
 * WelcomeFragment, which records the choice and clears the meditation grid. getSelectedId and
 * clearSelection let the fragment read or reset the choice.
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

class WelcomeAdapter(
    val activity: WelcomeFragment,
    private val results: List<Interest>
) :
    RecyclerView.Adapter<WelcomeAdapter.WelcomeViewHolder>() {

    override fun getItemCount(): Int {
        return results.size
    }

    /**
     * Returns the first selected id, or null when none is selected; since a tap leaves at most one
     * flag set, the first is the only one.
     */
    fun getSelectedId(): String? {
        for (i in results.indices)
            if (results[i].isSelected) {
                return results[i].id
            }
        return null
    }

    fun clearSelection() {
        for (i in results.indices) {
            results[i].isSelected = false
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelcomeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return WelcomeViewHolder(inflater.inflate(R.layout.child_welcome_grid, parent, false))
    }

    override fun onBindViewHolder(holder: WelcomeViewHolder, position: Int) {
        val interest = results[position]
        holder.headingView.text = interest.title
        holder.subHeadingView.text = interest.subtitle
        Glide.with(holder.imageView).load(interest.imageFullUrl)
            .into(holder.imageView)

        // Both branches set the icon, because a recycled holder would otherwise keep the previous
        // item's icon.
        if (interest.isSelected)
            holder.selectedIcon.setImageResource(R.drawable.ic_welcome_selected)
        else
            holder.selectedIcon.setImageResource(R.drawable.ic_welcome_not_selected)

        holder.imageView.setOnClickListener {

            // For example, with items A, B and C and A selected, tapping C clears all three flags
            // and then sets C, so only C stays selected.
            for (i in results.indices)
                results[i].isSelected = false

            results[position].isSelected = true
            notifyDataSetChanged()
            activity.confirmProgramIntro()

        }
    }


    inner class WelcomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val headingView: TextView = view.findViewById(R.id.tvHeading)
        val subHeadingView: TextView = view.findViewById(R.id.tvSubHeading)
        val imageView: ImageView = view.findViewById(R.id.ivImage)
        val selectedIcon: ImageView = view.findViewById(R.id.ivSelected)

    }

}
