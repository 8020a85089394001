/*
 * Shows a list of meditations as recycled grid cards and turns taps on a card's audio toggles into
 * launches of the player, the guest intro screen or the subscription screen. Each card is bound
 * from its MeditationList entry: color, image, text, a lock icon, and one or two duration toggles
 * whose checked state follows what RxMusicPlayer is playing now. Each toggle stores its adapter
 * position in its tag and shares one click listener, which reads that tag back to find the entry.
 * Both binding and clicks decide access from the subscription, trial and guest flags in
 * MySharedPref. Only the first card carries an extra promotional panel.
 */
package app.home.view

import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import com.orfium.rx.musicplayer.RxMusicPlayer

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity

import com.makeramen.roundedimageview.RoundedImageView
import com.orfium.rx.musicplayer.common.PlaybackState

/**
 * Holds the list it was given and never changes it, so the list's size fixes getItemCount and
 * every tag position indexes into it.
 */
class MeditationAdapter(
    val utility: AppUtility,
    val fragment: HomeFragment,
    private val results: List<MeditationList>,
    val mySharedPref: MySharedPref
) : RecyclerView.Adapter<MeditationAdapter.MeditationViewHolder>() {
    /**
     * Shared by both toggles of every card. It finds the entry from the position stored in the
     * toggle's tag and the audio track from the toggle's id.
     */
    private val audioClickListener = View.OnClickListener { view ->
        val checkBox = view as CheckBox

        // Tapping a checked toggle unchecks it before this listener runs. Setting it back on keeps
        // the tapped toggle shown as checked while the next screen opens.
        if (!checkBox.isChecked) {
            checkBox.isChecked = true
        }

        // This is the track index sent to the player: 0 for cbAudio1 and 1 for cbAudio2, so on a
        // card with two tracks the tapped one opens.
        var audioPos = 0
        // The tag holds the position set in bind. toString().toInt() throws if a toggle without a
        // numeric tag is clicked.
        val adapterPos: Int = checkBox.tag.toString().toInt()
        when (checkBox.id) {
            R.id.cbAudio2 -> audioPos = 1
        }
        val status = results[adapterPos].status
        // For an entry marked "deleted", the listener only shows a toast and returns before any
        // screen starts.
        if (status == "deleted") {
            Toast.makeText(
                checkBox.context,
                "Meditation no longer exists!",
                Toast.LENGTH_LONG
            ).show()
            return@OnClickListener
        }

        // With an active subscription, free entries launch the player with the meditation id, the
        // source, the background image and the track index.
        if (mySharedPref.isMySubscriptionActive) {
            if (results[adapterPos].isFree) {
                MySOSApplication.backgroundVideo = true
                val intent = Intent(checkBox.context, PlayerMainActivity::class.java)
                intent.putExtra("meditation_id", results[adapterPos].id)
                intent.putExtra("coming_from", "meditations")
                intent.putExtra("background_image", results[adapterPos].imageFullUrl)
                intent.putExtra("Opened HomeScreen", "")
                intent.putExtra("audio_pos", audioPos)
                // The refresh flag is added only when the app-wide meditationList already holds a
                // different audio position. For example, if it holds 0 and the user taps the
                // second toggle (1), refresh is added. If nothing is held, or the positions match,
                // the extra is left out.
                if (MySOSApplication.meditationList != null && MySOSApplication.meditationList?.audioPos != null && MySOSApplication.meditationList?.audioPos != audioPos) {
                    intent.putExtra("refresh", true)
                }
                MySOSApplication.backgroundVideo = true
                checkBox.context.startActivity(intent)
            }
        } else {
            // Without a subscription, free entries open the player with the same extras. For
            // locked entries, guests go to the intro screen and signed-in users go to the
            // subscription screen.
            if (results[adapterPos].isFree) {

                MySOSApplication.backgroundVideo = true
                val intent = Intent(checkBox.context, PlayerMainActivity::class.java)
                intent.putExtra("audio_pos", audioPos)
                intent.putExtra("Opened HomeScreen", "")
                intent.putExtra("meditation_id", results[adapterPos].id)
                intent.putExtra("coming_from", "meditations")

                if (MySOSApplication.meditationList != null && MySOSApplication.meditationList?.audioPos != null && MySOSApplication.meditationList?.audioPos != audioPos) {
                    intent.putExtra("refresh", true)
                }
                intent.putExtra("background_image", results[adapterPos].imageFullUrl)

                MySOSApplication.backgroundVideo = true
                checkBox.context.startActivity(intent)
            } else {
                if (mySharedPref.isGuestUser) {
                    checkBox.context.startActivity(
                        Intent(checkBox.context, IntroActivity::class.java).putExtra(
                            "coming_from",
                            "HOME"
                        )
                    )
                } else {
                    checkBox.context.startActivity(
                        Intent(checkBox.context, NewSubscriptionActivity::class.java).putExtra(
                            "coming_from",
                            "Meditation Listing"
                        )
                    )
                }
            }

        }
    }


    /**
     * One card per list entry.
     */
    override fun getItemCount(): Int {
        return results.size
    }

    /**
     * Every card uses the same lockable layout, and viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeditationViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.child_program_grid_lockable_meditation, parent, false)

        return MeditationViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: MeditationViewHolder, position: Int) {
        viewHolder.bind(results[position], position)
    }

    /**
     * bind starts an entry animation each time. Clearing it here stops the animation from running
     * on in a view that is off screen and about to be reused.
     */
    override fun onViewDetachedFromWindow(holder: MeditationViewHolder) {
        super.onViewDetachedFromWindow(holder)

        holder.itemView.clearAnimation()
    }

    inner class MeditationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Holders are reused, so anything bind does not set keeps the value from the entry shown
         * before. That is why visibility, checked state and text are written on every call.
         */
        fun bind(
            items: MeditationList,
            position: Int
        ) {


            // Only position 0 shows a header panel. It shows the curate-program panel when a
            // subscription or trial is active and the trial panel otherwise. All other positions
            // hide both panels, so a recycled first card does not leave them visible.
            if (position == 0) {
                if (mySharedPref.isMySubscriptionActive || mySharedPref.isTrialActivated) {
                    itemView.findViewById<ConstraintLayout>(R.id.clCurateProgram).visibility =
                        View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.clNewTrail).visibility =
                        View.GONE
                } else {
                    itemView.findViewById<ConstraintLayout>(R.id.clNewTrail).visibility =
                        View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.clCurateProgram).visibility =
                        View.GONE
                }
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.clCurateProgram).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.clNewTrail).visibility = View.GONE
            }

            // Both panel listeners call fragment.hideStressViews() before starting their screen.
            // They are attached again on each bind, replacing the earlier listener.
            itemView.findViewById<ConstraintLayout>(R.id.clCurateProgram).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    fragment.hideStressViews()

                    itemView.context.startActivity(
                        Intent(
                            itemView.context,
                            TopicInterestActivity::class.java
                        ).putExtra("coming_from", "")
                    )
                }

            })

            itemView.findViewById<ConstraintLayout>(R.id.clNewTrail).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    fragment.hideStressViews()
                    // Guests go to the intro screen with coming_from "HOME". Everyone else goes to
                    // the subscription screen with an empty source.
                    if (mySharedPref.isGuestUser) {
                        itemView.getContext().startActivity(
                            Intent(itemView.getContext(), IntroActivity::class.java).putExtra(
                                "coming_from",
                                "HOME"
                            )
                        )
                    } else {
                        itemView.getContext().startActivity(
                            Intent(itemView.getContext(), NewSubscriptionActivity::class.java).putExtra(
                                "coming_from",
                                ""
                            )
                        )
                    }
                }
            })
            // Both toggles are reset to unchecked before the playback checks below, which may
            // check one again. Without this, a reused card could show another entry's track as
            // playing.
            val cbAudio1 = itemView.findViewById<CheckBox>(R.id.cbAudio1)
            cbAudio1.isChecked = false
            val cbAudio2 = itemView.findViewById<CheckBox>(R.id.cbAudio2)
            cbAudio2.isChecked = false
            val animation =
                AnimationUtils.loadAnimation(itemView.context, R.anim.item_animation_from_bottom)

            // Color.parseColor throws for a missing or malformed hex value. The exception is
            // printed, and the background keeps whatever color the reused view last had.
            try {
                itemView.findViewById<ConstraintLayout>(R.id.clBackgroundColor).setBackgroundColor(
                    Color.parseColor(items.colorHex)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            itemView.startAnimation(animation)

            // The lock is hidden under an active subscription. Otherwise it shows only for entries
            // that are not free.
            val lock = itemView.findViewById<ImageView>(R.id.ivLock)

            if (mySharedPref.isMySubscriptionActive) {
                lock.visibility = View.GONE
            } else {
                //IF PREMIUM OR NOT
                if (items.isFree) {
                    lock.visibility = View.GONE
                } else {
                    //STILL SHOW LOCK IF PREMIUM

                    lock.visibility = View.VISIBLE
                }
            }

            //MULTIPLE AUDIOS
            val audio = items.audio
            // A null audio list skips this whole block, and so does an empty one. In both cases
            // the toggle visibility, texts and guideline keep their previous state.
            if (audio != null) {
                if (audio.size > 1) {
                    // A toggle counts as playing only when three things hold: the player state is
                    // Playing, its media streamUrl equals this track's URL, and
                    // AudioPlayerController reports the player active.
                    if ((RxMusicPlayer.state.value as? PlaybackState.Playing)?.media != null &&
                        (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media
                            ?.streamUrl != null
                    ) {
                        cbAudio2.isChecked =
                            audio[1].audioDownloadableFullUrl.equals(
                                (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media
                                    ?.streamUrl
                            ) && AudioPlayerController.instance.isPlayerActive()

                        // a downloaded audio plays from its local copy
                        if (!cbAudio2.isChecked &&
                            AudioPlayerController.instance.isPlayerActive()
                        ) {
                            // If the streamed URL does not match, the track may be playing from
                            // its downloaded copy, so the expected local path is rebuilt and
                            // compared. Example: URL "a/b/x.m3u8" and entry id 7. Substring from
                            // the first "/" gives "/b/x.m3u8". Removing slashes gives "bx.m3u8".
                            // Swapping the extension gives "bx.mp3". The result is external
                            // storage + "/SOS/.data/player_audio/" + userId +
                            // "/7-meditationbx.mp3".
                            if (audio[1].audioDownloadableFullUrl != null) {
                                cbAudio2.isChecked =
                                        ("${Environment.getExternalStorageDirectory().path}${
                                            "/SOS/.data/player_audio/" + mySharedPref.userId
                                        }${
                                            ("/" + items.id + "-meditation" + audio[1].audioDownloadableFullUrl?.substring(
                                                audio[1].audioDownloadableFullUrl?.indexOf("/")!!
                                            )?.replace("/", "")).replace("m3u8", "mp3")
                                        }").equals(
                                            (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media
                                                ?.streamUrl
                                        ) &&
                                        AudioPlayerController.instance.isPlayerActive()
                            } else {
                                cbAudio1.isChecked = false
                            }
                        }
                    }
                    // The first track goes through the same remote-then-local comparison. Here
                    // only non-null media is required, not a non-null streamUrl.
                    if ((RxMusicPlayer.state.value as? PlaybackState.Playing)?.media != null) {
                        cbAudio1.isChecked =
                            audio[0].audioDownloadableFullUrl.equals(
                                (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media
                                    ?.streamUrl
                            ) && AudioPlayerController.instance.isPlayerActive()

                        if (!cbAudio1.isChecked &&
                            AudioPlayerController.instance.isPlayerActive()
                        ) {
                            if (audio[0].audioDownloadableFullUrl != null) {
                                cbAudio1.isChecked =
                                    ("${Environment.getExternalStorageDirectory().path}${
                                        "/SOS/.data/player_audio/" + mySharedPref.userId
                                    }${
                                        ("/" + items.id + "-meditation" + audio[0].audioDownloadableFullUrl?.substring(
                                            audio[0].audioDownloadableFullUrl?.indexOf("/")!!
                                        )?.replace("/", "")).replace("m3u8", "mp3")
                                    }").equals(
                                        (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media
                                            ?.streamUrl
                                    ) &&
                                            AudioPlayerController.instance.isPlayerActive()
                            } else {
                                cbAudio1.isChecked = false
                            }
                        }
                    }
                    //div
                    itemView.findViewById<View>(R.id.viewCenter).visibility = View.VISIBLE
                    //right
                    cbAudio2.visibility = View.VISIBLE
                    //left
                    itemView.findViewById<Guideline>(R.id.guideLine1).setGuidelinePercent(0.5f)

                    // Each duration is converted to a Double and formatted by
                    // utility.formatDuration. A null duration leaves that toggle without text.
                    cbAudio1.text =
                        if (audio[0].audioDuration != null) {
                            utility.formatDuration(audio[0].audioDuration!!.toDouble())
                        } else {
                            null
                        }
                    cbAudio2.text =
                        if (audio[1].audioDuration != null) {
                            utility.formatDuration(audio[1].audioDuration!!.toDouble())
                        } else {
                            null
                        }

                } else if (audio.size == 1) {
                    //SINGLE AUDIO
                    if ((RxMusicPlayer.state.value as? PlaybackState.Playing)?.media != null &&
                        (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media
                            ?.streamUrl != null
                    ) {
                        cbAudio1.isChecked =
                            audio[0].audioDownloadableFullUrl.equals(
                                (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media
                                    ?.streamUrl
                            ) && AudioPlayerController.instance.isPlayerActive()

                        if (!cbAudio1.isChecked &&
                            AudioPlayerController.instance.isPlayerActive()
                        ) {
                            if (audio[0].audioDownloadableFullUrl != null) {
                                // The local-path comparison follows the same rule as in the
                                // two-track case: same storage folder, user id, entry id and
                                // "-meditation" prefix, with the extension changed from m3u8 to
                                // mp3.
                                cbAudio1.isChecked =
                                    ("${Environment.getExternalStorageDirectory().path}${
                                        "/SOS/.data/player_audio/" + mySharedPref.userId
                                    }${
                                        ("/" + items.id + "-meditation" + audio[0].audioDownloadableFullUrl?.substring(
                                            audio[0].audioDownloadableFullUrl
                                                ?.indexOf(
                                                    "/"
                                                )!!
                                        )?.replace("/", "")).replace("m3u8", "mp3")
                                    }").equals(
                                        (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media
                                            ?.streamUrl
                                    ) &&
                                            AudioPlayerController.instance.isPlayerActive()
                            } else {
                                cbAudio1.isChecked = false
                            }
                        }
                    }

                    // The single toggle shows its formatted duration, or no text when the duration
                    // is null.
                    cbAudio1.text =
                        if (audio[0].audioDuration != null) {
                            utility.formatDuration(audio[0].audioDuration!!.toDouble())
                        } else {
                            null
                        }

                    // Hiding the divider and moving the guideline to 1 lets the first toggle take
                    // the full card width. The second toggle is hidden so a reused two-track card
                    // does not keep showing it.
                    itemView.findViewById<View>(R.id.viewCenter).visibility = View.GONE
                    itemView.findViewById<Guideline>(R.id.guideLine1).setGuidelinePercent(1f)
                    //right
                    cbAudio2.visibility = View.GONE
                }
            }

            // Shows the default placeholder while the image loads and a separate placeholder if
            // loading fails. The image is cropped to fill, over a light pink background.
            itemView.findViewById<RoundedImageView>(R.id.ivImage).loadImageWithOptions(
                items.imageFullUrl,
                placeholderResId = getDefaultPlaceholderResId(),
                errorImageResource = getPlaceholderResId(),
                scaleType = ImageView.ScaleType.CENTER_CROP,
                backgroundResId = R.color.light_pink
            )
            // The header text, and the background color set a second time, are applied only when
            // the entry has a name.
            if (items.name != null) {
                try {
                    itemView.findViewById<ConstraintLayout>(R.id.clBackgroundColor)
                        .setBackgroundColor(
                            Color.parseColor(items.colorHex)
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                itemView.findViewById<TextView>(R.id.tvHeader).text = items.name
            }



            // A null description becomes an empty string, so a reused card does not keep earlier
            // text.
            itemView.findViewById<TextView>(R.id.tvDescription).text =
                items.description ?: ""

            // These positions are what the shared click listener reads to find the entry. They are
            // rewritten on every bind, so a reused card always points at its current entry.
            cbAudio1.tag = position
            (itemView.findViewById<CheckBox>(R.id.cbAudio1)).setOnClickListener(audioClickListener)
            cbAudio2.tag = position
            (itemView.findViewById<CheckBox>(R.id.cbAudio2)).setOnClickListener(audioClickListener)

        }

    }
}
