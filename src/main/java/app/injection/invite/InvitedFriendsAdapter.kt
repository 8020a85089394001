/*
 * Lists invited friends by name and email, with edit and delete icons on each row. One shared
 * click listener serves both icons in every row. bind writes the row's position into each icon's
 * tag, and the listener reads it back and picks deletePosition or editPosition by the clicked
 * view's id. The caller's lambdas get only the position and must look up the entry in friendsList
 * themselves.
 */
package app.injection.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.InviteFriendsList

class InvitedFriendsAdapter(
    val editPosition: (position:Int) -> Unit,
    val deletePosition: (position:Int) -> Unit,
    val friendsList: List<InviteFriendsList>
) : RecyclerView.Adapter<InvitedFriendsAdapter.InvitedFriendViewHolder>() {

    override fun getItemCount(): Int {
        return friendsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitedFriendViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_invited_friends, parent, false)
        return InvitedFriendViewHolder(view)
    }

    override fun onBindViewHolder(holder: InvitedFriendViewHolder, position: Int) {
        holder.bind(friendsList[position], position)
    }



    /**
     * A single instance is shared by every row, so it cannot capture a position and reads it from
     * the tag instead.
     */
    private val clickListener : View.OnClickListener = object : View.OnClickListener{
        override fun onClick(view: View) {
            // The item position is stored in the clicked view's tag
            val pos=Integer.parseInt(view.tag.toString())
            // Clicks on views with any other id are ignored.
            when (view.id) {
                R.id.ivDelete -> {
                    deletePosition.invoke(pos)
                }

                R.id.ivEdit -> {
                    editPosition.invoke(pos)
                }
            }
        }
    }

    inner class InvitedFriendViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            items: InviteFriendsList,
            pos:Int
        ) {
            view.findViewById<TextView>(ViewIds.tvName).text = items.name
            view.findViewById<TextView>(ViewIds.tvEmail).text = items.email

            // The tag is rewritten on every bind, so a recycled row reports its new position and
            // not its old one.
            view.findViewById<ImageView>(ViewIds.ivDelete).tag = pos
            view.findViewById<ImageView>(ViewIds.ivDelete).setOnClickListener(clickListener)

            view.findViewById<ImageView>(ViewIds.ivEdit).tag = pos
            view.findViewById<ImageView>(ViewIds.ivEdit).setOnClickListener(clickListener)
        }

    }


}
