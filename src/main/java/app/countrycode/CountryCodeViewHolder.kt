/*
 * Holds one row view; the adapter looks up its TextViews during binding.
 */
package app.countrycode

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CountryCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
