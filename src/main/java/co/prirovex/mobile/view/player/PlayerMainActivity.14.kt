package co.prirovex.mobile.view.player

import android.os.Environment
import android.text.TextUtils
import android.view.View
import app.util.AudioPlayerController
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramView
import app.meditation.ui.WaveFormAdapter
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.DownloadableListData
import co.prirovex.mobile.data.model.ProgramProgressDaysItem
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import co.prirovex.mobile.data.model.SceneDownloadedModel
import com.example.jean.jcplayer.model.JcAudio
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.gson.Gson
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import kotlinx.android.synthetic.main.activity_player_main.*
import media.player.library.cache.model.AudioTrack
import java.io.File

class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView, Player.EventListener,
    PlayerControlView.VisibilityListener {
    private lateinit var mySharedPref: MySharedPref
    private var programProgress: ProgramProgressResult? = null
    private var programId: String? = null
    private var backgroundImage: String? = null
    private var dayItem: ProgramProgressDaysItem? = null
    private var audioPlaylist = arrayListOf<JcAudio>()
    private var cacheItems = arrayListOf<AudioTrack>()
    private var sceneList = mutableListOf<SceneDownloadedModel>()
    private var comingFrom: String? = null
    private var cachedProgramId: String? = null
    private var surveyId: String? = null
    private var downloadedProgramPending: Boolean = false
    private var downloadableList = mutableListOf<DownloadableListData>()
    private var audioCompletedSeconds: Int = 0
    private var meditationCompletedSeconds: Int = 0
    private var isFavorite: Boolean = false
    private var audioUrl: String? = null
    private var isPlayStarted = false
    private var currentIndex: Int = 0
    private var meditationAudioDuration: Int = 0
    private var audioSizeSeconds: Int = 0
    private var isAutoStartBlocked: Boolean = false
    private var isLastDay: Boolean = false
    private var dayPosition: Int = 0
    private var alreadyRated = false
    private var branchObject: BranchUniversalObject? = null
    private var isExiting: Boolean = false
    private var isPlayerReleased: Boolean = false
    private var autoPlayPending: Boolean = false
    private var internetLost: Boolean = false
    private var isOpenTracked: Boolean = false
    override fun onProgramResult(result: ProgramProgressResult) {
        if (isFinishing) {
            return
        }
        if (isExiting) {
            AudioPlayerController.instance.play()
            onBackPressed()
            AudioPlayerController.instance.sendStopEvents()
            return
        }
        isPlayerReleased = true
        MySOSApplication.setMuted(false)
        programProgress = result
        MySOSApplication.setProgramProgress(programProgress!!)
        result.elteVik?.let {
            surveyId = it.id
            cachedProgramId = it.title
        }
        val audioList = dbHelper.audioData
        audioList?.let {
            for (item in audioList) {
                programId?.let { pId ->
                    if (item.id?.split("-")?.get(1) == mySharedPref.getUserId() && item.id.contains(pId)) {
                        dbHelper.updateAProgramORMeditation(
                            item.id,
                            Gson().toJson(programProgress)
                        )
                    }
                }
            }
        }
        // dayPosition is 1-based, so day N is read from index N-1; a dayPosition of 0 would index
        // -1 and throw, since only the upper bound is checked here.
        if (result.days?.isNotEmpty() == true && dayPosition - 1 < result.days.size) {
            result.days[dayPosition - 1].title?.let { tvTitle.text = it.toTitleCase() }
        }
        downloadableList.clear()
        refreshDownloadStatus()
        // Each progress entry matching the current day overwrites the counters, so if several
        // entries share a day the last one wins.
        if (result.progress?.programProgress != null) {
            result.progress.programProgress.forEach { programProgress ->
                if (programProgress.day == dayPosition) {
                    audioCompletedSeconds = programProgress.audioCompleted.toInt()
                    meditationCompletedSeconds = programProgress.meditationCompleted.toInt()
                    // isPlaying is reused here to mean the program audio is fully listened
                    // (completed equals length), and isPaused to mean the meditation part is fully
                    // listened.
                    MySOSApplication.isPlaying =
                        programProgress.audioCompleted == programProgress.audioLength
                    MySOSApplication.isPaused =
                        programProgress.meditationCompleted == programProgress.meditationLength
                }
            }
        } else {
            audioCompletedSeconds = 0
            meditationCompletedSeconds = 0
            MySOSApplication.isPlaying = false
            MySOSApplication.isPaused = false
        }
        // This second pass zeroes the counters again when there is no progress, or when the
        // progress list has no more entries than the days before the current one, even if the loop
        // above set them.
        if (result.progress == null) {
            audioCompletedSeconds = 0
            meditationCompletedSeconds = 0
            MySOSApplication.isPlaying = false
            MySOSApplication.isPaused = false
        } else {
            if (result.progress.programProgress != null && result.progress.programProgress.size > 0 &&
                result.progress.programProgress.size <= dayPosition - 1
            ) {
                audioCompletedSeconds = 0
                meditationCompletedSeconds = 0
                MySOSApplication.isPlaying = false
                MySOSApplication.isPaused = false
            }
        }
        // The last day is taken from the final entry of days, so this assumes days are ordered by
        // day number; an empty list gives 0, which never equals a 1-based dayPosition.
        val largestDay =
            if (result.days?.isNotEmpty() == true) result.days[result.days.size - 1]?.day ?: 0
            else 0
        isLastDay = largestDay == dayPosition
        MySOSApplication.isFinished = isLastDay
        alreadyRated = result.isAlreadyRated
        isFavorite = result.isMyFavorite
        if (isFavorite)
            ivFavoritePlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_favorite_white_filled))
        else
            ivFavoritePlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_favorite))
        branchObject =
            BranchUniversalObject().setCanonicalIdentifier("").setTitle(
                String.format(
                    getString(R.string.share_content),
                    tvTitle.text
                )
            )
        branchObject?.setContentMetadata(ContentMetadata().addCustomMetadata("programId", result.id))
        // The scenes and background are set up only once; later results keep the existing
        // background and do not add the program image to sceneList a second time.
        if (backgroundImage.isNullOrBlank()) {
            backgroundImage = result.image
            setupScenes()
            backgroundImage?.let {
                // The program image is inserted at index 0, so it is always the first scene, ahead
                // of those from setupScenes.
                sceneList.add(
                    0, SceneDownloadedModel(
                        it,
                        "isImage", ""
                    )
                )
            }
            updateBackground(backgroundImage)
        }
        MySOSApplication.selectedIndex = dayPosition
        result.days?.let { days ->
            tvSongName.text = result.description
            days.forEach {
                if (it.day == dayPosition) {
                    dayItem = it
                    MySOSApplication.audioDuration = dayItem!!.audioDuration
                    MySOSApplication.playbackPosition = dayItem?.meditation?.audioDuration ?: 0.0
                }
            }
            // The activity closes when no day in the result matches dayPosition, because every
            // step below dereferences dayItem.
            if (dayItem == null) {
                finish()
                return
            }
            // When both the audio and the meditation were already completed, progress resets to
            // zero so the day can be replayed, and tracking for this replay is switched off
            // through disableTracking.
            if (MySOSApplication.isPlaying && MySOSApplication.isPaused) {
                audioCompletedSeconds = 0
                MySOSApplication.isPlaying = false
                meditationCompletedSeconds = 0
                MySOSApplication.isPaused = false
                dayItem!!.disableTracking = true
            }
            audioSizeSeconds = dayItem!!.audioDuration.toInt()
            dayItem!!.meditation?.let {
                meditationAudioDuration = it.audioDuration.toInt()
            }
            if (dayItem!!.audioWaveform?.isNotEmpty() == true) {
                circleSeekBarWithOutThumb.max = dayItem!!.audioWaveform.size
                circleSeekBarWithOutThumb.setMinValue(0)
                circleSeekBarWithThumb.max = dayItem!!.audioWaveform.size
                if (!isOpenTracked)
                    circleSeekBarWithThumb.setMinValue(0)
                rvWave.adapter = WaveFormAdapter(dayItem!!.audioWaveform)
            }
            // The program audio goes into the playlist before the meditation audio, so index 0 is
            // the program track and index 1 the meditation track when both exist.
            dayItem!!.audio?.let {
                // audioUrl points at the program audio only while it is not yet completed;
                // otherwise the meditation block below selects the meditation URL.
                if (!MySOSApplication.isPlaying) {
                    audioUrl = dayItem!!.audioDownloadableFullUrl
                    MySOSApplication.setNextSceneId(audioUrl.toString())
                }
                val audioDirName = "/SOS/.data/player_audio/${mySharedPref.getUserId()}"
                val endIndex = it.indexOf("/")
                var fileName = dayItem!!.audio?.substring(endIndex)
                fileName = fileName?.replace("/", "")
                fileName = "/" + "$programId-program$fileName"
                // Downloads are stored as mp3, so the m3u8 stream extension is swapped before the
                // existence check.
                val myDirectory = File(Environment.getExternalStorageDirectory().path + audioDirName + fileName.replace("m3u8", "mp3"))
                if (myDirectory.exists()) {
                    val audioList = dbHelper.audioData
                    if (!audioList.isNullOrEmpty()) {
                        var programAudioList = arrayListOf<ProgramsAndMeditationDownloadedData>()
                        dbHelper.audioData?.let {
                            for (itemProgram in it) {
                                if (itemProgram.type == "program" && itemProgram.id.toString()
                                        .split("-")[0] == programId
                                ) {
                                    programAudioList.add(itemProgram)
                                }
                            }
                        }
                        if (programAudioList.isNotEmpty()) {
                            for (item in programAudioList) {
                                // No action is taken for entries of the current user.
                                if (item.user_id == mySharedPref.getUserId()) {
                                }
                            }
                        }
                    }
                    // A local file is played when present; otherwise the remote audio path is
                    // streamed. The title falls back to "Audio" when the program has no name.
                    audioPlaylist.add(
                        JcAudio.createFromFilePath(
                            if (!TextUtils.isEmpty(result.name)) result.name.toString() else "Audio",
                            Environment.getExternalStorageDirectory().path + audioDirName + "/" + fileName.replace(
                                "/",
                                ""
                            ).replace("m3u8", "mp3")
                        )
                    )
                } else {
                    val jcAudio = if (!TextUtils.isEmpty(result.name))
                        JcAudio.createFromURL(
                            result.name.toString(),
                            dayItem!!.audio.toString()
                        )
                    else
                        JcAudio.createFromURL("Audio", dayItem!!.audio.toString())
                    audioPlaylist.add(jcAudio)
                }
                val image = result.image
                // cacheItems is kept parallel to audioPlaylist, one AudioTrack per JcAudio in the
                // same order, which the trimming below depends on.
                cacheItems.add(
                    AudioTrack(
                        0,
                        image,
                        result.name,
                        "Program",
                        dayItem!!.audioDownloadableFullUrl,
                        dayItem!!.audioDuration?.toInt()
                    )
                )
            }
            dayItem?.meditation?.audio?.let {
                // After the program audio is completed, the meditation URL becomes the current
                // one, or the next scene id is cleared when it has none.
                if (MySOSApplication.isPlaying) {
                    if (dayItem?.meditation?.audioDownloadableFullUrl != null) {
                        audioUrl = dayItem?.meditation?.audioDownloadableFullUrl
                        MySOSApplication.setNextSceneId(audioUrl.toString())
                    } else {
                        audioUrl = ""
                        MySOSApplication.setNextSceneId("")
                    }
                }
                val audioDirName = "/SOS/.data/player_audio/${mySharedPref.getUserId()}"
                val endIndex = it.indexOf("/")
                var fileName = dayItem?.meditation?.audio?.substring(endIndex)
                fileName = fileName?.replace("/", "")
                fileName = "/" + "$programId-program$fileName"
                val myDirectory = File(Environment.getExternalStorageDirectory().path + audioDirName + fileName.replace("m3u8", "mp3"))
                val jcAudio: JcAudio?
                if (myDirectory.exists()) {
                    // This flag records whether the meditation audio was found on disk rather than
                    // streamed.
                    downloadedProgramPending = true
                    jcAudio = if (!dayItem?.meditation?.name.isNullOrEmpty())
                        JcAudio.createFromFilePath(
                            dayItem?.meditation?.name.toString(),
                            Environment.getExternalStorageDirectory().path + audioDirName + "/" + fileName.replace("m3u8", "mp3")
                        )
                    else
                        JcAudio.createFromFilePath(
                            "Audio",
                            Environment.getExternalStorageDirectory().path + audioDirName + "/" + fileName.replace("m3u8", "mp3")
                        )
                } else {
                    downloadedProgramPending = false
                    jcAudio = if (!dayItem?.meditation?.name.isNullOrEmpty())
                        dayItem?.meditation?.audio?.let { audio ->
                            JcAudio.createFromURL(
                                dayItem?.meditation?.name.toString(),
                                audio
                            )
                        }
                    else
                        dayItem?.meditation?.audio?.let { audio ->
                            JcAudio.createFromURL(
                                "Audio",
                                audio
                            )
                        }
                }
                // The meditation is added only when a JcAudio was built, so playlist and cache
                // entries stay paired.
                jcAudio?.let { audio ->
                    audioPlaylist.add(audio)
                    val image = result.image
                    cacheItems.add(
                        AudioTrack(
                            0,
                            image,
                            dayItem?.meditation?.name,
                            "Meditation",
                            dayItem?.meditation?.audioDownloadableFullUrl,
                            dayItem?.meditation?.audioDuration?.toInt()
                        )
                    )
                }
            }
            // If the player is already active and a program id is set, playback is restarted only
            // when it belongs to a different path or an autoplay is pending; otherwise the pause
            // icon shows the ongoing playback.
            if (AudioPlayerController.instance.isPlayerActive && TextUtils.isEmpty(programId).not()) {
                if (TextUtils.isEmpty(
                        MySOSApplication.currentAudioPath
                    ).not()
                ) {
                    if (programId != MySOSApplication.currentAudioPath || autoPlayPending) {
                        autoPlayPending = false
                        AudioPlayerController.instance.play()
                        isPlayStarted = false
                        internetLost = false
                        ivBar.visibility = View.GONE
                        ivPlay.setImageResource(R.drawable.ic_triangle_play_right)
                    } else {
                        ivPlay.setImageResource(R.drawable.ic_button_pause)
                    }
                }
            }
            // This is wrapped in try because days may be null or shorter than dayPosition, which
            // throws here; the title switches to the meditation name when the meditation is the
            // selected audio.
            try {
                if (audioUrl == result.days[dayPosition - 1].meditation?.audioDownloadableFullUrl) {
                    tvTitle.text = result.days[dayPosition - 1].meditation?.name
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // When entering from a meditation, the program audio is treated as done so the meditation
        // is played and named.
        if (comingFrom == "meditation") {
            MySOSApplication.isPlaying = true
            try {
                tvTitle.text = result.days?.get(dayPosition - 1)?.meditation?.name
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // When entering from a program, only the program track is kept: the second (meditation)
        // entry is dropped from both parallel lists.
        if (comingFrom == "program") {
            if (MySOSApplication.isPlaying) {
                audioCompletedSeconds = 0
            }
            if (audioPlaylist.size == 2) {
                audioPlaylist.removeAt(1)
            }
            if (cacheItems.size == 2) {
                cacheItems.removeAt(1)
            }
        }
        // Playback starts automatically only when nothing is already playing, the connection was
        // not reported lost, and autostart is not blocked.
        if (!AudioPlayerController.instance.isPlayerActive && !internetLost && !isAutoStartBlocked)
            onClick(ivPlay)
        refreshPlayerState()
    }
}
