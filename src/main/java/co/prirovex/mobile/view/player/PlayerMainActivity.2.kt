package co.prirovex.mobile.view.player

import android.os.Environment
import android.view.View
import app.injection.base.BaseActivity
import app.meditation.ui.ProgramView
import app.core.common.view.task.ResultTask
import c.e.f_2
import c.e.r.a_2
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.DownloadableListData
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_player_main.*
import java.io.File

class PlayerMainActivity : BaseActivity(), ResultTask.ResultListener, ProgramView, Player.EventListener, PlayerControlView.VisibilityListener {

    var day: Int = 0
    var zeroProgress: Int = 0
    var progress: Int = 0
    var position: Int = 0
    var programId: String? = null
    var meditationId: String? = null
    var audioUrl: String? = null
    var isMeditation = false
    lateinit var mainMeditationData: MeditationList
    var isExiting = false
    var currentDownloadId: Int = 0
    var downloadStarted = false
    var isBackgroundVisible = false
    lateinit var downloadableList: MutableList<DownloadableListData>
    lateinit var downloadUrls: MutableList<String>
    lateinit var downloadIds: MutableList<Int>
    lateinit var mySharedPref: MySharedPref
    var programProgress: ProgramProgressResult? = null

    /**
     * Stores the item's metadata first and then queues every audio file not yet on external
     * storage. Programs go through downloadableList; a meditation uses its single audioUrl.
     */
    fun saveAndDownloadAudio() {
        val gson = Gson()
        val audioData = ProgramsAndMeditationDownloadedData()
        audioData.user_id = sharedPref().getUserId()

        if (isMeditation) {
            // A null id is never added to the shared list, but the record below is still saved.
            if (!MySOSApplication.meditationIds.contains(meditationId)) {
                meditationId?.let {
                    MySOSApplication.meditationIds.add(it)
                }
            }
            audioData.type = "meditation"
            // The record id is "<contentId>-<userId>", so the same content saved by different
            // users gets separate rows. It falls back to "1" when no id is known.
            audioData.id = if (meditationId != null) {
                meditationId + "-" + mySharedPref.userId
            } else {
                "1"
            }
            val jsonObject = gson.toJson(mainMeditationData)
            audioData.data = jsonObject
            audioData.name = mainMeditationData.name ?: ""
            audioData.description = mainMeditationData.description ?: ""
            audioData.imageFullUrl = mainMeditationData.imageFullUrl ?: ""
        } else {
            if (!MySOSApplication.programIds.contains(programId)) {
                programId?.let {
                    MySOSApplication.programIds.add(it)
                }
            }
            audioData.type = "program"
            // The program record id comes from the application-wide programProgress, not from this
            // activity's programId.
            audioData.id = if (MySOSApplication.programProgress != null) {
                if (MySOSApplication.programProgress!!.id != null) {
                    MySOSApplication.programProgress!!.id + "-" + mySharedPref.userId
                } else {
                    "1"
                }
            } else {
                "1"
            }
            // Programs store this activity's programProgress as JSON. A null value still yields a
            // record, with empty name, description and image.
            val jsonObject = gson.toJson(programProgress)
            audioData.data = jsonObject
            audioData.name = programProgress?.name ?: ""
            audioData.description = programProgress?.description ?: ""
            audioData.imageFullUrl = programProgress?.image ?: ""
        }
        // The metadata row is written before any download begins, so it exists even if no file
        // ends up queued.
        dbHelper().saveAudioData(audioData)
        // downloadUrls is reset on every call, while downloadIds is reset only in the program
        // branch.
        downloadUrls.clear()
        if (!isMeditation) {
            if (downloadableList.size > 0) {
                downloadIds.clear()
                for (element in downloadableList) {
                    if (!element.isDownloadedFully) {
                        element.downloadUrl?.let {
                            isBackgroundVisible = true
                            downloadStarted = true
                            val index = it.indexOf("/")
                            val url = it.substring(index)
                            val audioFileName = url.replace("/", "")
                            val directoryName = "/SOS/.data/player_audio/${mySharedPref.userId}"

                            // This sits inside the program-only branch, so isMeditation is false
                            // here and the name always takes the program form, e.g.
                            // "/42-programhostab.mp3".
                            val fileName = if (isMeditation) {
                                "/" + meditationId + "-meditation" + audioFileName
                            } else {
                                "/" + programId + "-program" + audioFileName
                            }

                            // The file name joins the content id with the flattened URL. The
                            // directory is per user, so two users on one device keep separate
                            // copies of the same track.
                            val file = File(Environment.getExternalStorageDirectory().path + directoryName + fileName)
                            if (!file.exists()) {
                                ivDownloadPlayer.visibility = View.INVISIBLE
                                progressBackground.visibility = View.VISIBLE
                                progressDownload.progress = 0
                                progressDownload.visibility = View.VISIBLE
                                ivProgressBackground.visibility = View.VISIBLE
                                currentDownloadId = a_2.a(
                                    element.downloadUrl,
                                    Environment.getExternalStorageDirectory().path + directoryName, fileName
                                )
                                // downloadingIds is shared through MySOSApplication. This check
                                // keeps the same id from being queued twice, even from another
                                // screen.
                                if (!MySOSApplication.downloadingIds.contains(currentDownloadId)) {
                                    // pendingUrls and downloadingIds are kept free of duplicates,
                                    // because each add is preceded by a contains check.
                                    if (!MySOSApplication.pendingUrls.contains(it)) {
                                        MySOSApplication.pendingUrls.add(it)
                                    }
                                    downloadUrls.add(it)
                                    downloadIds.add(currentDownloadId)
                                    if (!MySOSApplication.downloadingIds.contains(currentDownloadId)) {
                                        MySOSApplication.downloadingIds.add(currentDownloadId)
                                    }
                                    (application as MySOSApplication).downloadAudio(
                                        it, Environment.getExternalStorageDirectory().path + directoryName, fileName
                                    )
                                }
                            } else {
                                // These ids come only from earlier elements in this same loop,
                                // since downloadIds was cleared just before it.
                                if (downloadIds.size > 0) {
                                    for (downloadId in downloadIds) {
                                        f_2.c(downloadId)
                                    }
                                    // The pause icon and progress views are shown again so the
                                    // screen keeps reflecting the downloads already in the list.
                                    ivProgressBackground.setImageDrawable(resources.getDrawable(R.drawable.ic_pause_white_very_small))
                                    ivDownloadPlayer.visibility = View.INVISIBLE
                                    progressBackground.visibility = View.VISIBLE
                                    progressDownload.visibility = View.VISIBLE
                                    ivProgressBackground.visibility = View.VISIBLE
                                }
                                showTopErrorToast(getString(R.string.file_already_downloaded), vLine1)
                            }
                        }
                    }
                }
            }
        } else {
            audioUrl?.let {
                isBackgroundVisible = true
                downloadStarted = true
                // Derives the same flattened file name as the program branch, so both paths agree
                // on which file counts as downloaded.
                val index = it.indexOf("/")
                val url = it.substring(index)
                val audioFileName = url.replace("/", "")
                val directoryName = "/SOS/.data/player_audio/${mySharedPref.userId}"

                // This sits inside the meditation branch, so the name always takes the meditation
                // form, e.g. "/7-meditationhostab.mp3".
                val fileName = if (isMeditation) {
                    "/" + meditationId + "-meditation" + audioFileName
                } else {
                    "/" + programId + "-program" + audioFileName
                }

                val file = File(Environment.getExternalStorageDirectory().path + directoryName + fileName)
                if (!file.exists()) {
                    ivDownloadPlayer.visibility = View.INVISIBLE
                    progressBackground.visibility = View.VISIBLE
                    progressDownload.progress = 0
                    progressDownload.visibility = View.VISIBLE
                    ivProgressBackground.visibility = View.VISIBLE
                    currentDownloadId = a_2.a(
                        audioUrl, Environment.getExternalStorageDirectory().path + directoryName, fileName
                    )
                    // If the id is already in the shared set, nothing is queued and the user is
                    // told the audio is still downloading.
                    if (!MySOSApplication.downloadingIds.contains(currentDownloadId)) {
                        if (!MySOSApplication.pendingUrls.contains(it)) {
                            MySOSApplication.pendingUrls.add(it)
                        }
                        downloadUrls.add(it)
                        downloadIds.add(currentDownloadId)
                        if (!MySOSApplication.downloadingIds.contains(currentDownloadId)) {
                            MySOSApplication.downloadingIds.add(currentDownloadId)
                        }
                        (application as MySOSApplication).downloadAudio(
                            it, Environment.getExternalStorageDirectory().path + directoryName, fileName
                        )
                    } else {
                        showSuccessToast(getString(R.string.val_audio_is_downloading))
                    }
                } else {
                    // -1 marks that no current download id is set, so nothing is passed to f_2.c
                    // then.
                    if (currentDownloadId != -1) {
                        f_2.c(currentDownloadId)
                        ivProgressBackground.setImageDrawable(resources.getDrawable(R.drawable.ic_pause_white_very_small))
                        ivDownloadPlayer.visibility = View.INVISIBLE
                        progressBackground.visibility = View.VISIBLE
                        progressDownload.visibility = View.VISIBLE
                        ivProgressBackground.visibility = View.VISIBLE
                    }
                    showTopErrorToast(getString(R.string.file_already_downloaded), vLine1)
                }
            }
        }
    }

