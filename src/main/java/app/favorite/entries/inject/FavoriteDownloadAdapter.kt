/*
 * Shows the user's downloaded or favorited programs and meditations in a drag-reorderable list.
 * For each row it works out whether the audio is already on external storage and registered for
 * the current user, and it starts, links or resumes downloads through the application object.
 * Binding parses each row's JSON `data`, rebuilds the row's `totalDownloadableList` with
 * `isProgramDownloaded` or `isMeditationDownloaded`, sets `isFullyDownloaded`, and may call
 * `syncDownloads`. A tap goes through `itemClickListener`, which checks the subscription and then
 * either opens a player or detail screen or calls `startDownload`, which gates `queueDownload` on
 * the storage permission. State is shared between the rows' mutable fields (`onGoingDownload`,
 * `downloadList`, `listOfDownloadingIds`, `progress`, `max`), the `MySOSApplication.pendingUrls`
 * and `downloadingIds` collections, and the application's `downloadProgress` map read by
 * `updateDownloadProgress`.
 */
package app.favorite.entries.inject

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.drag.recycler.DragRecyclerAdapter
import app.drag.recycler.DragViewHolder
import app.util.AppUtility
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions

import com.downloader.PRDownloader
import com.downloader.utils.Utils

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.model.DownloadableListData
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.download.DownloadActivity
import co.prirovex.mobile.view.player.OfflinePlayerActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.item_favorite.view.*

import java.io.File

