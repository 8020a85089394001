/*
 * Lists tools by image and name, and opens a screen when one is tapped. comingFrom decides the
 * target: the string "feedback" opens UserFeedBackActivity with the tool's _id. Any other value
 * opens ChatActivity with its send_bird_channel_url, or shows a toast when that URL is null. Every
 * row uses the same layout, so there is a single view type.
 */
package app.community.tools.inject

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.ToolsListResponseData
import co.prirovex.mobile.view.chat.ChatActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity
import com.makeramen.roundedimageview.RoundedImageView

class ToolsAdapter(val comingFrom:String,val itemList: List<ToolsListResponseData>) :
    RecyclerView.Adapter<ToolsAdapter.ToolsViewHolder>() {
    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(
        viewHolder: ToolsViewHolder,
        position: Int
    ) {
        viewHolder.bind(itemList[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ToolsViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_community_programs, parent, false)
        return ToolsViewHolder(itemView)
    }

    inner class ToolsViewHolder(itemView:View): RecyclerView.ViewHolder(itemView) {
        fun bind(
            items: ToolsListResponseData,
            position: Int
        ) {
            // The cast requires the view found by ViewIds.ivImage to be a RoundedImageView. bind
            // reads itemList[position], which is the same row as items.
            val mRoundedImageView = itemView.findViewById(ViewIds.ivImage) as RoundedImageView

            loadImage(mRoundedImageView,itemList[position].imageFullUrl,R.drawable.ic_place_holder,R.drawable.ic_place_holder,ImageView.ScaleType.CENTER_CROP)

            // A null name is set to an empty string, so a recycled row does not keep the previous
            // tool's name.
            if(itemList[position].name!=null){
                itemView.findViewById<TextView>(ViewIds.tvName).text= itemList[position].name
            }else{
                itemView.findViewById<TextView>(ViewIds.tvName).text=""
            }
            // The listener is set again on clParent at each bind, and it reads itemList at the
            // captured position when tapped.
            itemView.findViewById<ConstraintLayout>(ViewIds.clParent).setOnClickListener {
               // This is an exact, case-sensitive match: only "feedback" routes to feedback, and
               // any other value is treated as chat.
               if(comingFrom=="feedback"){
                   //This is Feedback Module For Tools.
                   itemView.context.startActivity(Intent(itemView.context, UserFeedBackActivity::class.java).putExtra("coming_from","tool").putExtra("id",itemList[position]._id))
               }else{
                   //This is Chat Module For Tools.
                   if(itemList[position].send_bird_channel_url!=null){
                       itemView.context.startActivity(Intent(itemView.context, ChatActivity::class.java).putExtra("url",itemList[position].send_bird_channel_url).putExtra("name",itemList[position].name))
                   }else{
                       Toast.makeText(itemView.context,"Send Bird Chat Url is not available",Toast.LENGTH_LONG).show()
                   }
               }
            }
        }
    }

}