    fun getPlaybackPosition(): Int {
        return position
    }

    /**
     * Recomputes downloadIds for the program files missing on disk. It does not start downloads or
     * touch the views, and it leaves the shared application sets unchanged.
     */
    fun queueMissingDownloads() {
        if (downloadableList.size > 0) {
            downloadIds.clear()
            for (element in downloadableList) {
                // Elements already marked as fully downloaded, and those without a URL, are
                // skipped without checking the disk.
                if (!element.isDownloadedFully) {
                    element.downloadUrl?.let {
                        val index = it.indexOf("/")
                        val url = it.substring(index)
                        val audioFileName = url.replace("/", "")
                        val directoryName = "/SOS/.data/player_audio/${mySharedPref.userId}"

                        val fileName = if (isMeditation) {
                            "/" + meditationId + "-meditation" + audioFileName
                        } else {
                            "/" + programId + "-program" + audioFileName
                        }

                        val file = File(Environment.getExternalStorageDirectory().path + directoryName + fileName)
                        if (!file.exists()) {
                            currentDownloadId = a_2.a(
                                element.downloadUrl,
                                Environment.getExternalStorageDirectory().path + directoryName, fileName
                            )
                            downloadIds.add(currentDownloadId)
                        }
                    }
                }
            }
        }
    }
}
