/*
 * Builds the day-by-day rows of a program progress screen, each with a program audio section and
 * an optional meditation section. The constructor indexes the result's progress records by day.
 * Each bind then picks play or pause icons by comparing the row's audio with the player's current
 * track, and sets text colours, alpha and backgrounds from that progress. Those visual states are
 * read back later: a white title enables the row's expand checkbox and play icon, and a parent
 * alpha of exactly 1.0 lets a click through. Tags stored on the two parent views carry the action,
 * ids, day and position to the shared click listener, which forwards them to the `listener`
 * callback.
 */
package app.program.presenter

import android.graphics.PorterDuff
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtility
import app.util.AudioPlayerController
import app.util.setTextColorRes
import com.orfium.rx.musicplayer.RxMusicPlayer
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ProgramProgressItem
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import timber.log.Timber
import com.orfium.rx.musicplayer.common.PlaybackState

/**
 * Row count comes from `result.days`, and progress is looked up by each day's `day` value rather
 * than by position. `activity` is read during binding to check the text of its `tvStart` view.
 * `listener` receives the action tag, survey or other id, program id, day, adapter position and a
 * "program", "meditation" or empty string.
 */
class CategoryProgressAdapter(val sharedPref: MySharedPref, var activity: CategoryProgressNewActivity, val viewMode: Int, val result: ProgramProgressResult, val utility: AppUtility, val listener: (action: String?, id: String?, programId: String?, day: Int?, programIndex: Int?, playingData: String?) -> Unit) :
    RecyclerView.Adapter<CategoryProgressAdapter.ProgramViewHolder>() {
    /**
     * Progress records keyed by their `day` field. If two records share a day, the later one in
     * the list replaces the earlier.
     */
    private val itemsByDay = HashMap<Int, ProgramProgressItem>()

    /**
     * Leaves the map empty when the result has no progress or no progress list, so `bind` takes
     * its no-progress branch for every row.
     */
    init {
        if (result?.progress != null) {
            if (result.progress?.programProgress != null) {
                for (item in result.progress!!.programProgress!!) {
                    itemsByDay.put(item.day, item)
                }
            }
        }
    }

    /**
     * Returns zero when `days` is null, so no rows are created.
     */
    override fun getItemCount(): Int = result.days?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder = ProgramViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_progress_category, parent, false))
    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        holder?.bind(position)
    }

    /**
     * Looks views up on every bind and sets every visual property explicitly in each branch,
     * because recycled row views keep whatever state a previous position left on them.
     */
    inner class ProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Everything from the audio check to the listener setup runs only when `days` has an entry
         * at this position; otherwise only the icon reset, expansion and progress-bar visibility
         * are applied.
         */
        fun bind(position: Int) {
            itemView.findViewById<ImageView>(R.id.cbPlayPause).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_play_small))
            itemView.findViewById<ImageView>(R.id.cbPlayPauseMediataion).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_play_small))
            // Only the first row starts expanded; every other row is collapsed, with its checkbox
            // unchecked to match.
            if (position == 0) {
                itemView.findViewById<ConstraintLayout>(R.id.clShowHide).visibility = View.VISIBLE
                itemView.findViewById<CheckBox>(R.id.cbShowHide).isChecked = true
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.clShowHide).visibility = View.GONE
                itemView.findViewById<CheckBox>(R.id.cbShowHide).isChecked = false
            }


            // View mode 1 hides both progress bars; any other value shows them.
            if (viewMode == 1) {
                itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                itemView.findViewById<ProgressBar>(R.id.progress_barMediataion).visibility = View.GONE
            } else {
                itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                itemView.findViewById<ProgressBar>(R.id.progress_barMediataion).visibility = View.VISIBLE
            }

            val data = result.days?.get(position)
            if (data != null) {
            // The day number passed to the controller is `position + 1`, so position 0 is checked
            // as day 1. A program whose audio is blank, or a result without an id, skips this
            // check and falls through to the local-file comparison.
            if (data?.audio != null && !data?.audio.isNullOrBlank() && !result.id.isNullOrBlank() && AudioPlayerController.isCurrentProgram(data?.audioDownloadableFullUrl, result.id, position + 1)) {
                itemView.findViewById<ImageView>(R.id.cbPlayPause).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_pause_small))
            } else {
                // Rebuilds the local file path the downloaded audio would have, so a track playing
                // from disk still shows pause on its own row.
                if (!TextUtils.isEmpty(data?.audioDownloadableFullUrl)) {
                    // The folder sits under external storage and is kept separate for each user
                    // id.
                    val fileDirectory = "/Calmspace/.data/player_audio/" + sharedPref.userId
                    var fileKey = ""
                    // Takes the URL from its first "/" onward and strips every "/". For example,
                    // "a/b/c.m3u8" gives "/b/c.m3u8" and then "bc.m3u8".
                    val index = data?.audioDownloadableFullUrl?.indexOf("/")?.let {
                        data?.audioDownloadableFullUrl?.substring(it)?.replace("/","")
                    }
                    // With result id 42 and the example above, the key is "/42-programbc.m3u8".
                    // The comparison below replaces "m3u8" with "mp3" across the whole key.
                    fileKey = "/${result.id}-" + "program" + index
                    // Local path of the downloaded program audio
                    if (Environment.getExternalStorageDirectory().path + fileDirectory + fileKey.replace("m3u8","mp3") == (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl && AudioPlayerController.isPlayerActive())
                        // Pause is shown only when that path equals the stream URL of a `Playing`
                        // state and the controller also reports the player active.
                        itemView.findViewById<ImageView>(R.id.cbPlayPause).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_pause_small))
                    else
                        itemView.findViewById<ImageView>(R.id.cbPlayPause).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_play_small))
                }
                else
                    itemView.findViewById<ImageView>(R.id.cbPlayPause).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_play_small))
            }

            // The meditation section first compares its remote URL directly with the playing
            // stream URL, then falls back to a path built from the same folder and key scheme.
            if (data?.meditation != null) {
                if (data.meditation?.audioDownloadableFullUrl == (RxMusicPlayer.state.value as? PlaybackState.Playing)?.media?.streamUrl && AudioPlayerController.isPlayerActive()) {
                    itemView.findViewById<ImageView>(R.id.cbPlayPauseMediataion).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_pause_small))
                } else {
                    if (!TextUtils.isEmpty(data.meditation?.audioDownloadableFullUrl)) {
                        val fileDirectory = "/Calmspace/.data/player_audio/" + sharedPref.userId
                        var fileKey = ""
                        val index = data.meditation?.audioDownloadableFullUrl?.let { it.indexOf("/") }?.let {
                                data.meditation?.audioDownloadableFullUrl?.substring(it)?.replace("/","")
                        }
                        fileKey = "/${result.id}-" + "program" + index
                        // Unlike the program check, this path is passed to `isCurrentProgram`
                        // together with the day number instead of being compared with the player
                        // state.
                        val filePath = Environment.getExternalStorageDirectory().path + fileDirectory + ("/" + fileKey).replace("m3u8","mp3")
                        if (!result.id.isNullOrBlank() && AudioPlayerController.isCurrentProgram(filePath, result.id, position + 1))
                            itemView.findViewById<ImageView>(R.id.cbPlayPauseMediataion).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_pause_small))
                        else
                            itemView.findViewById<ImageView>(R.id.cbPlayPauseMediataion).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_play_small))
                    }
                    else
                        itemView.findViewById<ImageView>(R.id.cbPlayPauseMediataion).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_play_small))
                }
            }
            else{
                itemView.findViewById<ImageView>(R.id.cbPlayPauseMediataion).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_play_small))

            }

            val arrow = itemView.context.getDrawable(R.drawable.ic_arrow_right)
            arrow.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white), PorterDuff.Mode.SRC_ATOP)

            // `data` is known non-null inside this block, so `audioDuration` is read without a
            // safe call.
            itemView.findViewById<TextView>(R.id.tvTitle).text = data?.title
            itemView.findViewById<TextView>(R.id.tvTime).text = utility.formatDuration(data.audioDuration)

            itemView.findViewById<TextView>(R.id.tvDescription).text = data?.description

            // Without a meditation, the meditation title and time are cleared, but its description
            // keeps whatever text the recycled view last showed.
            if (data?.meditation != null) {
                itemView.findViewById<TextView>(R.id.tvDescriptionMediataion).text = data.meditation?.description
                itemView.findViewById<TextView>(R.id.tvTitleMediataion).text = data.meditation?.name
                itemView.findViewById<TextView>(R.id.tvTimeMediataion).text = utility.formatDuration(data.meditation.audioDuration)
            } else {
                itemView.findViewById<TextView>(R.id.tvTitleMediataion).text = ""
                itemView.findViewById<TextView>(R.id.tvTimeMediataion).text = ""
            }

            // All six texts start as unselected; the progress branches below turn some of them
            // white.
            setTextColorRes(itemView.findViewById<TextView>(R.id.tvTitle), R.color.colorUnselected)
            setTextColorRes(itemView.findViewById<TextView>(R.id.tvTitleMediataion), R.color.colorUnselected)
            setTextColorRes(itemView.findViewById<TextView>(R.id.tvTime), R.color.colorUnselected)
            setTextColorRes(itemView.findViewById(R.id.tvTimeMediataion), R.color.colorUnselected)
            setTextColorRes(itemView.findViewById(R.id.tvDescriptionMediataion), R.color.colorUnselected)
            setTextColorRes(itemView.findViewById(R.id.tvDescription), R.color.colorUnselected)
            // Tag 4 holds the day number that the click listener passes on.
            itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setTag(R.id.tag4, data?.day)
            itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setTag(R.id.tag4, data?.day)
            // An empty map means no progress exists at all, and only the first row is highlighted.
            if (itemsByDay.size > 0) {
                val todayProgress = itemsByDay[data?.day]

                if (todayProgress != null) {
                    var audioFinishedProgress = false
                    // Any recorded listening time on the program audio marks it as started, so its
                    // texts turn white and its section gets full alpha.
                    if(todayProgress.audioCompleted > 0.0){
                        // Percent of the audio completed: 30 of 120 gives 25.
                        var progress = todayProgress.audioCompleted * 100 / todayProgress.audioLength
                        itemView.findViewById<ProgressBar>(R.id.progress_bar).setProgress(progress.toInt())
                        // Compares the values truncated to whole numbers, so 120.2 of 120.9 counts
                        // as finished, while 119.6 of 120.4 does not.
                        audioFinishedProgress = if (todayProgress.audioCompleted.toInt() >= todayProgress.audioLength.toInt())
                            true
                         else{
                            itemView.findViewById<ProgressBar>(R.id.progress_bar).setProgress(progress.toInt())
                            itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                            false
                        }
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvTitle), R.color.white)
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvTime), R.color.white)
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvDescription), R.color.white)

                        itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setAlpha(1.0f)
                        itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setAlpha(1.0f)
                        itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setBackground(ContextCompat.getDrawable(itemView.context, R.drawable.bg_active_program))
                    }
                    else{
                        // Unstarted program audio stays bright only on the first row; later rows
                        // are dimmed to 0.9 alpha, which makes the click listener ignore them.
                        itemView.findViewById<ProgressBar>(R.id.progress_bar).setProgress(0)
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvTitle), R.color.colorUnselected)
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvTime), R.color.colorUnselected)
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvDescription), R.color.colorUnselected)
                        if (position != 0) {
                            itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setAlpha(0.9f)
                            itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setAlpha(0.9f)
                            itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setBackground(ContextCompat.getDrawable(itemView.context, R.color.transparent))
                        } else {
                            itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setAlpha(1.0f)
                            itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setAlpha(1.0f)
                            itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setBackground(ContextCompat.getDrawable(itemView.context, R.drawable.bg_active_program))
                        }
                    }

                    // A meditation with any completed time is shown as started.
                    if (todayProgress.meditationCompleted > 0.0) {
                        // These two calls are overridden by the white colour set a few lines
                        // below.
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvTimeMediataion), R.color.white)
                        setTextColorRes(itemView.findViewById(R.id.tvTimeMediataion), R.color.colorUnselected)

                        // Percent of the meditation completed, computed the same way as for the
                        // audio. It is logged both as a truncated integer and as the raw value.
                        var progress = todayProgress.meditationCompleted * 100 / todayProgress.meditationLength
                        Timber.d("progress = %d %f", progress.toInt(), todayProgress.meditationCompleted * 100 / todayProgress.meditationLength)
                        itemView.findViewById<ProgressBar>(R.id.progress_barMediataion).setProgress(progress.toInt())
                        // Unlike the audio check, this compares the raw values without truncation.
                        if (todayProgress.meditationCompleted >= todayProgress.meditationLength)
                            Unit
                        else{
                            itemView.findViewById<ProgressBar>(R.id.progress_barMediataion).setProgress(progress.toInt())
                            itemView.findViewById<ProgressBar>(R.id.progress_barMediataion).visibility = View.VISIBLE
                        }

                        setTextColorRes(itemView.findViewById(R.id.tvTimeMediataion), R.color.white)
                        setTextColorRes(itemView.findViewById(R.id.tvDescriptionMediataion), R.color.white)
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvTitleMediataion), R.color.white)
                        itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setAlpha(1.0f)
                        itemView.findViewById<ConstraintLayout>(R.id.clChildMeditationParent).setAlpha(1.0f)
                        itemView.findViewById<ConstraintLayout>(R.id.clChildMeditationParent).setBackground(ContextCompat.getDrawable(itemView.context, R.drawable.bg_active_program))
                    } else {
                        // An unstarted meditation is unlocked, with white texts and full alpha,
                        // once the day's audio is finished; otherwise it is dimmed and made
                        // unclickable.
                        if (audioFinishedProgress) {
                            setTextColorRes(itemView.findViewById(R.id.tvTimeMediataion), R.color.white)
                            setTextColorRes(itemView.findViewById<TextView>(R.id.tvTitleMediataion), R.color.white)
                            setTextColorRes(itemView.findViewById(R.id.tvDescriptionMediataion), R.color.white)
                            itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setAlpha(1.0f)
                            itemView.findViewById<ConstraintLayout>(R.id.clChildMeditationParent).setAlpha(1.0f)
                            itemView.findViewById<ConstraintLayout>(R.id.clChildMeditationParent).setBackground(ContextCompat.getDrawable(itemView.context, R.drawable.bg_active_program))
                        }
                        else {
                            itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setAlpha(0.9f)
                            itemView.findViewById<ConstraintLayout>(R.id.clChildMeditationParent).setAlpha(0.9f)
                            itemView.findViewById<ProgressBar>(R.id.progress_barMediataion).setProgress(0)
                            setTextColorRes(itemView.findViewById<TextView>(R.id.tvTitleMediataion), R.color.colorUnselected)
                            setTextColorRes(itemView.findViewById(R.id.tvTimeMediataion), R.color.colorUnselected)
                            setTextColorRes(itemView.findViewById(R.id.tvDescriptionMediataion), R.color.colorUnselected)
                            itemView.findViewById<ConstraintLayout>(R.id.clChildMeditationParent).setBackground(ContextCompat.getDrawable(itemView.context, R.color.transparent))
                        }
                    }

                    // Both parts of the day are finished when truncated audio time reaches its
                    // length and meditation time reaches its length.
                    if (todayProgress.audioCompleted.toInt() >= todayProgress.audioLength.toInt() && todayProgress.meditationCompleted >= todayProgress.meditationLength) {
                        if (data.day == getItemCount() && result.endUserSubmittedSurveyByMe != null) {
                        }
                    }
                } else {
                    // A day with no progress record has both bars reset, because a recycled view
                    // may still show another day's progress.
                    itemView.findViewById<ProgressBar>(R.id.progress_barMediataion).setProgress(0)
                    itemView.findViewById<ProgressBar>(R.id.progress_bar).setProgress(0)
                    // Looks up the record for the previous day number, which is `day - 1`, not the
                    // previous position.
                    val getPreviousProgress = itemsByDay[data!!.day - 1]
                    // The previous day counts as completed only when both its audio and its
                    // meditation have reached their lengths. A missing record counts as not
                    // completed.
                    val isCompleted = if (getPreviousProgress != null) getPreviousProgress!!.audioCompleted >= getPreviousProgress!!.audioLength && getPreviousProgress!!.meditationCompleted >= getPreviousProgress!!.meditationLength else false
                    // Later days stay dimmed until the day before them is completed. The first row
                    // is never dimmed here.
                    if (position != 0 && !isCompleted) {
                        itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setAlpha(0.9f)
                        itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setAlpha(0.9f)
                        itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setBackground(ContextCompat.getDrawable(itemView.context, R.color.transparent))
                        itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setAlpha(0.9f)
                        itemView.findViewById<ConstraintLayout>(R.id.clChildMeditationParent).setAlpha(0.9f)
                        itemView.findViewById<ConstraintLayout>(R.id.clChildMeditationParent).setBackground(ContextCompat.getDrawable(itemView.context, R.color.transparent))
                        if (viewMode == 1) {

                        } else {
                        }
                    } else {
                        // Only the program section is brightened in this case; the meditation
                        // alpha and background are not set on this path.
                        itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setAlpha(1.0f)
                        itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setAlpha(1.0f)
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvTitle), R.color.white)
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvTime), R.color.white)
                        setTextColorRes(itemView.findViewById<TextView>(R.id.tvDescription), R.color.white)
                    }
                }
            } else {
                // When no progress exists at all, rows other than the first get no alpha or
                // background update here, so they keep whatever the recycled view already had.
                if (position != 0) {
                    if (viewMode == 1) {

                    } else {
                    }
                } else {
                    itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setAlpha(1.0f)
                    itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setAlpha(1.0f)
                    setTextColorRes(itemView.findViewById<TextView>(R.id.tvTitle), R.color.white)
                    setTextColorRes(itemView.findViewById<TextView>(R.id.tvTime), R.color.white)
                    setTextColorRes(itemView.findViewById<TextView>(R.id.tvDescription), R.color.white)
                    itemView.findViewById<ConstraintLayout>(R.id.clChildProgramParent).setBackground(ContextCompat.getDrawable(itemView.context, R.drawable.bg_active_program))
                }
            }
            // Tag 5 holds the adapter position; the click listener reads it without a null check,
            // so it must be set on both parents before their listeners are attached.
            itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setTag(R.id.tag5, position)
            itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setTag(R.id.tag5, position)
            // The start survey's id and the program id are stored only when a start survey exists.
            result.startSurvey?.let {
                itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setTag(R.id.tag2, it.id)
                itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setTag(R.id.tag2, it.id)
                itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setTag(R.id.tag3, result.id)
                itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setTag(R.id.tag3, result.id)
            }
            // The action tag depends on survey state: "start_survey" until the start survey is
            // submitted. After that, the choice depends on the activity's start-button text.
            if (!result.isStartSurveySubmitted) {
                itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setTag(R.id.tag1, "start_survey")
                itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setTag(R.id.tag1, "start_survey")
            } else {
                // The activity's button text decides between the completion survey and the player.
                // This only works if `tvStart` already shows its final text when rows are bound.
                if (activity.findViewById<TextView>(R.id.tvStart).text.toString() == itemView.context.getString(R.string.complete_survey)) {
                    itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setTag(R.id.tag1, "complete_survey")
                    itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setTag(R.id.tag1, "complete_survey")
                    // When present, this replaces the start survey id in tag 2, so the listener's
                    // `id` changes meaning with the action.
                    result.progress?.elteVik?.let {
                        itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setTag(R.id.tag2, it)
                        itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setTag(R.id.tag2, it)
                    }
                } else {
                    itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setTag(R.id.tag1, "start_player")
                    itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setTag(R.id.tag1, "start_player")
                }
            }

            // Both sections share one listener, which tells them apart by view id.
            itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).setOnClickListener(clickListener)
            itemView.findViewById<ConstraintLayout>(R.id.clMeditationParent).setOnClickListener(clickListener)
            }

            // Checking the program section's box unchecks the meditation box first, so at most one
            // section of a row is expanded at a time.
            itemView.findViewById<CheckBox>(R.id.cbShowHide).setOnCheckedChangeListener { group, isChecked ->
                if(isChecked){
                    if(itemView.findViewById<CheckBox>(R.id.cbShowHideMediataion).isChecked)
                        itemView.findViewById<CheckBox>(R.id.cbShowHideMediataion).isChecked = false
                    itemView.findViewById<ConstraintLayout>(R.id.clShowHide).visibility = View.VISIBLE
                }
                else{
                    itemView.findViewById<ConstraintLayout>(R.id.clShowHide).visibility = View.GONE
                }
            }
            // The expand checkbox is enabled only if the title ended up white in the branches
            // above, so text colour acts as the unlock flag. The play icon follows the checkbox.
            itemView.findViewById<CheckBox>(R.id.cbShowHide).isEnabled = itemView.findViewById<TextView>(R.id.tvTitle).currentTextColor == itemView.context.resources.getColor(R.color.white)
            itemView.findViewById<ImageView>(R.id.cbPlayPause).isEnabled = itemView.findViewById<CheckBox>(R.id.cbShowHide).isEnabled
            // Mirrors the program checkbox: expanding the meditation details collapses the program
            // details.
            itemView.findViewById<CheckBox>(R.id.cbShowHideMediataion).setOnCheckedChangeListener { group, isChecked ->
                if(isChecked){
                    if(itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).findViewById<CheckBox>(R.id.cbShowHide).isChecked)
                        itemView.findViewById<ConstraintLayout>(R.id.clProgramParent).findViewById<CheckBox>(R.id.cbShowHide).isChecked = false
                    itemView.findViewById<ConstraintLayout>(R.id.clMeditationShowHide).visibility = View.VISIBLE
                }
                else{
                    itemView.findViewById<ConstraintLayout>(R.id.clMeditationShowHide).visibility = View.GONE
                }
            }
            // Same rule as the program section: the meditation checkbox and play icon are enabled
            // only if the meditation title is white.
            itemView.findViewById<CheckBox>(R.id.cbShowHideMediataion).isEnabled = itemView.findViewById<TextView>(R.id.tvTitleMediataion).currentTextColor == itemView.context.resources.getColor(R.color.white)
            itemView.findViewById<ImageView>(R.id.cbPlayPauseMediataion).isEnabled = itemView.findViewById<CheckBox>(R.id.cbShowHideMediataion).isEnabled
        }
    }

    /**
     * Handles clicks from both section parents of every row, turning their tags into a single
     * callback.
     */
    val clickListener = View.OnClickListener {
        // Dimmed sections have alpha 0.9, so any alpha other than exactly 1.0 is treated as locked
        // and the click is dropped.
        if (it.alpha != 1.0f)
            return@OnClickListener
        val actionType = it.getTag(R.id.tag1) as? String
        val id = it.getTag(R.id.tag2) as? String
        val progId = it.getTag(R.id.tag3) as? String
        val day = it.getTag(R.id.tag4) as? Int
        // A hard cast, so a parent without tag 5 would throw; `bind` always sets this tag before
        // attaching the listener.
        val index = it.getTag(R.id.tag5) as Int

        var data = ""

        // The program parent always reports "program". The meditation parent reports "meditation"
        // unless the check below clears it.
        if (it.id == R.id.clProgramParent) {
            data = "program"
        } else {
            data = "meditation"
            // The day's record is found through the stored position, i.e. the `day` field of
            // `days[index]`, matching how `bind` looked it up.
            if (itemsByDay.size > 0) {
                // Audio finished but meditation not yet finished
                val dayProgress = itemsByDay[result.days?.get(index)?.day]
                // When the audio is finished (whole-number comparison) but the meditation is not
                // yet finished, the playing-data string becomes empty.
                if (dayProgress != null && dayProgress.audioCompleted.toInt() >= dayProgress.audioLength.toInt() && !(dayProgress.meditationCompleted >= dayProgress.meditationLength))
                    data = ""
            }
        }

        // Arguments arrive in tag order; `day` and `id` may be null when their tags were not set.
        listener.invoke(actionType, id, progId, day, index, data)
    }
}
