/*
 * Shows meditations as list rows, each with one or two audio checkboxes labelled with durations, a
 * lock icon and a check on whichever audio the shared player is playing now. Binding reads
 * subscription flags from prefs and the current playback state from RxMusicPlayer and
 * AudioPlayerController. It compares the playing stream URL with both the remote audio URL and a
 * local file path built from it. A tap on a checkbox logs a "Meditation Viewed" event through the
 * activity. It then opens the player, the intro screen or the subscription screen, depending on
 * deletion status, subscription, custom package membership and the free flag.
 */
package app.injection.home.meditationlisting

import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtility
import app.util.AudioPlayerController
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.view.home.meditation_listing.MediationListingActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import com.makeramen.roundedimageview.RoundedImageView
import org.json.JSONObject
import com.orfium.rx.musicplayer.RxMusicPlayer
import com.orfium.rx.musicplayer.common.PlaybackState

/**
 * Lock icons in bind follow activity.activeCustomPackage, while click routing follows
 * customPackagesEnabled. The two flags are read separately, so they can differ for the same row.
 */
class MeditationListAdapter(
    private var customPackagesEnabled: Boolean,
    private val utility: AppUtility,
    private var activity: MediationListingActivity,
    private var prefs: MySharedPref,
    private val items: List<MeditationList>
) : RecyclerView.Adapter<MeditationListAdapter.MeditationViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeditationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_meditation, parent, false)
        return MeditationViewHolder(view)
    }

    override fun onBindViewHolder(holder: MeditationViewHolder, position: Int) {
        // The adapter position becomes the row index, which bind stores in both checkbox tags for
        // the shared click listener.
        holder.bind(items[position], position)
    }

    /**
     * One listener serves every checkbox in every row. It assumes the clicked view is a CheckBox
     * whose tag holds the Int row index set in bind.
     */
    private val clickListener = View.OnClickListener {
        val item = it as CheckBox
        // A tap on an already-checked box would toggle it off, so the box is forced back to
        // checked.
        if (!item.isChecked) {
            item.isChecked = true
        }
        // The tag was stored as an Int, so toString().toInt() gets back the row index.
        val index = it.tag.toString().toInt()
        val params = JSONObject()
        params.put("user_id", prefs.userId)
        params.put("meditation_id", items[index].id)
        params.put("meditation_title", items[index].name)
        activity.logEvent("Meditation Viewed",params)

        // The second checkbox selects audio index 1, and any other clicked box selects 0. For
        // example, tapping cbAudio2 passes audio_pos 1 to the player.
        val audioPos = if (it.id == R.id.cbAudio2) 1 else 0

        // A deleted meditation only shows a toast, and no screen is opened.
        if (items[index].status != null && items[index].status == "deleted") {
            Toast.makeText(it.context, "Meditation no longer exists!", Toast.LENGTH_LONG).show()
        }
        else {

            //subscribed user
            if (prefs.isMySubscriptionActive) {

                //custom packages enabled and item not in the active package
                if (customPackagesEnabled && items[index].isInActiveCustomPackage != null && !items[index].isInActiveCustomPackage!!) {
                    //only free meditations play

                    if (items[index].isFree) {
                        // This branch runs only for a subscriber with custom packages enabled and
                        // the item flagged as outside the active package. A non-free item in that
                        // case opens nothing.
                        val intent = Intent(it.context, PlayerMainActivity::class.java)
                        intent.putExtra("meditation_id", items[index].id)
                        intent.putExtra("coming_from", "meditations")
                        intent.putExtra(
                            "background_image", items[index].imageFullUrl
                        )
                        // audio_pos tells the player which of the meditation's audio tracks to
                        // play.
                        intent.putExtra("audio_pos", audioPos)
                        // Adds "refresh" when the app-wide meditationList holds a different audio
                        // position. For example, stored 0 and tapped 1 adds refresh=true. When
                        // meditationList or its audioPos is null, no refresh extra is sent.
                        if (MySOSApplication.meditationList != null) {
                            if (MySOSApplication.meditationList?.audioPos != null) {
                                val value = MySOSApplication.meditationList?.audioPos
                                if (value == null || value != audioPos) {
                                    intent.putExtra("refresh", true)
                                }
                            }
                        }
                        it.context.startActivity(intent)
                    }

                } else {

                    // Every other subscriber case opens the player. This includes custom packages
                    // disabled and isInActiveCustomPackage being null or true.
                    val intent = Intent(it.context, PlayerMainActivity::class.java)
                    intent.putExtra("audio_pos", audioPos)
                    intent.putExtra("coming_from", "meditations")
                    intent.putExtra("meditation_id", items[index].id)
                    // Uses the same refresh rule as the free-item branch above.
                    if (MySOSApplication.meditationList != null) {
                        if (MySOSApplication.meditationList?.audioPos != null) {
                            val value = MySOSApplication.meditationList?.audioPos
                            if (value == null || value != audioPos) {
                                intent.putExtra("refresh", true)
                            }
                        }
                    }
                    intent.putExtra(
                        "background_image",
                        items[index].imageFullUrl
                    )
                    it.context.startActivity(intent)
                }
            }

            //non subscriber
            else {
                //if user click free meditation, show player
                if (items[index].isFree) {
                    // A non-subscriber may play only meditations marked free.
                    val intent = Intent(it.context, PlayerMainActivity::class.java)
                    intent.putExtra("audio_pos", audioPos)
                    intent.putExtra("meditation_id", items[index].id)
                    intent.putExtra("coming_from", "meditations")
                    if (MySOSApplication.meditationList != null) {
                        if (MySOSApplication.meditationList?.audioPos != null) {
                            val value = MySOSApplication.meditationList?.audioPos
                            if (value == null || value != audioPos) {
                                intent.putExtra("refresh", true)
                            }
                        }
                    }
                    intent.putExtra(
                        "background_image",
                        items[index].imageFullUrl
                    )
                    it.context.startActivity(intent)
                } else {
                    // A locked item sends guests to the intro screen and signed-in non-subscribers
                    // to the subscription screen.
                    if (prefs.isGuestUser) {
                        it.context.startActivity(
                            Intent(
                                it.context,
                                IntroActivity::class.java
                            ).putExtra("coming_from", "HOME")
                        )
                    } else {
                        it.context.startActivity(
                            Intent(
                                it.context,
                                NewSubscriptionActivity::class.java
                            ).putExtra(
                                "coming_from", "Meditation Listing"
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Declared inner so bind can read the adapter's prefs, activity, utility and shared
     * clickListener.
     */
    inner class MeditationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(meditation: MeditationList, index: Int) {
            // Row views are recycled, so both boxes are cleared first. Otherwise a check from an
            // earlier bound meditation could carry over.
            itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked = false
            itemView.findViewById<CheckBox>(R.id.cbAudio2).isChecked = false

            val am: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.item_animation_from_bottom)
            // parseColor throws on a colour string it cannot read. The exception is caught, so the
            // row keeps whatever background it already had.
            try {
                itemView.findViewById<ConstraintLayout>(R.id.clBackgroundColor)
                    .setBackgroundColor(Color.parseColor(meditation.colorHex))
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
            // The entry animation replays on every bind and is cleared in
            // onViewDetachedFromWindow.
            itemView.startAnimation(am)

            // Subscribers see no lock unless the activity has an active custom package that
            // excludes this item. Non-subscribers see a lock on every item not marked free.
            if (prefs.isMySubscriptionActive) {
                //if subscribed user
                itemView.findViewById<ImageView>(R.id.ivLock).visibility = View.GONE

                //lock items outside the active custom package
                if (activity.activeCustomPackage){
                    // A null isInActiveCustomPackage counts as inside the package, so the row
                    // stays unlocked.
                    if (meditation.isInActiveCustomPackage != null && !meditation.isInActiveCustomPackage!!) {
                        itemView.findViewById<ImageView>(R.id.ivLock).visibility = View.VISIBLE
                    }
                }

            } else {
                //Non Subscriber
                if (meditation.isFree) {
                    itemView.findViewById<ImageView>(R.id.ivLock).visibility =
                        View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.ivLock).visibility =
                        View.VISIBLE
                }
            }

            //two audio options
            if ((meditation.audio?.size ?: 0) > 1) {

                //audio positon 2
                if ((RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl != null) {
                    // Checked only when the player is in the Playing state, streams exactly this
                    // item's second remote URL and is active.
                    itemView.findViewById<CheckBox>(R.id.cbAudio2).isChecked =
                        meditation.audio!![1].audioDownloadableFullUrl == (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl && AudioPlayerController.instance.isPlayerActive()

                    // If the remote URL does not match, the check falls back to the path where a
                    // downloaded copy of the audio would be stored.
                    if (!itemView.findViewById<CheckBox>(R.id.cbAudio2).isChecked && AudioPlayerController.instance.isPlayerActive()) {
                        if (meditation.audio!![1].audioDownloadableFullUrl != null) {
                            val path = "/SOS/.data/player_audio/${prefs.userId}"
                            val startIndex = meditation.audio!![1].audioDownloadableFullUrl!!.indexOf("/")
                            val fileName = "/${meditation.id}-meditation${meditation.audio!![1].audioDownloadableFullUrl!!.substring(startIndex).replace("/","")}".replace("m3u8","mp3")
                            // The full path is the external storage root, then
                            // "/SOS/.data/player_audio/<userId>", then the derived file name.
                            val file = "${Environment.getExternalStorageDirectory().path}$path$fileName"
                            itemView.findViewById<CheckBox>(R.id.cbAudio2).isChecked = file == (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl && AudioPlayerController.instance.isPlayerActive()
                        }
                        else {
                            itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked = false
                        }
                    }
                }

                //audio position 1
                if ((RxMusicPlayer.state.value as? PlaybackState.Playing)?.media != null) {
                    // This guard checks only that media is present, whereas the second-audio guard
                    // also requires a non-null streamUrl.
                    itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked =
                        meditation.audio!![0].audioDownloadableFullUrl == (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl && AudioPlayerController.instance.isPlayerActive()

                    // Uses the same local file fallback as above, applied to the first audio.
                    if (!itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked && AudioPlayerController.instance.isPlayerActive()) {
                        if (meditation.audio!![0].audioDownloadableFullUrl != null) {
                            val path = "/SOS/.data/player_audio/${prefs.userId}"
                            val startIndex = meditation.audio!![0].audioDownloadableFullUrl!!.indexOf("/")
                            val fileName = "/${meditation.id}-meditation${meditation.audio!![0].audioDownloadableFullUrl!!.substring(startIndex).replace("/","")}".replace("m3u8","mp3")
                            val file = "${Environment.getExternalStorageDirectory().path}$path$fileName"
                            itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked = file == (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl && AudioPlayerController.instance.isPlayerActive()
                        }
                        else {
                            itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked = false
                        }
                    }
                }

                // With two audios, the divider and second box are shown, and the guideline at 0.5
                // gives each box half the row.
                itemView.findViewById<View>(R.id.viewCenter).visibility = View.VISIBLE
                itemView.findViewById<CheckBox>(R.id.cbAudio2).visibility = View.VISIBLE
                itemView.findViewById<Guideline>(R.id.guideLine1).setGuidelinePercent(0.5F)

                // A null audioDuration leaves the label null. Otherwise the value goes to
                // formatDuration as a Double.
                itemView.findViewById<CheckBox>(R.id.cbAudio1).text =
                    meditation.audio!![0].audioDuration?.let { utility.formatDuration(it.toDouble()) }
                itemView.findViewById<CheckBox>(R.id.cbAudio2).text =
                    meditation.audio!![1].audioDuration?.let { utility.formatDuration(it.toDouble()) }
            }

            else if(meditation.audio?.size == 1) {
                //audio position 1
                if ((RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl != null) {
                    // The single-audio case uses the same remote-then-local matching, only for the
                    // first box.
                    itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked =
                        meditation.audio!![0].audioDownloadableFullUrl == (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl && AudioPlayerController.instance.isPlayerActive()

                    if (!itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked && AudioPlayerController.instance.isPlayerActive()) {
                        if (meditation.audio!![0].audioDownloadableFullUrl != null) {
                            val path = "/SOS/.data/player_audio/${prefs.userId}"
                            val startIndex = meditation.audio!![0].audioDownloadableFullUrl!!.indexOf("/")
                            val fileName = "/${meditation.id}-meditation${meditation.audio!![0].audioDownloadableFullUrl!!.substring(startIndex).replace("/","")}".replace("m3u8","mp3")
                            val file = "${Environment.getExternalStorageDirectory().path}$path$fileName"
                            itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked = file == (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl && AudioPlayerController.instance.isPlayerActive()
                        }
                        else {
                            itemView.findViewById<CheckBox>(R.id.cbAudio1).isChecked = false
                        }
                    }
                }

                itemView.findViewById<CheckBox>(R.id.cbAudio1).text =
                    meditation.audio!![0].audioDuration?.let { utility.formatDuration(it.toDouble()) }

                // The divider and second box are hidden, and the guideline moves to 1.0 so the
                // first box spans the full width.
                itemView.findViewById<View>(R.id.viewCenter).visibility = View.GONE
                itemView.findViewById<Guideline>(R.id.guideLine1).setGuidelinePercent(1.00F)
                itemView.findViewById<CheckBox>(R.id.cbAudio2).visibility = View.GONE
            }

            // Loads the cover image with centre-crop scaling, two placeholder resources and
            // light_pink as the colour argument.
            itemView.findViewById<RoundedImageView>(R.id.ivImage)
                .loadImageWithOptions(meditation.imageFullUrl,
                    getDefaultPlaceholderResId(),
                getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP,
                    R.color.light_pink)

            // When name is null, this block is skipped, so the header keeps text from an earlier
            // bind and the background colour is not reapplied.
            meditation.name?.let {
                try {
                    itemView.findViewById<ConstraintLayout>(R.id.clBackgroundColor)
                        .setBackgroundColor(Color.parseColor(meditation.colorHex))
                }
                catch (e : Exception) {
                    e.printStackTrace()
                }
                itemView.findViewById<TextView>(R.id.tvHeader).text = it
            }
            // A null description is set to empty text, so recycled rows do not show an earlier
            // description.
            meditation.description?.let {
                itemView.findViewById<TextView>(R.id.tvDescription).text = it
            } ?: kotlin.run {
                itemView.findViewById<TextView>(R.id.tvDescription).text = ""
            }

            // The tag is set before the listener is attached, so a click always reads the index of
            // the currently bound row.
            itemView.findViewById<CheckBox>(R.id.cbAudio1).tag = index
            itemView.findViewById<CheckBox>(R.id.cbAudio1).setOnClickListener(clickListener)

            itemView.findViewById<CheckBox>(R.id.cbAudio2).tag = index
            itemView.findViewById<CheckBox>(R.id.cbAudio2).setOnClickListener(clickListener)

        }
    }

    /**
     * Clearing the animation stops a half-finished entry animation from staying on a view that has
     * left the screen.
     */
    override fun onViewDetachedFromWindow(holder: MeditationViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

}
