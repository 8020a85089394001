/*
 * Shows a list of favourite programs as draggable rows, each with an image, a name, and delete and
 * drag icons that appear only in edit mode. The one editMode flag is read both when rows are bound
 * and when they are tapped, so setEditMode rebinds every row to keep them in step. Tapping the
 * delete icon hands the model and a position to the caller's deleteListener. Tapping a row outside
 * edit mode opens either the subscription screen or the program's detail screen, depending on the
 * user's subscription and whether the program is free.
 */
package app.favorite.lists.inject

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drag.recycler.DragRecyclerAdapter
import app.drag.recycler.DragViewHolder
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ProgramsFavouriteModel
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import com.makeramen.roundedimageview.RoundedImageView

class FavoriteProgramsAdapter(
    val mySharedPref: MySharedPref,
    context: Context,
    val list: List<ProgramsFavouriteModel>,
    val deleteListener: (ProgramsFavouriteModel, position: Int) -> Unit
) : DragRecyclerAdapter(context, list) {

    /**
     * Only setEditMode changes this flag, and it affects both the icons and whether row taps do
     * anything.
     */
    private var editMode = false
    /**
     * The cast holds because onCreateViewHolder only ever creates FavoriteViewHolder.
     */
    override fun onBindViewHolder(hol: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(hol, position)
        (hol as FavoriteViewHolder).bind(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false)
        return FavoriteViewHolder(view)
    }

    /**
     * notifyDataSetChanged rebinds every visible row so its delete and drag icons follow the new
     * flag; without it, only rows bound later would change.
     */
    fun setEditMode(flag: Boolean) {
        this.editMode = flag
        notifyDataSetChanged()
    }

    inner class FavoriteViewHolder(val view: View) : DragViewHolder(view) {
        fun bind(items: ProgramsFavouriteModel, position: Int) {
            // The image load is skipped when the URL is null.
            items.program.imageFullUrl?.let {
                itemView.findViewById<RoundedImageView>(app.resources.ViewIds.ivImage)
                    .loadImageWithOptions(
                        items.program.imageFullUrl,
                        getDefaultPlaceholderResId(),
                        getPlaceholderResId(),
                        ImageView.ScaleType.CENTER_CROP,
                        R.color.light_pink
                    )
            }
            // A null name leaves the text view as it is.
            items.program.name?.let {
                itemView.findViewById<TextView>(app.resources.ViewIds.tvName).text = it
            }
            itemView.findViewById<ImageView>(app.resources.ViewIds.ivDelete).visibility =
                if (editMode) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(app.resources.ViewIds.ivDrag).visibility =
                if (editMode) View.VISIBLE else View.GONE

            // The live adapter position is reported, since a drag moves rows without rebinding
            // them; the bind-time position is the fallback when the live one is unavailable.
            itemView.findViewById<ImageView>(app.resources.ViewIds.ivDelete).setOnClickListener {
                deleteListener(
                    items,
                    adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position
                )
            }

            // The divider is hidden only on the last row; with 3 items, position 2 hides it. Rows
            // are not rebound when itemCount changes, so the fragment rebinds them all after a
            // removal.
            itemView.findViewById<View>(app.resources.ViewIds.vLine1).visibility = if (position == itemCount-1) View.GONE else View.VISIBLE
            // The tag holds the bound position, which clickListener falls back to when the live
            // position is unavailable. It is only correct until the list changes and the row is rebound.
            itemView.tag = position
            // Every row shares this one listener, which finds the row's position itself.
            itemView.setOnClickListener(this@FavoriteProgramsAdapter.clickListener)
        }
    }

    /**
     * Row taps do nothing in edit mode, so that taps there only toggle or delete. The position is
     * the live adapter position when the view is still attached, and otherwise the tag stored at
     * bind time.
     */
    val clickListener = View.OnClickListener { v ->
        if (!editMode) {
            val cPos = (v.parent as? RecyclerView)?.getChildAdapterPosition(v)
                ?.takeIf { it != RecyclerView.NO_POSITION } ?: v.tag as Int

            val program = list[cPos]
            // Only an explicit false for isFree leads to the subscription screen; a null isFree is
            // handled like a free program.
            if (!mySharedPref.isMySubscriptionActive && list[cPos].program.isFree == false
            ) {
                v.context.startActivity(
                    Intent(v.context, NewSubscriptionActivity::class.java)
                        .putExtra(
                            "coming_from", "Favorites"
                        )
                )
            } else {
                // With a null id the tap does nothing.
                if (program.program.id != null) {
                    val intent = Intent(v.context, CategoryProgressNewActivity::class.java)
                    intent.putExtra("id", program.program.id)
                    if (program.program.imageFullUrl != null) {
                        // The "isImage" extra carries the image URL string, and it is added only
                        // when the URL exists.
                        intent.putExtra("isImage", program.program.imageFullUrl)
                    }
                    intent.putExtra(
                        "redirect_to",
                        CategoryProgramListingActivity::class.java.simpleName
                    )
                    v.context.startActivity(intent)
                }
            }

        }
    }
}
