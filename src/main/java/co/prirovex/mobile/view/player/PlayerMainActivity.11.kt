package co.prirovex.mobile.view.player

import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramView
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.DownloadableListData
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import co.prirovex.receivers.InternetBroadCastReceivers
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.gson.Gson
import org.json.JSONObject
import java.io.File

@Suppress("DEPRECATION")
class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener,ProgramView, Player.EventListener,
    PlayerControlView.VisibilityListener {

    private var programProgress: ProgramProgressResult? = null
    private lateinit var mainMeditationData: MeditationList
    private lateinit var internetReceiver: InternetBroadCastReceivers
    lateinit var mySharedPref: MySharedPref
    private var programId: String? = null
    var meditationId: String? = null
    private var isMeditation: Boolean = false
    private var isPlayRequested:Boolean = false
    private var downloadRunning:Boolean = false
    private var downloadSaved: Boolean = false
    private var downloadableList: ArrayList<DownloadableListData> = ArrayList()
    private var allDownloaded: Boolean = false
    private var currentSceneIndex = 0
    private var audioUrl: String? = null
    private var backgroundImage: String? = null

    private var dayIndex = 0
    private var itemIndex = 0

    companion object {
        @JvmStatic
        fun setProgramName(mPlayerMainActivity: PlayerMainActivity, it: String) {
            mPlayerMainActivity.audioUrl = it
        }

        @JvmStatic
        fun setMeditationTitle(mPlayerMainActivity: PlayerMainActivity, it: String) {
            mPlayerMainActivity.backgroundImage = it
        }

        @JvmStatic
        fun onKeyChanged(mPlayerMainActivity: PlayerMainActivity, it: String) {
            mPlayerMainActivity.updateBackground(it)
        }

    }

    /**
     * This rebuilds downloadableList from programProgress, logs a "Program Download" event for
     * each audio entry with a non-empty URL, records the download when conditions allow, and
     * updates the download icon. It returns whether everything counts as downloaded.
     */
    fun refreshDownloadStatus(): Boolean {
        downloadableList.clear()
        programProgress?.let { programProgress ->
            programProgress.days?.let {
                it.forEach { day ->
                    if (!TextUtils.isEmpty(day.audioDownloadableFullUrl)) {
                        day.audio?.let { audio ->
                            val fileStorage = "/SOS/.data/player_audio/" + mySharedPref.userId

                            // Everything from the first "/" onward is kept and all slashes are
                            // then removed, so "audio/abc.m3u8" becomes "abc.m3u8" and
                            // "a/b/c.m3u8" becomes "bc.m3u8". The value needs at least one "/",
                            // because indexOf returns -1 otherwise and substring(-1) throws.
                            val fileName = day.audio?.substring(
                                audio.indexOf("/", 0, false)
                            )?.replace("/", "")
                            val filePath = "/" + programId + "-program" + fileName
                            // The local copy is looked up as an mp3. With programId "42",
                            // "abc.m3u8" resolves to "<external
                            // storage>/SOS/.data/player_audio/<userId>/42-programabc.mp3".
                            val fullPath = "${Environment.getExternalStorageDirectory().path}$fileStorage${filePath.replace("m3u8", "mp3")}"

                            var isMetaMeditation = false
                            var urlDownloaded = false
                            if (File(fullPath).exists()) {
                                urlDownloaded = true
                                // isMetaMeditation can only become true when the file already
                                // exists on disk and the database also holds a matching record for
                                // this user.
                                if (!dbHelper.audioData.isNullOrEmpty()) {
                                    val data = dbHelper.audioData
                                    val tempList =
                                        ArrayList<ProgramsAndMeditationDownloadedData>()
                                    data?.forEach { audioData ->
                                        if (audioData.type == "program" && (audioData.id.toString().split(
                                                "-"
                                            ))[0] == programId
                                        ) {
                                            tempList.add(audioData)
                                        }
                                    }
                                    if (tempList.isNotEmpty()) {
                                        tempList.forEach {
                                            if (it.user_id == mySharedPref.userId) {
                                                isMetaMeditation = true
                                            }
                                        }

                                    }
                                }

                            }
                            day.audioDownloadableFullUrl?.let {
                                downloadableList.add(
                                    DownloadableListData(
                                        it,
                                        isMetaMeditation,
                                        urlDownloaded
                                    )
                                )
                            }

                            // Analytics failures are caught and printed so that logging never
                            // stops building the download list.
                            try {
                                val jsonObject = JSONObject()
                                jsonObject.put("user_id", mySharedPref.userId)
                                jsonObject.put("program_id", programProgress.id)
                                jsonObject.put("program_title", programProgress.name)
                                jsonObject.put("audio_url",day.audioDownloadableFullUrl )
                                jsonObject.put("url_already_download", isMetaMeditation)
                                logEvent("Program Download", jsonObject)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                    // This is the same on-disk and database check as for the day's own audio. The
                    // meditation's file is also named with the program prefix.
                    if (day.meditation?.audioDownloadableFullUrl != null) {
                        if (!TextUtils.isEmpty(day.meditation?.audioDownloadableFullUrl)) {
                            var isMetaMeditation = false
                            var urlDownloaded = false
                            day.meditation?.audio?.let { audio ->

                                val fileStorage = "/SOS/.data/player_audio/" + mySharedPref.userId

                                val fileName = day.meditation?.audio?.substring(
                                    audio.indexOf("/", 0, false)
                                )?.replace("/", "")
                                val filePath = "/" + programId + "-program" + fileName
                                val fullPath = "${Environment.getExternalStorageDirectory().path}$fileStorage${filePath.replace("m3u8", "mp3")}"

                                if (File(fullPath).exists()) {
                                    urlDownloaded = true
                                    if (!dbHelper.audioData.isNullOrEmpty()) {
                                        val data = dbHelper.audioData
                                        val tempList =
                                            ArrayList<ProgramsAndMeditationDownloadedData>()
                                        data?.forEach { audioData ->
                                            if (audioData.type == "program" && (audioData.id.toString().split(
                                                    "-"
                                                ))[0] == programId
                                            ) {
                                                tempList.add(audioData)
                                            }
                                        }
                                        if (tempList.isNotEmpty()) {
                                            tempList.forEach {
                                                if (it.user_id == mySharedPref.userId) {
                                                    isMetaMeditation = true
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                            day.meditation?.audioDownloadableFullUrl?.let {
                                downloadableList.add(
                                    DownloadableListData(
                                        it,
                                        isMetaMeditation,
                                        urlDownloaded
                                    )
                                )
                            }
                            try {
                                val jsonObject = JSONObject()
                                jsonObject.put("user_id", mySharedPref.userId)
                                jsonObject.put("program_id", programProgress.id)
                                jsonObject.put("program_title", programProgress.name)
                                // The non-null assertion holds here because the enclosing check
                                // has already seen a non-null meditation URL.
                                jsonObject.put("audio_url",day.meditation!!.audioDownloadableFullUrl )
                                jsonObject.put("url_already_download", isMetaMeditation)
                                logEvent("Program Download", jsonObject)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        // Both flags start true, so an empty list (no program, or no downloadable audio) counts as
        // fully downloaded. A single entry that is not fully downloaded clears allDownloaded, and
        // a single entry that is not local clears mainAudioDownloaded.
        allDownloaded = true
        var mainAudioDownloaded = true
        if (downloadableList.size > 0) {
            downloadableList.forEach {
                if (!it.isDownloadedFully)
                    allDownloaded = false
                if (!it.exitsInLocal)
                    mainAudioDownloaded = false
            }
        }

        // The download record is saved only when every file exists locally, the list is not yet
        // marked complete, and playback asked for it. Clearing isPlayRequested limits this to one
        // save per request.
        if (mainAudioDownloaded && !allDownloaded && isPlayRequested) {
            val gson = Gson()
            val programDownloaded = ProgramsAndMeditationDownloadedData()
            programDownloaded.user_id = pref.userId
            if (isMeditation) {
                // The contains check keeps the meditation id from being added to the shared
                // scene-name list twice.
                if (!MySOSApplication.getSceneName().contains(meditationId))
                   meditationId?.let {  MySOSApplication.getSceneName().add(it) }
                programDownloaded.type = "meditation"
                // The record id follows the "<id>-<userId>" format that the prefix match above
                // splits on. "1" is used when there is no meditation id.
                programDownloaded.id =  if (meditationId != null) meditationId + "-" + mySharedPref.userId else 1.toString()
                programDownloaded.data = gson.toJson(mainMeditationData).toString()
                programDownloaded.name = mainMeditationData.name ?: ""
                programDownloaded.description = mainMeditationData.description ?: ""
                programDownloaded.imageFullUrl = mainMeditationData.imageFullUrl ?: ""
            } else {
                // The contains check keeps the program id from being added to the shared scene-id
                // list twice.
                if (!MySOSApplication.getSceneId().contains(programId))
                    programId?.let { MySOSApplication.getSceneId().add(it) }
                programDownloaded.type = "program"
                val downloadingId = MySOSApplication.isDownloading()?.id
                // The program record takes its id from the item currently downloading rather than
                // from programId, with the same "<id>-<userId>" format and "1" as the fallback.
                programDownloaded.id = if (downloadingId != null) downloadingId + "-" + mySharedPref.userId else 1.toString()
                programDownloaded.data = gson.toJson(programProgress).toString()
                programDownloaded.name = programProgress?.name ?: ""
                programDownloaded.description = programProgress?.description ?: ""
                programDownloaded.imageFullUrl = programProgress?.image ?: ""
            }
            dbHelper.saveAudioData(programDownloaded)
            // After the record is saved the state counts as complete, so the icon below shows the
            // downloaded image on this call.
            allDownloaded = true
            downloadSaved = true
            isPlayRequested = false
        }
        if (allDownloaded) {
            findViewById<ImageView>(R.id.ivDownloadPlayer).setImageDrawable(resources.getDrawable(R.drawable.ic_downloaded_new))
        } else {
            // The cloud icon is only set when the download button is already visible. A hidden
            // button keeps its current image.
            if (findViewById<ImageView>(R.id.ivDownloadPlayer).visibility == View.VISIBLE) {
                findViewById<ImageView>(R.id.ivDownloadPlayer).setImageDrawable(
                    resources.getDrawable(R.drawable.ic_cloud_download_white_24dp)
                )
            }
        }
        // The result reflects the list rebuilt on this call, because downloadableList is cleared
        // at the start.
        return allDownloaded
    }

    fun setDayIndex(dayIndex: Int) {
        this.dayIndex = dayIndex
    }
    fun setItemIndex(itemIndex: Int) {
        this.itemIndex = itemIndex
    }
    /**
     * The index is stored as currentSceneIndex.
     */
    fun setSessionIndex(index: Int) {
        this.currentSceneIndex = index
    }


}
