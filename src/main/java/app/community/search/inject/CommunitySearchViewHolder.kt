/*
 * Plain holder, because the adapter looks up its child views on each bind.
 */
package app.community.search.inject

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommunitySearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
