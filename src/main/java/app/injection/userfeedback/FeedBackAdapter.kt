/*
 * Shows user feedback entries in a RecyclerView, one item_feedback row per entry. Each bound row
 * gets a gradient badge background chosen by position and the comment text. It also gets a Posted
 * on date formatted through AppUtility and the submitter's profile name, with initials drawn from
 * that name. The list is read as given and never changed here.
 */
package app.injection.userfeedback

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.AppUtility
import co.prirovex.mobile.R
import co.prirovex.mobile.data.UserFeedBackResponseData

class FeedBackAdapter(private val utility: AppUtility, private val arrayList: List<UserFeedBackResponseData>) :
    RecyclerView.Adapter<FeedBackAdapter.FeedbackViewHolder>() {

    override fun getItemCount() = arrayList.size

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.bindView(arrayList[position], position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        return FeedbackViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feedback, parent, false)
        )
    }

    inner class FeedbackViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Used To Bind Data On View


        fun bindView(items: UserFeedBackResponseData, position: Int) {
            // The four gradients repeat every four rows; for example, position 5 gives index 1,
            // the reddish-orange background.
            val index= position%4
            //0,1,2,3
            if(index==0){
            itemView.findViewById<TextView>(ViewIds.tvGradientUserName).setBackgroundDrawable(itemView.context.getDrawable(R.drawable.bg_gradient_blue_feedback_one))
            }
            else if(index==1){
            itemView.findViewById<TextView>(ViewIds.tvGradientUserName).setBackgroundDrawable(itemView.context.getDrawable(R.drawable.bg_gradient_reddish_orange_feedback_two))
            }
            else if(index==2){
            itemView.findViewById<TextView>(ViewIds.tvGradientUserName).setBackgroundDrawable(itemView.context.getDrawable(R.drawable.bg_gradient_bluish_feedback_three))
            }
            else if(index==3){
            itemView.findViewById<TextView>(ViewIds.tvGradientUserName).setBackgroundDrawable(itemView.context.getDrawable(R.drawable.bg_gradient_purple_feedback_four))
            }
            // An empty or null comment sets an empty string, so a recycled row does not keep the
            // previous entry's text.
            if (!TextUtils.isEmpty(items.comment)) {
                itemView.findViewById<TextView>(ViewIds.tvMessage).text = items.comment
            }
            else{
                itemView.findViewById<TextView>(ViewIds.tvMessage).text = ""

            }
            // formatDate is called only when createdAt is non-null; arrayList[position] is the
            // same entry as items.
            itemView.findViewById<TextView>(ViewIds.tvCreatedDate).text = "Posted on ${arrayList[position].createdAt?.let {
                utility.formatDate(
                    it
                )
            }}"
            val imgPathProfile=items.submittedBy?.profile?.name
            if(!TextUtils.isEmpty(imgPathProfile)){
                itemView.findViewById<TextView>(ViewIds.tvUserName).text=imgPathProfile
                try{
                    // Names are split on single spaces: "jane doe" yields JD from the first
                    // letters of the first two words, while "sam" yields SA from its first two
                    // characters.
                    if (imgPathProfile?.split(" ")?.size!! >1) {
                        val firstName: String = imgPathProfile.split(" ")[0].substring(0, 1).toUpperCase()
                        val lastName: String = imgPathProfile.split(" ")[1].substring(0, 1).toUpperCase()
                        itemView.findViewById<TextView>(ViewIds.tvGradientUserName).text = firstName+lastName
                    }
                    else{
                        val firstName: String = imgPathProfile.substring(0, 2).toUpperCase()
                        itemView.findViewById<TextView>(ViewIds.tvGradientUserName).text = firstName
                    }
                }
                catch (exx: Exception){
                    exx.printStackTrace()
                    itemView.findViewById<TextView>(ViewIds.tvGradientUserName).text = "NA"
                }
            }
            else{
                // Only tvUserName is set in this branch; the badge text is not set.
                itemView.findViewById<TextView>(ViewIds.tvUserName).text= "NA"
            }

            }
        }
    }
