package co.prirovex.mobile.view.player

import android.os.Environment
import android.text.TextUtils
import android.view.View
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramView
import app.meditation.ui.WaveFormAdapter
import app.util.AudioPlayerController
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import co.prirovex.mobile.data.model.SceneDownloadedModel
import co.prirovex.receivers.InternetBroadCastReceivers
import com.example.jean.jcplayer.model.JcAudio
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.gson.Gson
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import kotlinx.android.synthetic.main.activity_player_main.*
import lib.audio.cache.core.model.AudioTrack
import lib.audio.cache.core.util.AudioCacheUtil
import java.io.File
import kotlin.math.roundToInt

class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView, Player.EventListener,
    PlayerControlView.VisibilityListener {

    private var volume: Float = 0F
    private var opacity: Float = 0F
    private var scale: Float = 0F
    private var isPlayStarted: Boolean = false

    private var audioPosition = 0
    private var audioCompletedSeconds = 0
    private var isPlayerReleased: Boolean = false

    private var audioSizeSeconds: Int = 0
    private var sceneList = mutableListOf<SceneDownloadedModel>()
    private var meditationCompletedSeconds: Int = 0
    private var autoPlay: Boolean = false
    private var alreadyRated: Boolean = false

    private var audioUrl: String? = null
    private var isDownloading = false
    private var meditationId: String? = null
    private var cachedProgramId: String? = null
    private var surveyId: String? = null
    private var backgroundImage: String? = null
    private var branchObject: BranchUniversalObject? = null

    private var isLastDay = false
    private var isFavorite: Boolean = false
    private var isReady: Boolean = false
    private lateinit var mySharedPref: MySharedPref
    private lateinit var mainMeditationData: MeditationList

    private var autoPlayPending: Boolean = false
    private var isAutoStartBlocked: Boolean = false
    private var skipAutoPlay: Boolean = false
    private var isOpenTracked: Boolean = false

    private val audioPlaylist = ArrayList<JcAudio>()
    private val cacheItems = ArrayList<AudioTrack>()

    private var internetLost: Boolean = false
    private var internetReceiver: InternetBroadCastReceivers? = null


    companion object {

        /**
         * These setters let other code update this activity's private playback state.
         */
        fun setAudioCompletedSeconds(activity: PlayerMainActivity, audioCompletedSeconds: Int) {
            activity!!.audioCompletedSeconds = audioCompletedSeconds
        }

        fun setMeditationCompletedSeconds(activity: PlayerMainActivity, meditationCompletedSeconds: Int) {
            activity.meditationCompletedSeconds = meditationCompletedSeconds
        }

        fun setReady(activity: PlayerMainActivity, isReady: Boolean) {
            activity.isReady = isReady

        }

        fun setDownloading(activity: PlayerMainActivity, isDownloading: Boolean) {
            activity.isDownloading = isDownloading
        }
    }


    /**
     * Any dialog result marks the player help dialog as shown.
     */
    override fun onResult(result: String) {
        mySharedPref.setPlayerHelpDialogShown(true)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    fun setOpacity(opacity: Float) {
        this.opacity = opacity
    }

    fun setVolume(volume: Float) {
        this.volume = volume
    }

    fun setScale(scale: Float) {
        this.scale = scale
    }

    override fun onMeditationLoaded(result: MeditationList) {
        MySOSApplication.setCurrentAudioPath("")
        // Nothing is loaded into the views or the player once the activity is finishing, so a late
        // load result cannot touch a closing screen.
        if (!isFinishing) {
            isPlayerReleased = true
            MySOSApplication.openMicListActivity(0)
            val audioList = result.audio
            // The selected track's URLs, duration and waveform are copied onto the meditation only
            // when audioPosition is a valid index, so the stored meditation describes the track
            // being played.
            if (audioList != null && audioList.size > 0 && audioPosition < audioList.size) {
                result.audioDownloadableFullUrl = result.audio?.get(audioPosition)?.audioDownloadableFullUrl
                result.audioFullUrl = result.audio?.get(audioPosition)?.audioFullUrl
                result.audioDuration = result.audio?.get(audioPosition)?.audioDuration?.toFloat()
                result.audioWaveform = result.audio?.get(audioPosition)?.audioWaveform
            }
            if (audioList != null) {
                // The duration is kept in whole seconds; for example, 12.6 becomes 13.
                result.audio?.get(audioPosition)?.audioDuration?.let { audioSizeSeconds = it.roundToInt() }
                if (audioList.size > 0) {
                    audioUrl = result.audio?.get(audioPosition)?.audioDownloadableFullUrl ?: ""
                    MySOSApplication.setSceneId(result.audio?.get(audioPosition)?.audioDownloadableFullUrl ?: "")
                }
            }
            mainMeditationData = result
            MySOSApplication.setMeditationList(result)
            MySOSApplication.getMeditationList()?.setAudioPos(audioPosition)
            // This runs when audio is already running or a duration is already set. The active
            // player is resumed with autoPlayPending raised, and the premium and offline flags are
            // reset.
            if (MySOSApplication.isRunning() || MySOSApplication.getAudioDuration()) {

                if (AudioPlayerController.isPlayerActive()) {
                    autoPlayPending = true
                    AudioPlayerController.play()
                }

                isPlayStarted = false
                MySOSApplication.setPremium(false)
                MySOSApplication.setOffline(false)

            }

            MySOSApplication.setMuted(true)
            isLastDay = true
            MySOSApplication.setDownloading(true)

            if (result?.elteVik != null) {
                cachedProgramId = result.elteVik!!.title
                surveyId = result.elteVik!!.id
            }

            // Store the loaded meditation for the current user's downloaded copy of it
            getDbHelper().audioData?.let {
                for (data in it) {
                    data.apply {
                        // Entries without an id, or loaded without a meditationId, are skipped.
                        // Stored ids carry the user id after the first "-", and only the current
                        // user's entry containing this meditationId is overwritten with the fresh
                        // JSON.
                        if (meditationId == null || id == null) {
                        } else if (this.id!!.split("-")[1] == mySharedPref.userId && id!!.contains(meditationId!!)) {
                            getDbHelper().updateAProgramORMeditation(id!!, Gson().toJson(mainMeditationData))
                        }
                    }
                }
            }

            // A background is chosen only when none is set yet. The meditation image goes in front
            // of the scenes from setupScenes, so it sits at index 0.
            if (backgroundImage.isNullOrBlank() || TextUtils.isEmpty(backgroundImage)) {
                backgroundImage = result.imageFullUrl
                setupScenes()
                if (backgroundImage != null) {
                    sceneList.add(0, SceneDownloadedModel(backgroundImage!!, "isImage", ""))
                }

                updateBackground(backgroundImage)
            }

            if (result.audio?.get(audioPosition)?.audioWaveform != null) {
                // Both seek bars use the waveform sample count as their maximum, so one step
                // matches one waveform bar in rvWave.
                circleSeekBarWithOutThumb.max = result!!.audio?.get(audioPosition)!!.audioWaveform!!.size
                circleSeekBarWithOutThumb.setMinValue(0)
                circleSeekBarWithThumb.max = result!!.audio?.get(audioPosition)?.audioWaveform!!.size
                // The thumb bar's minimum is set only while the open has not been tracked yet.
                if (!isOpenTracked) {
                    circleSeekBarWithThumb.setMinValue(0)
                }

                rvWave.adapter = WaveFormAdapter(result.audio?.get(audioPosition)?.audioWaveform!!)

            }


            alreadyRated = result.isAlreadyRated
            isFavorite = result.isMyFavorite
            if (isFavorite) {
                ivFavoritePlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_favorite_white_filled))
            } else {
                ivFavoritePlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_favorite))
            }

            if (result.shareLink.toString() != null) {

                branchObject = BranchUniversalObject()
                        .c("")
                        .b(String.format(getString(R.string.share_content), tvTitle.text))
                branchObject?.a(ContentMetadata().a("meditationId", result.id))


            }


            AudioPlayerController.stop()
            AudioPlayerController.clearPlaylist()
            val fullUrl = result.audio?.get(audioPosition)?.audioFullUrl
            if (fullUrl != null) {
                // The local copy lives under external storage in a per-user folder. For example,
                // "…/x/track.m3u8" for meditation 42 gives "/42-meditationtrack.mp3", because the
                // slash is stripped and m3u8 becomes mp3.
                val baseDir = "/SOS/.data/player_audio/" + mySharedPref.userId
                // File name is taken from the last path segment of the stream URL
                val audioName = result.audio?.get(audioPosition)?.audioFullUrl?.substring(fullUrl!!.lastIndexOf("/"))
                val url = result.audio?.get(audioPosition)?.audioFullUrl?.substring(fullUrl!!.lastIndexOf("/"))

                val audioDir = "/" + meditationId + "-meditation" + audioName?.replace("/", "")?.replace("m3u8", "mp3")

                var jcAudio: JcAudio? = null
                // When the downloaded file exists it is played from disk and autoPlay is set.
                // Otherwise the track is streamed from fullUrl and the cloud icon is shown.
                if (File(Environment.getExternalStorageDirectory().getPath() + baseDir + audioDir).exists()) {
                    autoPlay = true
                    ivDownloadPlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_downloaded_new))
                    if (getDbHelper()!!.audioData.isNullOrEmpty()) {

                    } else {
                        val datas = getDbHelper()!!.audioData
                        val requiredData = java.util.ArrayList<ProgramsAndMeditationDownloadedData>()
                        datas?.let { it ->
                            it.filter { it!!.type == "meditation" && it.id.toString().split("-")[0] == meditationId }.let {
                                requiredData.addAll(it)
                            }
                        }
                        if (requiredData.isNotEmpty()) {
                            var isExists = false
                            // isExists becomes true if any matching record belongs to the current
                            // user. If none does, the cloud icon replaces the downloaded one even
                            // though a file is on disk.
                            requiredData.forEach { it: ProgramsAndMeditationDownloadedData ->
                                when (it.user_id) {
                                    mySharedPref.userId -> isExists = true
                                    else -> isExists = isExists
                                }
                            }
                            if (isExists) {
                            } else {
                                ivDownloadPlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_cloud_download_white_24dp))
                            }
                        } else {
                            ivDownloadPlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_cloud_download_white_24dp))
                        }
                    }
                    // Double slashes from joining the path parts are collapsed. The title falls
                    // back to "Audio" when the name is empty.
                    if (!TextUtils.isEmpty(result.name)) result.name?.let { jcAudio = JcAudio.a(it, (Environment.getExternalStorageDirectory().getPath() + baseDir + audioDir).replace("//", "/").replace("m3u8", "mp3")) }
                    else jcAudio = JcAudio.a("Audio", (Environment.getExternalStorageDirectory().getPath() + baseDir + audioDir).replace("//", "/").replace("m3u8", "mp3"))
                } else {
                    autoPlay = false
                    ivDownloadPlayer.setImageDrawable(resources.getDrawable(R.drawable.ic_cloud_download_white_24dp))
                    if (!TextUtils.isEmpty(result.name)) result.name?.let { jcAudio = JcAudio.b(it, fullUrl) }
                    else jcAudio = JcAudio.b("Audio", fullUrl)
                }

                jcAudio?.let {
                    audioPlaylist.add(it)
                    // The cache entry is added only alongside a playlist entry, so both lists stay
                    // the same length.
                    cacheItems.add(AudioTrack(audioPosition, result.imageFullUrl, result.name, "Meditation", result.audio?.get(audioPosition)?.audioDownloadableFullUrl, result.audio?.get(audioPosition)?.audioDuration?.toInt()))
                }
            }
            // The application-wide lists are emptied first and then refilled, so they hold exactly
            // this activity's playlist and cache items before each entry is handed to the player
            // and the cache.
            MySOSApplication.getDownloadedIds().clear()
            MySOSApplication.getDownloadedUrls().clear()
            MySOSApplication.getDownloadedIds().addAll(audioPlaylist)
            MySOSApplication.getDownloadedUrls().addAll(cacheItems)

            MySOSApplication.getDownloadedIds().forEach { it ->
                AudioPlayerController.playAudio(it)
            }

            MySOSApplication.getDownloadedUrls().forEach { it ->
                AudioCacheUtil.initVideoCache(it)
            }


            result.name?.let {
                tvTitle.text = toTitleCase(it)
            }

            result.description?.let {
                tvSongName.text = it
            }

            // When the track is not cached, the play button is enabled and pressed automatically
            // unless skipAutoPlay or isAutoStartBlocked is set.
            if (AudioCacheUtil.isCached(cacheItems)) {
                //Files are already cached
            } else {
                ivBar.visibility = View.GONE
                ivPlay.setImageResource(R.drawable.ic_triangle_play_right)
                ivPlay.isEnabled = true
                if (!skipAutoPlay && !isAutoStartBlocked) {
                    onClick(ivPlay)
                }
            }

            meditationId?.let {
                updateMeditationState(result, it)
            }

            registerKeyEventReceiver()

            // autoPlayPending is cleared only after the whole load, so it covers the play call
            // made above.
            autoPlayPending = false
        }
    }

}
