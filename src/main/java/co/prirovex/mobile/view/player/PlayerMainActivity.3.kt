package co.prirovex.mobile.view.player

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.DownloadableListData
import co.prirovex.mobile.data.model.SceneDownloadedModel
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import co.prirovex.receivers.InternetBroadCastReceivers
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_player_main.*
import java.io.File
import java.util.Collections
import org.json.JSONObject

class PlayerMainActivity : BaseActivity(), CustomDialog.Listener, ProgramView, Player.EventListener,
        PlayerControlView.VisibilityListener {
    var dimAlpha = 0
    private var audioPath: String? = null
    private var isPlayerReady = false
    private var isControllerVisible = false
    private var playerVolume = 0f
    private var internetReceiver: InternetBroadCastReceivers? = null
    lateinit var mySharedPref: MySharedPref
    private var isPlayerEnded = false
    private var programId: String? = null
    private var meditationId: String? = null
    private var backgroundImage: String? = null
    private var isDownloading = false
    private var isMeditation = false
    private var downloadableList: List<DownloadableListData> = ArrayList()
    private var sessionTitle: String? = null
    var currentSceneIndex = 0

    // Scenes that can be picked, either video or image
    var sceneList: MutableList<SceneDownloadedModel> = mutableListOf()

    private var scenesReloading = false

    fun setupScenes() {
        // Clearing the flag first marks this rebuild as done before the lists are filled again.
        scenesReloading = false

        // Always start from scratch
        sceneList.clear()
        // Assigning a new list after clearing means any adapter still holding the old list keeps
        // an empty list rather than sharing this one.
        sceneList = mutableListOf()
        // Scene id found through a thumbnail when restoring the selection
        var sceneId = ""
        // The player background, when present, is added first so it can be pulled out and kept in
        // front after sorting.
        backgroundImage?.let {
            sceneList.add(SceneDownloadedModel(it, "isImage", ""))
        }

        // Load video scenes
        var downloadPath = Environment.getExternalStorageDirectory().path
        var folderPath = "${downloadPath}/SOS/.data/player_video/"
        var folder = File(folderPath)
        // listFiles() returns null when the folder is missing or unreadable; the safe calls below
        // then just add no scenes of that kind.
        val videoList = folder.listFiles()

        // Load image scenes
        val imageFolderPath = "${Environment.getExternalStorageDirectory().path}/SOS/.data/player_image/"
        val imageFolder = File(imageFolderPath)
        val imageList = imageFolder.listFiles()

        // Load thumbnails
        val thumbnailFolderPath = "${Environment.getExternalStorageDirectory().path}/SOS/.data/player_thumbnail/"
        val thumbnailFolder = File(thumbnailFolderPath)
        val thumbnailList = thumbnailFolder.listFiles()

        // Attach the matching thumbnail to each video scene
        videoList?.forEach { videoFile ->
            var thumbnailPath = ""

            // Match by finding which scene ID is contained in this file's path
            if (MySOSApplication.getSceneIndex().isNotEmpty()) {
                MySOSApplication.getSceneIndex().forEach { sceneItem ->
                    if (sceneItem.id != null && videoFile.path.contains(sceneItem.id)) {
                        // Found the matching scene, now find its thumbnail
                        thumbnailList?.forEach { thumbFile ->
                            if (thumbFile.path.contains(sceneItem.id)) {
                                // If several thumbnails contain the scene id, the last match in
                                // listing order wins, since the loop keeps overwriting
                                // thumbnailPath.
                                thumbnailPath = thumbFile.path
                            }
                        }
                    }
                }
            }

            // A video with no matching scene id or thumbnail still gets added, with an empty
            // thumbnail string, which the preload step below skips.
            sceneList.add(SceneDownloadedModel(videoFile.path, "video", thumbnailPath))
        }

        // Add image scenes
        imageList?.forEach { imageFile ->
            sceneList.add(SceneDownloadedModel(imageFile.path, "isImage", ""))
        }

        // Setup LayoutManagers for proper horizontal scrolling
        val rvScenesLayoutManager = LinearLayoutManager(this@PlayerMainActivity, LinearLayoutManager.HORIZONTAL, false)
        rvScenes.layoutManager = rvScenesLayoutManager

        val rvScenesWithVideoLayoutManager = LinearLayoutManager(this@PlayerMainActivity, LinearLayoutManager.HORIZONTAL, false)
        rvScenesWithVideo.layoutManager = rvScenesWithVideoLayoutManager

        // Keep the original background in front of the sorted scenes
        var initialScene: SceneDownloadedModel? = null
        val originalImage = backgroundImage
        if (originalImage != null) {
            // sceneList[0] is read without a size check; it is safe here only because a non-null
            // backgroundImage was added as the first element above, so the list is never empty on
            // this path.
            if (sceneList[0].filePath!!.endsWith(originalImage)) {
                initialScene = sceneList[0]
                sceneList.removeAt(0)
            }
        }

        // Sort the downloaded scenes
        Collections.sort(sceneList) { first, second -> compareValues(first.filePath, second.filePath) }

        // Putting the original background back at index 0 is what lets the selection handler treat
        // sceneIndex 0 as "original background" and clear the saved background instead of storing
        // a path.
        if (initialScene != null) {
            sceneList.add(0, initialScene)
        }

        // Preload thumbnails and images for smooth scrolling
        sceneList.forEach { scene ->
            if (scene.type == "video") {
                // Load thumbnail for video
                if (scene.thumbnail.length > 0) {
                    if (scene.thumbnail.startsWith("http")) {
                        // fetch() only warms Picasso's cache with no target, so scrolling later
                        // shows images without a load delay; paths starting with "http" are loaded
                        // as URLs and all others as local files.
                        Picasso.get().load(scene.thumbnail).fetch()
                    } else {
                        Picasso.get().load(File(scene.thumbnail)).fetch()
                    }
                }
            } else {
                // Load image
                scene.filePath?.let { filePath ->
                    if (filePath.startsWith("http")) {
                        Picasso.get().load(filePath).fetch()
                    } else {
                        Picasso.get().load(File(filePath)).fetch()
                    }
                }
            }
        }

        preloadThumbnails()

        rvScenesWithVideo.adapter = SceneAdapter(this@PlayerMainActivity, sceneList)
        // A max of 0 recycled views for view type 1 means those item views are never reused from
        // the pool and are rebuilt each time they scroll back in.
        rvScenesWithVideo.recycledViewPool.setMaxRecycledViews(1, 0)

        // Picking a small scene changes and saves the player background
        rvScenes.adapter =
                SmallSceneRecyclerAdapter(sceneList, -1) { sceneIndex ->
                    // Save selected scene
                    setSessionIndex(sceneIndex)
                    rvScenes.smoothScrollToPosition(sceneIndex)
                    rvScenesWithVideo.scrollToPosition(sceneIndex)

                    // Apply background change
                    updateSceneBackground(this@PlayerMainActivity)

                    if (sceneIndex != -1) {
                        // Only save background if scenes are actually visible (not just restoring state)
                        val scenesVisible = rvScenes.visibility == View.VISIBLE ||
                                         rvScenesWithVideo.visibility == View.VISIBLE ||
                                         vpScenes.visibility == View.VISIBLE

                        // The selection callback also fires when a saved selection is restored
                        // while the lists are still hidden; returning here keeps that restore from
                        // overwriting the saved background.
                        if (!scenesVisible) {
                            // Scenes not visible yet - this is just restoring selection, don't save
                            return@SmallSceneRecyclerAdapter
                        }

                        if (isMeditationMode(this@PlayerMainActivity)) {
                            val contentId = getMeditationId(this@PlayerMainActivity)

                            if (contentId != null) {
                                // Index 0 stores an empty background, which the restore step
                                // treats as blank and so falls back to selecting index 0.
                                if (sceneIndex == 0) {
                                    // index 0 = original background
                                    sharedPref.setMeditationOrProgramBackground(contentId, "")
                                    // Restore to original background parameter
                                    val originalBackground = intent.getStringExtra("background_image")
                                    if (originalBackground != null) {
                                        setMeditationTitle(this@PlayerMainActivity, originalBackground)
                                        onKeyChanged(
                                                this@PlayerMainActivity,
                                                getBackgroundPath(this@PlayerMainActivity)
                                        )
                                    }
                                } else {
                                    // Check if scene is video and have thumbnail, then change background to thumbnail
                                    for (sceneIndexIndex in MySOSApplication.getSceneIndex().indices) {
                                        // The !! calls throw if the chosen scene has no file path
                                        // or a scene index entry has a null id.
                                        if (sceneList[sceneIndex]
                                                        .filePath!!
                                                        .contains(
                                                                MySOSApplication.getSceneIndex()[
                                                                                sceneIndexIndex]
                                                                        .id!!
                                                        )
                                        ) {
                                            if (MySOSApplication.getSceneIndex()[sceneIndexIndex]
                                                            .type == "video" &&
                                                            MySOSApplication.getSceneIndex()[
                                                                            sceneIndexIndex]
                                                                    .thumbnail != null
                                            ) {
                                                // Get thumbnail list from local
                                                var downloadPath =
                                                        Environment.getExternalStorageDirectory()
                                                                .path
                                                var folderPath =
                                                        "${downloadPath}/SOS/.data/player_thumbnail/"
                                                var folder = File(folderPath)
                                                val thumbnailList = folder.listFiles()
                                                if (thumbnailList != null) {
                                                    thumbnailList.forEach { thumbnail ->
                                                        if (MySOSApplication.getSceneIndex()[
                                                                        sceneIndexIndex]
                                                                        .id != null
                                                                        &&
                                                                        thumbnail.path.contains(
                                                                                MySOSApplication.getSceneIndex()[
                                                                                                sceneIndexIndex]
                                                                                        .id!!
                                                                        )
                                                        ) {
                                                            // Set meditation/program background to
                                                            // video thumbnail
                                                            sharedPref.setMeditationOrProgramBackground(
                                                                    contentId,
                                                                    thumbnail.path
                                                            )
                                                            onKeyChanged(
                                                                    this@PlayerMainActivity,
                                                                    getBackgroundPath(
                                                                            this@PlayerMainActivity
                                                                    )
                                                            )
                                                            // Returning after the first thumbnail match stores
                                                            // the thumbnail instead of the video path, so the
                                                            // fallback save below only runs for images or videos
                                                            // without a local thumbnail.
                                                            return@SmallSceneRecyclerAdapter
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Reached for image scenes and for videos with no matching
                                    // thumbnail, so the raw scene file path becomes the saved
                                    // background.
                                    sceneList[sceneIndex].filePath?.let { path ->
                                        sharedPref.setMeditationOrProgramBackground(
                                                contentId,
                                                path
                                        )
                                    }
                                }
                            }
                        } else {
                            // Program mode
                            val contentId = getProgramId(this@PlayerMainActivity)
                            if (contentId != null) {
                                if (sceneIndex == 0) {
                                    // index 0 = original background
                                    sharedPref.setMeditationOrProgramBackground(contentId, "")
                                    // Restore to original background parameter
                                    val originalBackground = intent.getStringExtra("background_image")
                                    if (originalBackground != null) {
                                        setMeditationTitle(this@PlayerMainActivity, originalBackground)
                                        onKeyChanged(
                                                this@PlayerMainActivity,
                                                getBackgroundPath(this@PlayerMainActivity)
                                        )
                                    }
                                } else {
                                    // Program mode follows the same thumbnail-first rule as
                                    // meditation mode, but skips saving entirely when the scene
                                    // has no file path.
                                    val backgroundPath = sceneList[sceneIndex].filePath
                                    if (backgroundPath != null) {
                                        // Check if scene is video and have thumbnail, then change
                                        // background to thumbnail
                                        for (sceneIndexIndex in MySOSApplication.getSceneIndex().indices) {
                                            if (sceneList[sceneIndex]
                                                            .filePath!!
                                                            .contains(
                                                                    MySOSApplication.getSceneIndex()[
                                                                                    sceneIndexIndex]
                                                                            .id!!
                                                            )
                                            ) {
                                                if (MySOSApplication.getSceneIndex()[sceneIndexIndex]
                                                                .type == "video" &&
                                                                MySOSApplication.getSceneIndex()[
                                                                                sceneIndexIndex]
                                                                        .thumbnail != null
                                                ) {
                                                    // Get thumbnail list from local
                                                    var downloadPath =
                                                            Environment.getExternalStorageDirectory()
                                                                    .path
                                                    var folderPath =
                                                            "${downloadPath}/SOS/.data/player_thumbnail/"
                                                    var folder = File(folderPath)
                                                    val thumbnailList = folder.listFiles()
                                                    if (thumbnailList != null) {
                                                        thumbnailList.forEach { thumbnail ->
                                                            if (MySOSApplication.getSceneIndex()[
                                                                            sceneIndexIndex]
                                                                            .id !=
                                                                            null &&
                                                                            thumbnail.path.contains(
                                                                                    MySOSApplication.getSceneIndex()[
                                                                                                    sceneIndexIndex]
                                                                                            .id!!
                                                                            )
                                                            ) {
                                                                // Set program background to video
                                                                // thumbnail
                                                                sharedPref.setMeditationOrProgramBackground(
                                                                        contentId,
                                                                        thumbnail.path
                                                                )
                                                                onKeyChanged(
                                                                        this@PlayerMainActivity,
                                                                        getBackgroundPath(
                                                                                this@PlayerMainActivity
                                                                        )
                                                                )
                                                                // Same early return as in meditation mode: a saved
                                                                // thumbnail path replaces the video path.
                                                                return@SmallSceneRecyclerAdapter
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        sharedPref.setMeditationOrProgramBackground(
                                                contentId,
                                                backgroundPath
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

        // Set padding to center the scenes
        rvScenes.setPadding(
                (getScreenWidth() / 2) - 100,
                0,
                (getScreenWidth() / 2),
                0,
        )

        // Restore selected scene from background path
        // Based on savedBackgroundPath comparing the background with scene list
        var sceneSelected = false
        if (isMeditation) {
            val meditationId = this.meditationId
            if (meditationId != null) {
                val savedBackgroundPath =
                        mySharedPref.getMeditationOrProgramBackground(meditationId)
                // Saved values are compared by containment, so a saved path selects every scene
                // whose path includes it; the last match in the list ends up selected.
                if (savedBackgroundPath != null && savedBackgroundPath.isNotBlank()) {
                    // Check which scene matches the saved background path and select it
                    val savedPath =
                            mySharedPref.getMeditationOrProgramBackground(
                                    meditationId
                            )
                    sceneList.forEachIndexed { index, scene ->
                        // Check if scene filePath matches saved background path
                        if (scene.filePath != null &&
                                        savedPath != null &&
                                        scene.filePath!!.contains(savedPath)
                        ) {
                            // The adapter set above is always a SmallSceneRecyclerAdapter, which
                            // is what makes this cast hold.
                            rvScenes?.adapter?.let {
                                (it as SmallSceneRecyclerAdapter).updateSelection(index)
                            }
                            sceneSelected = true
                        }
                    }
                    // A thumbnail saved by the selection handler never appears inside a scene file
                    // path, so the scene id is looked up from the thumbnail and matched against
                    // file paths instead.
                    if (!sceneSelected) {
                        // Saved path may be a scene thumbnail, select the scene with its id
                        MySOSApplication.getSceneIndex().forEach { sceneItem ->
                            sceneItem.thumbnail?.let { thumbnail ->
                                if (savedPath == thumbnail) {
                                    // If no thumbnail matches, sceneId stays empty, and
                                    // contains("") is true for every path, so the last scene with
                                    // a path gets selected.
                                    sceneId = sceneItem.id.toString()
                                }
                            }
                        }
                        sceneList.forEachIndexed { index, scene ->
                            if (scene.filePath != null &&
                                            savedPath != null &&
                                            scene.filePath!!.contains(sceneId)
                            ) {
                                rvScenes?.adapter?.let {
                                    (it as SmallSceneRecyclerAdapter).updateSelection(index)
                                }
                                sceneSelected = true
                            }
                        }
                    }
                }
            }

            // In meditation mode this fallback also runs when the meditation id is null, whereas
            // in program mode a null program id skips selection altogether.
            if (!sceneSelected) {
                // Nothing match, default to index 0 (original background/first scene)
                currentSceneIndex = 0
                rvScenes?.adapter?.let {
                    (it as SmallSceneRecyclerAdapter).updateSelection(currentSceneIndex)
                }
            }
        } else {
            val programId = this.programId
            if (programId != null) {
                val savedBackgroundPath =
                        mySharedPref.getMeditationOrProgramBackground(programId)
                if (savedBackgroundPath != null && savedBackgroundPath.isNotBlank()) {
                    // Check which scene matches the saved background path and select it
                    val savedPath =
                            mySharedPref.getMeditationOrProgramBackground(
                                    programId
                            )
                    sceneList.forEachIndexed { index, scene ->
                        // Check if scene filePath matches saved background path
                        if (scene.filePath != null &&
                                        savedPath != null &&
                                        scene.filePath!!.contains(savedPath)
                        ) {
                            rvScenes?.adapter?.let {
                                (it as SmallSceneRecyclerAdapter).updateSelection(index)
                            }
                            sceneSelected = true
                        }
                    }
                    if (!sceneSelected) {
                        // Saved path may be a scene thumbnail, select the scene with its id
                        MySOSApplication.getSceneIndex().forEach { sceneItem ->
                            sceneItem.thumbnail?.let { thumbnail ->
                                if (savedPath == thumbnail) {
                                    sceneId = sceneItem.id.toString()
                                }
                            }
                        }
                        sceneList.forEachIndexed { index, scene ->
                            if (scene.filePath != null &&
                                            savedPath != null &&
                                            scene.filePath!!.contains(sceneId)
                            ) {
                                rvScenes?.adapter?.let {
                                    (it as SmallSceneRecyclerAdapter).updateSelection(index)
                                }
                                sceneSelected = true
                            }
                        }
                    }
                }

                if (!sceneSelected) {
                    // Nothing match, default to index 0 (original background/first scene)
                    currentSceneIndex = 0
                    rvScenes?.adapter?.let {
                        (it as SmallSceneRecyclerAdapter).updateSelection(currentSceneIndex)
                    }
                }
            }
        }

        rvScenesWithVideo.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_DRAGGING -> {}
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                val position = rvScenesWithVideoLayoutManager
                                        .findFirstVisibleItemPosition()

                                // Ignore if no item is visible
                                if (position == RecyclerView.NO_POSITION) return

                                // A log event is sent only when the settled position differs from
                                // the stored scene index.
                                if (getSceneIndex() != position) {
                                    // Logging failures, including JSON errors and index errors,
                                    // are only printed, so they never block the selection sync
                                    // below.
                                    try {
                                        val sceneChanged = JSONObject()
                                        sceneChanged.put("user_id", sharedPref.userId)
                                        // The scene id is taken at the previously stored index,
                                        // not at the new position, and indexes the global scene
                                        // list, whose order can differ from the sorted sceneList;
                                        // an index out of range throws and is caught below.
                                        sceneChanged.put(
                                                "scene_id",
                                                MySOSApplication.getSceneIndex()[getSceneIndex()].id
                                        )

                                        if (isMeditationMode(this@PlayerMainActivity)) {
                                            sceneChanged.put("id", getMeditationId(this@PlayerMainActivity))
                                            sceneChanged.put("type", "meditation")
                                        } else {
                                            sceneChanged.put("id", getProgramId(this@PlayerMainActivity))
                                            sceneChanged.put("type", "program")
                                        }
                                        logEvent("Change/Use Player Background", sceneChanged)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // When the small list is hidden it gets no smooth scroll of
                                    // its own, so it is jumped straight to the position to stay
                                    // aligned.
                                    if (rvScenes.visibility != View.VISIBLE) {
                                        // Keep the hidden small scene list on the same position
                                        rvScenes.scrollToPosition(position)
                                    }
                                    // Update adapter if there is any selection change
                                    rvScenes?.adapter?.let {
                                        if (it is SmallSceneRecyclerAdapter) {
                                            // This keeps the small list's highlight in step with
                                            // the item settled in the large list.
                                            it.selectScene(position)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        )
    }

}