class FavoriteDownloadAdapter(
    fragment: DownloadActivity,
    application: Application,
    val dbHelper: DBHelper,
    mySharedPref: MySharedPref,
    context: Context,
    val utility: AppUtility,
    list: MutableList<ProgramsAndMeditationDownloadedData>,
    val deleteListener: (item: ProgramsAndMeditationDownloadedData, position: Int) -> Unit,
) : DragRecyclerAdapter(context, list) {

    /**
     * Setting edit mode rebinds every row so that the delete and drag handles appear or hide
     * together; while it is true, row taps are ignored by `itemClickListener`.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Host activity for the storage permission check, the rationale check and the permission
     * request in `startDownload`.
     */
    var activity: DownloadActivity = fragment

    var application: Application? = application

    val preferences: MySharedPref = mySharedPref

    /**
     * The same list reference that is handed to `DragRecyclerAdapter`; every download flag and
     * progress value below is written directly into these row objects.
     */
    val items2: MutableList<ProgramsAndMeditationDownloadedData> = list

    /**
     * Remembers the last program row whose download was requested, with `pendingId`; -1 means
     * none. `resumePendingDownload` checks it before the meditation pair.
     */
    private var selectedPosition = -1
    private var pendingId = ""
    /**
     * Meditation counterpart of `selectedPosition`/`pendingId`, filled when a not-downloaded
     * meditation is tapped.
     */
    private var pendingPosition = -1
    private var pendingMeditationId = ""

    /**
     * Reads the row index from the view tag set in `bind`, so the index is the adapter position at
     * the last bind.
     */
    val itemClickListener = View.OnClickListener {
        if (!editMode) {
            val position = it.tag as Int
            val item = items2[position]

            // Row ids are split on "-" and only the first segment is used, e.g. "42-7" becomes
            // "42"; that segment names the files and is matched against database rows.
            if (item.type == "program") {
                if (item.id != null) {

                    // A tap on a row that is already downloading does nothing.
                    if (items2[position].onGoingDownload) {
                        return@OnClickListener
                    }

                    // For non-subscribers the row JSON is parsed as a program; only an explicit
                    // `isFree == false` sends the user to the subscription screen, so a null
                    // `isFree` falls through as free.
                    if (!preferences.isMySubscriptionActive) {
                        val program = Gson().fromJson(
                            item.data,
                            object : TypeToken<ProgramProgressResult>() {}.type
                        ) as ProgramProgressResult
                        if (program.isFree == false) {
                            it.context.startActivity(
                                Intent(
                                    it.context,
                                    NewSubscriptionActivity::class.java
                                ).putExtra("coming_from", "Favorites")
                            )
                            return@OnClickListener
                        }
                    }

                    // `isFullyDownloaded` is set during `bind`, so this reflects the state
                    // computed at the last bind of this row.
                    if (!items2[position].isFullyDownloaded) {

                        selectedPosition = position
                        pendingId = item.id.toString().split("-")[0]

                        // An empty meditation id makes `queueDownload` take its program branch.
                        startDownload(position, item.id.toString().split("-")[0], "")

                    } else {
                        // A fully downloaded program opens its progress screen with the id, the
                        // optional image, the raw JSON and the listing screen to return to.
                        val intent = Intent(
                            it.context,
                            CategoryProgressNewActivity::class.java
                        )
                        intent.putExtra("program_id", item.id.toString().split("-")[0])
                        if (item.imageFullUrl != null)
                            intent.putExtra("isImage", item.imageFullUrl)
                        intent.putExtra("data", item.data)
                        intent.putExtra("redirect_to", CategoryProgramListingActivity::class.java.simpleName)
                        it.context.startActivity(intent)
                    }

                }
            } else if (item.type == "meditation") {

                // Same guards as the program branch: ignore the tap during a download, then check
                // `isFree` for non-subscribers.
                if (items2[position].onGoingDownload) {
                    return@OnClickListener
                }

                if (!preferences.isMySubscriptionActive) {
                    val meditation = Gson().fromJson(
                        item.data,
                        object : TypeToken<MeditationList>() {}.type
                    ) as MeditationList
                    if (meditation.isFree == false) {
                        it.context.startActivity(
                            Intent(
                                it.context,
                                NewSubscriptionActivity::class.java
                            ).putExtra("coming_from", "Favorites")
                        )
                        return@OnClickListener
                    }
                }

                if (!items2[position].isFullyDownloaded) {
                    pendingPosition = position
                    pendingMeditationId = item.id.toString().split("-")[0]

                    // An empty program id makes `queueDownload` take its meditation branch.
                    startDownload(position, "", item.id.toString().split("-")[0])

                } else {
                    // Without a network the offline player gets the raw JSON in "data"; the online
                    // player gets only the id, the image and the origin.
                    if (!utility.isNetworkAvailable(it.context)) {
                        val intent =
                            Intent(it.context, OfflinePlayerActivity::class.java)
                        item.id?.let { id ->
                            intent.putExtra("meditation_id", id.split("-")[0])
                            if (item.imageFullUrl != null)
                                intent.putExtra("background_image", item.imageFullUrl)
                        }
                        intent.putExtra("data", item.data)
                        intent.putExtra("coming_from", "meditations")
                        it.context.startActivity(intent)
                    } else {
                        val intent =
                            Intent(it.context, PlayerMainActivity::class.java)
                        item.id?.let { id ->
                            intent.putExtra("meditation_id", id.split("-")[0])
                            if (item.imageFullUrl != null)
                                intent.putExtra("background_image", item.imageFullUrl)
                        }
                        intent.putExtra("coming_from", "meditations")
                        it.context.startActivity(intent)
                    }
                }

            }
        }
    }

    /**
     * Forces a full rebind, which recomputes every row's download state from disk and the
     * database.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Recomputes each row's progress from the application's `downloadProgress` map, keyed by the
     * download ids stored on the row. Each id adds up to 100 to the max. For example, ids at 40
     * and 100 give progress 140 of max 200, which is 70%. An id missing from the map counts as 0.
     * Rows that are not downloading are reset to 0 of 100, and the final rebind pushes the values
     * into the progress bars in `bind`.
     */
    fun updateDownloadProgress() {
        for (i in items2.indices) {
            if (items2[i].onGoingDownload) {
                if (items2[i].listOfDownloadingIds.size > 0) {
                    var currentProgress = 0
                    for (item in items2[i].listOfDownloadingIds) {
                        // Ids are converted with `toInt()` because the map is keyed by int
                        // download ids.
                        val longVal = (application as MySOSApplication).downloadProgress[item.toInt()]
                        currentProgress += longVal?.toInt() ?: 0
                    }

                    // A downloading row with no ids keeps its previous progress and max, because
                    // this block is skipped.
                    val max = items2[i].listOfDownloadingIds.size * 100
                    val mUpdateProgress = (currentProgress)
                    items2[i].max = max
                    items2[i].progress = mUpdateProgress
                }
            } else {
                items2[i].progress = 0
                items2[i].max = 100
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The superclass binds first; the cast holds because `onCreateViewHolder` only creates
     * `FavoriteViewHolder`.
     */
    override fun onBindViewHolder(hol: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(hol, position)
        val viewHolder = hol as FavoriteViewHolder
        viewHolder.bind(items2[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false)
        return FavoriteViewHolder(view)
    }

    /**
     * Returns true only when the meditation's local mp3 exists and the database has a meditation
     * row with the same id prefix belonging to the current user. As a side effect it replaces the
     * row's `totalDownloadableList` with one entry. With an empty downloadable URL it returns
     * false and leaves that list untouched.
     */
    private fun isMeditationDownloaded(
        data: MeditationList,
        id: String,
        position: Int,
    ): Boolean {
        var isFullyDownloaded = false
        if (TextUtils.isEmpty(data.audioDownloadableFullUrl)) {
            data.audio?.size ?: 0
        } else {
            val meditationUrl = data.audioDownloadableFullUrl
            if (meditationUrl != null) {
                // The file name is taken from the URL starting at its first "/", with all slashes
                // removed, so "a/b/c.m3u8" with id 42 becomes "/42-meditationbc.mp3" under the
                // user's audio directory.
                val rootDirectoryName = "/SOS/.data/player_audio/${preferences.userId}"
                val indexOfSlash = meditationUrl.indexOf("/")
                var fileNameWithExtension = meditationUrl.substring(indexOfSlash)
                fileNameWithExtension = fileNameWithExtension.replace("/", "")
                val fileName = "/" + id + "-" + "meditation" + fileNameWithExtension
                // The "m3u8" to "mp3" replacement applies to the whole file name, so the existence
                // check looks for an mp3.
                val root =
                    Environment.getExternalStorageDirectory().path + rootDirectoryName + fileName.replace(
                        "m3u8",
                        "mp3"
                    )
                val newFileObject = File(root)

                var isDownloadTable = false
                var isFileExists = false
                // The database is consulted only when the file exists, so a registered download
                // whose file was deleted reads as not downloaded.
                if (newFileObject.exists()) {
                    isFileExists = true
                    val data = dbHelper.getAudioData()
                    if (data != null && data.isNotEmpty()) {
                        val audioData = dbHelper.getAudioData()
                        val newAudioData = ArrayList<ProgramsAndMeditationDownloadedData>()
                        if (audioData != null) {
                            for (audioList in audioData) {
                                // Matches on the type and on the id prefix before "-", so rows
                                // with different suffixes for the same meditation all count.
                                if (audioList.type == "meditation" && audioList.id.toString().split("-").get(0) == id
                                ) {
                                    newAudioData.add(audioList)
                                }
                            }
                        }
                        if (newAudioData.isNotEmpty()) {
                            var userContains = false
                            for (audio in newAudioData) {
                                // Any one matching row with the current user's id is enough; rows
                                // belonging to other users are ignored.
                                if (audio.user_id == preferences.userId) {
                                    userContains = true
                                    isDownloadTable = true
                                }
                            }
                            if (userContains) {
                                isDownloadTable = true

                            }
                        }
                    }
                }
                // The single entry records the URL together with both flags; `queueDownload` and
                // `resumeDownloads` later use it to decide whether to fetch the file.
                if (!meditationUrl.isNullOrEmpty()) {
                    items2[position].totalDownloadableList = ArrayList()
                    items2[position].totalDownloadableList.add(
                        DownloadableListData(
                            meditationUrl,
                            isDownloadTable, isFileExists
                        )
                    )
                }
                // The result follows only the database flag, which can be true only when the file
                // was found above.
                isFullyDownloaded = isDownloadTable
            }
        }
        return isFullyDownloaded
    }

    // Each entry records whether the user's download is registered in the database and whether its file exists.
    private fun isProgramDownloaded(
        data: ProgramProgressResult,
        id: String,
        position: Int,
    ): Boolean {
        // Collects one entry for each day's audio and each day's meditation that has a
        // downloadable URL. The result is true only when every entry reports `isDownloadedFully`;
        // with no days or no URLs the list stays empty and the result stays true.
        val downloadableUrlList = arrayListOf<DownloadableListData>()
        downloadableUrlList.clear()

        var isFullyDownloaded = true

        data.days?.let { days ->
            for (item in days) {
                if (!TextUtils.isEmpty(item.audioDownloadableFullUrl)) {

                    // A day's audio entry is added only when `audio` is non-null; the local name
                    // comes from `audio`, while the entry stores `audioDownloadableFullUrl`.
                    item.audio?.let { audio ->
                        var isDownloadTable = false
                        var isFileExists = false

                        val rootDirectoryName = "/SOS/.data/player_audio/${preferences.userId}"
                        val indexOfSlash = audio.indexOf("/")
                        var fileNameWithExtension = audio.substring(indexOfSlash)
                        fileNameWithExtension = fileNameWithExtension.replace("/", "")
                        // Every file of a program, including day meditations, is named with the
                        // program id and "-program", e.g. "/42-programbc.mp3".
                        val fileName = "/" + id + "-" + "program" + fileNameWithExtension
                        val root =
                            Environment.getExternalStorageDirectory().path + rootDirectoryName + fileName.replace(
                                "m3u8",
                                "mp3"
                            )

                        val newFileObject = File(root)

                        if (newFileObject.exists()) {
                            isFileExists = true
                            val data = dbHelper.getAudioData()
                            if (data != null && data.isNotEmpty()) {
                                val audioData = dbHelper.getAudioData()
                                val newAudioData =
                                    ArrayList<ProgramsAndMeditationDownloadedData>()

                                if (audioData != null) {
                                    for (audioList in audioData) {
                                        // The database check is the same for every file of the
                                        // program (a "program" row with this id prefix for the
                                        // current user), so per-file flags differ only in whether
                                        // that file exists.
                                        if (audioList.type == "program" && audioList.id.toString()
                                                .split("-").get(0) == id
                                        ) {
                                            newAudioData.add(audioList)
                                        }
                                    }
                                }
                                if (newAudioData.isNotEmpty()) {
                                    var userContains = false
                                    for (audio in newAudioData) {
                                        if (audio.user_id == preferences.userId) {
                                            userContains = true
                                            isDownloadTable = true
                                        }
                                    }

                                    if (userContains) {
                                        isDownloadTable = true

                                    }
                                }

                            }
                        }

                        item.audioDownloadableFullUrl?.let {
                            downloadableUrlList.add(
                                DownloadableListData(
                                    it,
                                    isDownloadTable, isFileExists
                                )
                            )
                        }
                    }
                }


                // A day meditation entry is added whenever its downloadable URL is non-empty, even
                // if its `audio` is null; in that case both flags stay false.
                if (item.meditation != null && !TextUtils.isEmpty(item.meditation.audioDownloadableFullUrl)) {
                    var isDownloadTable = false
                    var isFileExists = false
                    item.meditation.audio?.let { audio ->
                        val rootDirectoryName = "/SOS/.data/player_audio/${preferences.userId}"
                        val indexOfSlash = audio.indexOf("/")
                        var fileNameWithExtension = item.meditation.audio?.substring(indexOfSlash)
                        fileNameWithExtension = fileNameWithExtension?.replace("/", "")
                        val fileName = "/" + id + "-" + "program" + fileNameWithExtension
                        val root =
                            Environment.getExternalStorageDirectory().path + rootDirectoryName + fileName.replace(
                                "m3u8",
                                "mp3"
                            )
                        val newFileObject = File(root)

                        if (newFileObject.exists()) {
                            isFileExists = true
                            val data = dbHelper.getAudioData()
                            if (data != null && data.isNotEmpty()) {
                                val audioData = dbHelper.getAudioData()
                                val newAudioData =
                                    ArrayList<ProgramsAndMeditationDownloadedData>()
                                if (audioData != null) {
                                    for (audioList in audioData) {
                                        if (audioList.type == "program" && audioList.id.toString().split("-")
                                                .get(0) == id
                                        ) {
                                            newAudioData.add(audioList)
                                        }
                                    }
                                }
                                if (newAudioData.isNotEmpty()) {
                                    var userContains = false
                                    for (audio in newAudioData) {
                                        if (audio.user_id == preferences.userId) {
                                            userContains = true
                                            isDownloadTable = true
                                        }
                                    }
                                    if (userContains) {
                                        isDownloadTable = true
                                    }
                                }
                            }
                        }
                    }

                    item.meditation.audioDownloadableFullUrl?.let {
                        downloadableUrlList.add(
                            DownloadableListData(it, isDownloadTable, isFileExists)
                        )
                    }
                }


            }
        }
        // Rebuilt on every bind so that `queueDownload`, `resumeDownloads` and `syncDownloads` see
        // the current disk and database state.
        items2[position].totalDownloadableList = ArrayList()
        items2[position].totalDownloadableList.addAll(downloadableUrlList)
        if (downloadableUrlList.size > 0) {
            isFullyDownloaded = true
            for (item in downloadableUrlList) {
                if (!item.isDownloadedFully) {
                    isFullyDownloaded = false
                }

            }
        }
        return isFullyDownloaded
    }

    /**
     * Starts the downloads for a row: the program branch when `userProgramId` is non-empty,
     * otherwise the meditation branch. Each new file gets a PRDownloader id from
     * `Utils.getUniqueId`, which is recorded in the global `downloadingIds` and on the row, so the
     * same file is not queued twice across rows. Its URL goes into the global `pendingUrls`.
     */
    private fun queueDownload(position: Int, userProgramId: String, userMeditationId: String) {

        if (!TextUtils.isEmpty(userProgramId)) {
            // The row is marked as downloading before any file is checked, so the progress bar
            // shows even if nothing new is queued.
            items2[position].onGoingDownload = true
            items2[position].downloadList = arrayListOf()

            if (items2[position].totalDownloadableList.size > 0) {

                // Cleared here, so during the loop the row holds only ids added earlier in this
                // same call.
                items2[position].listOfDownloadingIds.clear()

                for (i in items2[position].totalDownloadableList) {
                    if (!i.isDownloadedFully) {
                        i.downloadUrl?.let {
                            val indexOfSlash = it.indexOf("/")
                            var fileNameWithExtension = it.substring(indexOfSlash)

                            val path = "/SOS/.data/player_audio/${preferences.userId}"
                            // This target name keeps the URL's own extension, and
                            // `resumeDownloads` builds the same name so that the ids it recomputes
                            // match the ones created here.
                            var fileName = "$fileNameWithExtension"
                            fileName = fileName.replace("/", "")

                            fileName = "/$userProgramId-program$fileName"

                            val root =
                                Environment.getExternalStorageDirectory().path + path + fileName

                            val newFileObject = File(root)
                            if (!newFileObject.exists()) {
                                val downloadUrlM = i.downloadUrl


                                val identifier = Utils.getUniqueId(
                                    downloadUrlM,
                                    Environment.getExternalStorageDirectory().path + path,
                                    fileName
                                )

                                // An id that is already in `downloadingIds` is skipped silently in
                                // the program branch, with no download call and no entry on the
                                // row.
                                if (!MySOSApplication.downloadingIds.contains(identifier)) {
                                    items2[position].downloadList.add(i.downloadUrl)
                                    if (!MySOSApplication.pendingUrls.contains(i.downloadUrl)) {
                                        MySOSApplication.pendingUrls.add(i.downloadUrl)
                                    }
                                    if (!MySOSApplication.downloadingIds.contains(identifier)) {
                                        MySOSApplication.downloadingIds.add(identifier)
                                    }
                                    items2[position].listOfDownloadingIds.add(identifier)
                                    (application as MySOSApplication).downloadAudio(
                                        i.downloadUrl,
                                        Environment.getExternalStorageDirectory().path + path,
                                        fileName
                                    )
                                }
                            } else {
                                // When the file already exists, PRDownloader.resume is called with each of the
                                // row's downloading ids.
                                if (items2[position].listOfDownloadingIds.size > 0) {
                                    for (currentId in items2[position].listOfDownloadingIds) {
                                        PRDownloader.resume(currentId.toInt())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            notifyDataSetChanged()

        } else {

            // The meditation branch parses the URL from the row JSON instead of
            // `totalDownloadableList`, and it neither resets `downloadList` nor clears
            // `listOfDownloadingIds`.
            items2[position].onGoingDownload = true

            val rootResult: Any =
                Gson().fromJson(items2[position].data, object : TypeToken<MeditationList>() {}.type)
            val result = rootResult as MeditationList

            result.audioDownloadableFullUrl?.let { url ->
                val indexOfSlash = url.indexOf("/")
                var fileNameWithExtension = url.substring(indexOfSlash)
                val path = "/SOS/.data/player_audio/${preferences.userId}"
                var fileName = "$fileNameWithExtension"
                fileName = fileName.replace("/", "")

                // For example, URL "a/b/c.m3u8" with id 42 becomes "/42-meditationbc.m3u8".
                fileName = "/$userMeditationId-meditation$fileName"

                val root = Environment.getExternalStorageDirectory().path + path + fileName

                val newFileObject = File(root)
                if (!newFileObject.exists()) {
                    val downloadUrlM = url


                    val identifier =
                        Utils.getUniqueId(
                            downloadUrlM,
                            Environment.getExternalStorageDirectory().path + path,
                            fileName
                        )

                    // Unlike the program branch, a file already being downloaded under this id
                    // shows a toast instead of being skipped silently.
                    if (!MySOSApplication.downloadingIds.contains(identifier)) {
                        if (!MySOSApplication.pendingUrls.contains(url)) {
                            MySOSApplication.pendingUrls.add(url)
                        }
                        items2[position].downloadList.add(url)
                        if (!MySOSApplication.downloadingIds.contains(identifier)) {
                            MySOSApplication.downloadingIds.add(identifier)
                        }
                        items2[position].listOfDownloadingIds.add(identifier)

                        (application as MySOSApplication).downloadAudio(
                            url,
                            Environment.getExternalStorageDirectory().path + path,
                            fileName
                        )

                    } else {
                        Toast.makeText(
                            context, "Audio is downloading by some " +
                                    "other Program or Meditation", Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // Only the row's first downloading id is passed to PRDownloader.resume.
                    if (items2[position].listOfDownloadingIds.size > 0) {
                        val docId = items2[position].listOfDownloadingIds.get(0)
                        PRDownloader.resume(docId.toInt())
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Replays the last requested download straight into `queueDownload` without the permission
     * check; a remembered program takes precedence over a remembered meditation.
     */
    fun resumePendingDownload() {
        if (selectedPosition != -1) {
            queueDownload(selectedPosition, pendingId, "")
        } else if (pendingPosition != -1) {
            queueDownload(pendingPosition, "", pendingMeditationId)
        }

    }

    /**
     * Rebuilds the row's download ids for each entry whose file is missing, using the same naming
     * as `queueDownload` so the ids match `downloadProgress` keys. `onGoingDownload` ends up
     * reflecting only the last missing file checked: if the first file's id is in `downloadingIds`
     * and the second's is not, the row ends as not downloading. Entries whose file exists add no
     * id.
     */
    fun resumeDownloads(position: Int, id: String) {
        if (items2[position].totalDownloadableList.size > 0) {
            items2[position].listOfDownloadingIds.clear()
            for (i in items2[position].totalDownloadableList) {
                if (!i.isDownloadedFully) {
                    i.downloadUrl?.let {
                        val indexOfSlash = it.indexOf("/")
                        var fileNameWithExtension = it.substring(indexOfSlash)

                        val path = "/SOS/.data/player_audio/${preferences.userId}"
                        var fileName: String?
                        if (items2[position].type == "program") {
                            fileName = "$fileNameWithExtension"
                            fileName = fileName?.replace("/", "")

                            fileName = "/$id-program$fileName"
                        } else {
                            fileName = "$fileNameWithExtension"
                            fileName = fileName?.replace("/", "")

                            fileName = "/$id-meditation$fileName"
                        }

                        val root = Environment.getExternalStorageDirectory().path + path + fileName

                        val newFileObject = File(root)
                        if (!newFileObject.exists()) {

                            val identifier = Utils
                                .getUniqueId(
                                    i.downloadUrl,
                                    Environment.getExternalStorageDirectory().path + path,
                                    fileName!!
                                )
                            items2[position].listOfDownloadingIds.add(identifier)
                            if (MySOSApplication.downloadingIds.contains(identifier)) {
                                items2[position].onGoingDownload = true
                            } else {
                                items2[position].onGoingDownload = false
                            }


                        }
                    }

                }
            }


        }
    }


    /**
     * Links a row to downloads still pending at the application level. It runs only when some URLs
     * are pending, the row has entries, and the row's `downloadList` is empty. The row's URLs
     * found in `pendingUrls` are copied into `downloadList`, and if any match, `resumeDownloads`
     * recomputes the ids and the downloading state. Once `downloadList` is filled, later binds
     * skip this.
     */
    private fun syncDownloads(
        position: Int,
        id: String,
    ) {
        if (MySOSApplication.pendingUrls.size > 0 && items2[position].totalDownloadableList.size > 0 && items2[position].downloadList.size == 0) {
            for (s in MySOSApplication.pendingUrls) {
                for (i in items2[position].totalDownloadableList) {
                    if (s == i.downloadUrl) {
                        items2[position].downloadList.add(i.downloadUrl)
                    }
                }
            }
            if (items2[position].downloadList.size > 0) {
                resumeDownloads(position, id)
            }
        }

    }

    /**
     * When the permission is missing, this only shows the rationale dialog or requests the
     * permission with code 1021 and returns without queuing anything; `queueDownload` runs here
     * only when the permission is already held.
     */
    private fun startDownload(position: Int, userProgramId: String, userMeditationId: String) {
        if (!hasStoragePermission()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                context?.let {
                    // Only the positive button requests the permission; the negative button just
                    // closes the dialog.
                    val dialog = AlertDialog.Builder(it).setMessage(it.getString(R.string.external_storage_message))
                        .setPositiveButton(it.getString(R.string.ok).toUpperCase()) { _, _ ->
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                1021
                            )
                        }.setNegativeButton(it.getString(R.string.cancel).toUpperCase()) { _, _ -> }.create()
                    dialog?.setCancelable(false)
                    dialog?.setCanceledOnTouchOutside(true)
                    dialog?.show()
                }
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1021
                )

            }
        } else {
            queueDownload(position, userProgramId, userMeditationId)
        }
    }

    private fun hasStoragePermission(): Boolean =
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Inner class, so `bind` can read the adapter's `editMode`, `items2`, listeners and download
     * helpers.
     */
    inner class FavoriteViewHolder constructor(val view: View) : DragViewHolder(view) {

        /**
         * Order matters: the view fields and click tag are set first, then the download check
         * rewrites the row's `totalDownloadableList`, which `syncDownloads` relies on, and the
         * progress values are applied last.
         */
        fun bind(items: ProgramsAndMeditationDownloadedData, position: Int) {

            items.imageFullUrl?.let {
                view.ivImage.loadImageWithOptions(
                    it,
                    getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP,
                    R.color.light_pink
                )
            }

            items.name?.let {
                view.tvName.text = it
            }

            val visibility = if (editMode) View.VISIBLE else View.GONE
            view.ivDelete.visibility = visibility

            view.ivDrag.visibility = visibility

            // The delete callback receives the position captured at this bind.
            view.ivDelete.setOnClickListener {
                deleteListener.invoke(items, position)
            }

            // The divider is hidden only on the last row.
            if (position == itemCount - 1) {
                view.vLine1.visibility = View.GONE
            } else {
                view.vLine1.visibility = View.VISIBLE
            }

            // `itemClickListener` reads this tag to find the row.
            view.tag = position
            view.setOnClickListener(itemClickListener)

            if (items.type == "program") {
                val rootResult: Any =
                    Gson().fromJson(items.data, object : TypeToken<ProgramProgressResult>() {}.type)
                val result = rootResult as ProgramProgressResult

                // This also replaces the row's `totalDownloadableList`, which the sync below
                // reads.
                val isDownloadedFully = isProgramDownloaded(
                    result,
                    items.id.toString().split("-")[0], position
                )
                if (isDownloadedFully) {
                    items.isFullyDownloaded = true
                    view.ivImageGray.visibility = View.GONE
                    view.progressBackground.visibility = View.GONE
                    view.progressDownload.visibility = View.GONE
                    view.tvRetry.visibility = View.GONE
                    view.ivRetry.visibility = View.GONE
                } else {
                    // `isFullyDownloaded` here still holds the value from an earlier bind or from
                    // the model, because it is updated just below.
                    if (items2[position].type == "program") {
                        if (items2[position].isFullyDownloaded == false) {
                            syncDownloads(position, items2[position].id.toString().split("-")[0])
                        }
                    }


                    items.isFullyDownloaded = false
                    view.tvRetry.visibility = View.VISIBLE
                    // A downloading row shows the progress bar and hides retry; an idle,
                    // incomplete row shows retry instead; both keep the grey overlay.
                    if (items.onGoingDownload) {
                        view.progressBackground.visibility = View.VISIBLE
                        view.progressDownload.visibility = View.VISIBLE

                        view.ivRetry.visibility = View.GONE
                        view.tvRetry.visibility = View.GONE
                    } else {
                        view.progressBackground.visibility = View.GONE
                        view.progressDownload.visibility = View.GONE

                        view.ivRetry.visibility = View.VISIBLE
                        view.tvRetry.visibility = View.VISIBLE
                    }
                    view.ivImageGray.visibility = View.VISIBLE
                }
            } else {
                // Any type other than "program" is parsed and checked as a meditation.
                val rootResult: Any =
                    Gson().fromJson(items.data, object : TypeToken<MeditationList>() {}.type)
                val result = rootResult as MeditationList

                val isDownloadedFully = isMeditationDownloaded(
                    result,
                    items.id.toString().split("-")[0], position
                )
                if (isDownloadedFully) {
                    items.isFullyDownloaded = true
                    view.ivImageGray.visibility = View.GONE
                    view.progressBackground.visibility = View.GONE
                    view.progressDownload.visibility = View.GONE
                    view.tvRetry.visibility = View.GONE
                    view.ivRetry.visibility = View.GONE
                } else {
                    if (items2[position].type == "meditation") {
                        if (items2[position].isFullyDownloaded == false) {
                            syncDownloads(position, items2[position].id.toString().split("-")[0])
                        }
                    }
                    items.isFullyDownloaded = false
                    view.tvRetry.visibility = View.VISIBLE
                    if (items.onGoingDownload) {
                        view.progressBackground.visibility = View.VISIBLE
                        view.progressDownload.visibility = View.VISIBLE

                        view.ivRetry.visibility = View.GONE
                        view.tvRetry.visibility = View.GONE
                    } else {
                        view.progressBackground.visibility = View.GONE
                        view.progressDownload.visibility = View.GONE

                        view.ivRetry.visibility = View.VISIBLE
                        view.tvRetry.visibility = View.VISIBLE
                    }
                    view.ivImageGray.visibility = View.VISIBLE
                }
            }

            // Applies the values computed by `updateDownloadProgress`; a row that is not
            // downloading shows an empty bar out of 100.
            if (items2[position].onGoingDownload) {
                view.progressDownload.max = items2[position].max
                view.progressDownload.setProgress(items2[position].progress)
            } else {
                view.progressDownload.setProgress(0)
                view.progressDownload.max = 100
            }
        }

    }
}
