package co.prirovex.mobile.view.player

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.mobile.core.ViewIds
import app.mobile.core.util.getDefaultPlaceholderResId
import app.mobile.core.util.getPlaceholderResId
import app.mobile.core.util.loadImage
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramView
import app.mobile.core.view.player.SmallSceneRecyclerAdapter
import c.q.a.a.g.a_2
import c.s.a.d0
import c.s.a.u
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.DownloadableListData
import co.prirovex.mobile.data.model.SceneDownloadedModel
import co.prirovex.receivers.InternetBroadCastReceivers
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File

@Suppress(
    "UNCHECKED_CAST", "UNUSED_VARIABLE", "DEPRECATION", "PrivatePropertyName",
    "RemoveExplicitTypeArguments", "SpellCheckingInspection"
)
class PlayerMainActivity : BaseActivity(), CustomDialog.ResultListener, ProgramView,
    Player.EventListener,
    PlayerControlView.VisibilityListener {
    var audioSizeSeconds: Int = 0
    var isReady = false
    lateinit var internetReceiver: InternetBroadCastReceivers
    var albumArt: Bitmap? = null
    var currentVolume = 0f
    var isCompleted = false
    lateinit var mySharedPref: MySharedPref
    private var programId: String? = null
    private var meditationId: String? = null
    private var backgroundImage: String? = null
    var repeatCount = 0

    var cacheItems = ArrayList<a_2?>()
    private var isPlayStarted = false
    private var isMeditation = false
    private var currentSceneIndex = 0

    lateinit var downloadableList: List<DownloadableListData>
    var sceneUrls: List<String> = ArrayList()
    var sceneList: List<SceneDownloadedModel> = ArrayList()

    /**
     * Picks the player background from the id saved in shared preferences for the current
     * meditation or program, falling back to backgroundUrl only when nothing is saved, then, if
     * currentSceneIndex is -1, resolves which scene in sceneList to select and play.
     */
    fun updateBackground(backgroundUrl: String?) {

        if (isMeditation) {
            meditationId?.let {

                // A saved value containing player_image/ or player_thumbnail/ is treated as a
                // local file. Any other value is passed to loadImage as a URL or string source.
                if (!mySharedPref.getMeditationOrProgramBackground(it)
                        .isNullOrEmpty()
                ) {
                    if (mySharedPref.getMeditationOrProgramBackground(it)!!
                            .contains("player_image/") ||
                        mySharedPref.getMeditationOrProgramBackground(it)!!
                            .contains("player_thumbnail/")
                    ) {
                        // For meditations the stored path keeps its .temp suffix, while the file
                        // actually loaded has it removed.
                        backgroundImage = mySharedPref.getMeditationOrProgramBackground(it)
                        // Removing .temp points at the finished file name, so for example a saved
                        // value of player_image/a.jpg.temp loads player_image/a.jpg.
                        val url = mySharedPref.getMeditationOrProgramBackground(it)!!
                            .replace(".temp", "")
                        // File sources use a separate error placeholder, getPlaceholderResId,
                        // while URL sources use the default one for both.
                        loadImage(
                            findViewById<RoundedImageView>(ViewIds.ivBackgroundImage),
                            File(url),
                            getDefaultPlaceholderResId(),
                            getPlaceholderResId(),
                            ImageView.ScaleType.CENTER_CROP
                        )
                    } else {
                        backgroundImage = mySharedPref.getMeditationOrProgramBackground(it)
                        loadImage(
                            findViewById<RoundedImageView>(ViewIds.ivBackgroundImage),
                            mySharedPref.getMeditationOrProgramBackground(it),
                            getDefaultPlaceholderResId(),
                            getDefaultPlaceholderResId(),
                            ImageView.ScaleType.CENTER_CROP
                        )
                    }
                } else if (backgroundUrl != null) {
                    backgroundImage = backgroundUrl
                    loadImage(
                        findViewById<RoundedImageView>(ViewIds.ivBackgroundImage),
                        backgroundUrl,
                        getDefaultPlaceholderResId(),
                        getDefaultPlaceholderResId(),
                        ImageView.ScaleType.CENTER_CROP
                    )
                }
            }
        } else {
            // When isMeditation is false and programId is null, no background is set by this
            // block.
            programId?.let {
                if (!mySharedPref.getMeditationOrProgramBackground(it)
                        .isNullOrEmpty()
                ) {
                    if (mySharedPref.getMeditationOrProgramBackground(it)!!
                            .contains("player_image/") ||
                        mySharedPref.getMeditationOrProgramBackground(it)!!
                            .contains("player_thumbnail/")
                    ) {
                        // For programs, unlike meditations, backgroundImage stores the path with
                        // .temp already removed.
                        backgroundImage = mySharedPref.getMeditationOrProgramBackground(it)!!
                            .replace(".temp", "")
                        loadImage(
                            findViewById<RoundedImageView>(ViewIds.ivBackgroundImage),
                            File(
                                mySharedPref.getMeditationOrProgramBackground(it)!!
                                    .replace(".temp", "")
                            ),
                            getDefaultPlaceholderResId(),
                            getPlaceholderResId(),
                            ImageView.ScaleType.CENTER_CROP
                        )
                    } else {
                        backgroundImage = mySharedPref.getMeditationOrProgramBackground(it)
                        loadImage(
                            findViewById<RoundedImageView>(ViewIds.ivBackgroundImage),
                            mySharedPref.getMeditationOrProgramBackground(it),
                            getDefaultPlaceholderResId(),
                            getDefaultPlaceholderResId(),
                            ImageView.ScaleType.CENTER_CROP
                        )
                    }
                } else if (backgroundUrl != null) {
                    backgroundImage = backgroundUrl
                    loadImage(
                        findViewById<RoundedImageView>(ViewIds.ivBackgroundImage),
                        backgroundUrl,
                        getDefaultPlaceholderResId(),
                        getDefaultPlaceholderResId(),
                        ImageView.ScaleType.CENTER_CROP
                    )
                }
            }
        }

        // A value of -1 means no scene has been chosen yet. Each branch below sets
        // currentSceneIndex to a real index, so this resolution runs at most once per call that
        // starts at -1.
        if (currentSceneIndex == -1) {
            if (isMeditation) {
                var isFiledMatched = false
                meditationId?.let { m_id ->
                    if (!mySharedPref.getMeditationOrProgramBackground(m_id).isNullOrBlank()) {
                        //Check the recent file path first
                        val imagePath =
                            mySharedPref.getMeditationOrProgramBackground(m_id)

                        // The first pass matches when a scene's filePath contains the whole saved
                        // path. If several scenes match, each one is played and selected in turn,
                        // and the last match wins.
                        for ((index, model) in sceneList.withIndex()) {
                            if (model.filePath != null && imagePath != null) {
                                if (model.filePath.contains(imagePath)) {
                                    isFiledMatched = true
                                    findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                        index
                                    )
                                    findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                        index
                                    )
                                    currentSceneIndex = index
                                    playSceneVideo()
                                    (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                        index
                                    )
                                }
                            }
                        }

                        // The second pass handles a saved value that is a thumbnail rather than a
                        // file path. The scene index entry whose thumbnail equals the saved value
                        // supplies an id, and that id is then searched for inside each scene's
                        // thumbnail.
                        if (!isFiledMatched) {
                            var video_title = ""
                            for (pathModel in MySOSApplication.getSceneIndex()) {
                                if (pathModel.thumbnail != null) {
                                    if (imagePath == pathModel.thumbnail) {
                                        video_title = pathModel.id.toString()
                                    }
                                }

                            }
                            // An empty title means no index entry matched. It is skipped because
                            // an empty string is contained in every thumbnail and would select
                            // every scene.
                            if (!TextUtils.isEmpty(video_title)) {
                                for ((index, model) in sceneList.withIndex()) {
                                    if (model.thumbnail != null && imagePath != null) {
                                        if (model.thumbnail?.contains(video_title) == true) {
                                            isFiledMatched = true
                                            findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                                index
                                            )
                                            findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                                index
                                            )
                                            currentSceneIndex = index
                                            playSceneVideo()
                                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                                index
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // The third pass looks for any index id that appears inside the saved path
                        // and then matches it against scene file paths. Unlike the second pass
                        // there is no empty check here, so the match depends on videoTitle having
                        // been set.
                        if (!isFiledMatched) {
                            var videoTitle = ""

                            for (pathModel in MySOSApplication.getSceneIndex()) {
                                if (pathModel.id != null) {
                                    // The !! only holds because the enclosing isNullOrBlank check
                                    // already ruled out a null imagePath.
                                    if (imagePath?.contains(pathModel.id.toString())!!) {
                                        videoTitle = pathModel.id.toString()
                                    }

                                }
                            }

                            for ((index, model) in sceneList.withIndex()) {
                                if (model.filePath != null && imagePath != null) {
                                    if (model.filePath.contains(videoTitle)) {
                                        isFiledMatched = true
                                        findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                            index
                                        )
                                        findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                            index
                                        )
                                        currentSceneIndex = index
                                        playSceneVideo()
                                        val scenesIds = findViewById<RecyclerView>(ViewIds.rvScenes)
                                        val adapter_scene = scenesIds?.adapter

                                        // The scene list or its adapter may not be attached yet
                                        // when this runs during setup. Selection is then retried
                                        // once after 500 ms rather than casting a null adapter.
                                        if (scenesIds == null || adapter_scene == null) {
                                            Handler().postDelayed({
                                                (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                                    index
                                                )
                                            }, 500)
                                        } else {
                                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                                index
                                            )
                                        }
                                    }
                                }
                            }
                        }

                    }

                    // This is reached when nothing was saved or no pass matched, and it falls back
                    // to the first scene. An empty sceneList still gets index 0 here.
                    if (!isFiledMatched) {
                        currentSceneIndex = 0
                        playSceneVideo()
                        // The adapter can still be missing at this point, so the selection is
                        // either applied now or deferred by 500 ms and applied only if the adapter
                        // has appeared by then.
                        if (findViewById<RecyclerView>(ViewIds.rvScenes).adapter != null) {
                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                currentSceneIndex
                            )
                        } else {
                            Handler().postDelayed({
                                if (findViewById<RecyclerView>(ViewIds.rvScenes).adapter != null) {
                                    (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                        scenesIndex
                                    )
                                }
                            }, 500)
                        }
                    }
                }
            } else if (programId != null) {
                // The program branch repeats the three meditation passes. Its second pass compares
                // the id against scene file paths rather than thumbnails.
                var isMatch = false

                programId?.let { p_id ->
                    if (!mySharedPref.getMeditationOrProgramBackground(p_id).isNullOrBlank()) {
                        val imagePath = mySharedPref.getMeditationOrProgramBackground(p_id)

                        for ((index, model) in sceneList.withIndex()) {
                            if (model.filePath != null && imagePath != null) {

                                if (model.filePath.contains(imagePath)) {
                                    findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                        index
                                    )
                                    findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                        index
                                    )
                                    currentSceneIndex = index
                                    playSceneVideo()
                                    (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                        index
                                    )
                                    isMatch = true
                                }
                            }
                        }

                        // This is a thumbnail-equality lookup against the scene index. It runs
                        // only if matching the path directly found nothing.
                        if (!isMatch) {
                            var video_title = ""
                            for (pathModel in MySOSApplication.getSceneIndex()) {
                                if (pathModel.thumbnail != null) {
                                    if (imagePath == pathModel.thumbnail) {
                                        video_title = pathModel.id.toString()
                                    }
                                }

                            }

                            if (!TextUtils.isEmpty(video_title)) {
                                for ((index, model) in sceneList.withIndex()) {
                                    if (model.filePath != null && imagePath != null) {

                                        if (model.filePath.contains(video_title)) {
                                            findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                                index
                                            )
                                            findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                                index
                                            )
                                            currentSceneIndex = index
                                            playSceneVideo()
                                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                                index
                                            )
                                            isMatch = true
                                        }
                                    }
                                }
                            }
                        }

                        if (!isMatch) {
                            var video_title = ""

                            for (pathModel in MySOSApplication.getSceneIndex()) {
                                if (pathModel.id != null) {
                                    if (imagePath?.contains(pathModel.id.toString())!!) {
                                        video_title = pathModel.id.toString()
                                    }

                                }
                            }

                            for ((index, model) in sceneList.withIndex()) {
                                if (model.filePath != null && imagePath != null) {

                                    if (model.filePath.contains(video_title)) {
                                        findViewById<RecyclerView>(ViewIds.rvScenes).scrollToPosition(
                                            index
                                        )
                                        findViewById<RecyclerView>(ViewIds.rvScenesWithVideo).scrollToPosition(
                                            index
                                        )
                                        currentSceneIndex = index
                                        playSceneVideo()
                                        (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                            index
                                        )
                                        isMatch = true
                                    }
                                }
                            }
                        }
                    }

                    // The cast can fail if the adapter is absent or of another type. It is caught
                    // here so that the fallback scene still plays even if the highlight is not
                    // shown.
                    if (!isMatch) {
                        currentSceneIndex = 0
                        playSceneVideo()
                        try {
                            (findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SmallSceneRecyclerAdapter).updateSelection(
                                currentSceneIndex
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // Load the background as a bitmap when there is no album art
        if (albumArt == null && !TextUtils.isEmpty(backgroundUrl)) {
            val request = u.b().a(backgroundUrl)
            request.b(R.drawable.ic_place_holder)
            request.a(R.drawable.ic_place_holder)
            request.a(object : d0 {
                override fun a(bitmap: Bitmap, from: u.e_2) {
                    runOnUiThread {
                    }
                }

                override fun a(placeHolderDrawable: Drawable) {
                }

                override fun a(e: Exception, errorDrawable: Drawable) {
                }
            })
        }
    }
}
