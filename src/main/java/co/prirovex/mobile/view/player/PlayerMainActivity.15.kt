package co.prirovex.mobile.view.player

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.core.shared.ViewIds
import app.injection.base.BaseActivity
import app.dialog.CustomDialog
import app.meditation.ui.ProgramView
import c.e.r.a
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.DownloadableListData
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class PlayerMainActivity : BaseActivity() , CustomDialog.ResultListener, ProgramView, Player.EventListener, PlayerControlView.VisibilityListener {
    var isFavorite: Boolean = false
    private var viewCache: HashMap<Int, View?>? = null
    private var autoPlay: Boolean = false
    lateinit var mySharedPref: MySharedPref
    var isBackgroundLoaded = false
    lateinit var downloadableList: MutableList<DownloadableListData>
    var allDownloaded = false
    var currentDownloadId = 0


    fun setControlsVisible(visible: Boolean) {}

    override fun onVisibilityChange(visibility: Int) {}

    val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    override fun cancelNotificationsAndFinish() {
        try {
            // The NullPointerException is caught so that finish() still runs even if cancelling
            // notifications fails.
            notificationManager.cancel(100)
            notificationManager.cancelAll()
        } catch (nullPointer: NullPointerException) {
            nullPointer.printStackTrace()
        }
        finish()
    }


    override fun showErrorMessage(errorMessage: Int) {
        // The layout must contain ViewIds.vLine1; the !! throws if findView returns null.
        showTopErrorToast(getString(errorMessage), findView(ViewIds.vLine1)!!)
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, findView(ViewIds.vLine1)!!)
    }


    override fun onFavoriteToggled(commonResponse: CommonResponse, faviourite: Boolean) {

        // The toast colour follows the faviourite argument, while the icon below follows the
        // isFavorite field.
        val bgColor = if (faviourite) R.color.apple else R.color.reddish

        commonResponse.result?.message?.let {
            showBottomToast(
                it, bgColor,
                R.color.white
            )
        }
        // The field flips on every call, whatever the response says, so the icon shows the toggled
        // state.
        isFavorite = !isFavorite

        if (isFavorite) {
            (findView(ViewIds.ivFavoritePlayer) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.ic_favorite_white_filled))

        } else {
            (findView(ViewIds.ivFavoritePlayer) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.ic_favorite))
        }
    }



    fun createMediaSource(packageName: Uri, context: Context) : MediaSource{
        // "ua" is passed as the user agent for the HTTP data source.
        val dataSourceFactory = DefaultDataSourceFactory(context, "ua")
            val mediaSource: MediaSource = ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(packageName)
            return mediaSource
    }

    // Starts the audio download and returns whether this user already has the meditation downloaded
    fun downloadMeditation(meditationList: MeditationList, noRegisteredAudioType: String) : Boolean {
        var isDownloading =false
        // If the URL is null or empty, nothing is started, false is returned and downloadableList
        // is left as it was.
        if(!TextUtils.isEmpty(meditationList.audioDownloadableFullUrl)){
        meditationList.audioDownloadableFullUrl?.let { audioUrl->
            var destinationPath = "/SOS/.data/player_audio/"+mySharedPref.userId
            // The URL must contain a "/". With none, indexOf returns -1 and substring(-1) throws.
            val slashPosition = audioUrl.indexOf("/")
            // For the URL "a/b/c.m3u8" and type "x", the name is everything after the first slash
            // with slashes removed: "/x-meditationbc.m3u8".
            val destinationFileName =
                "/"+noRegisteredAudioType+"-meditation"+meditationList.audioDownloadableFullUrl?.substring(slashPosition)?.replace("/","")


            val externalStoragePath = Environment.getExternalStorageDirectory()
            val fullDirectory = externalStoragePath.path + destinationPath
            // The existence check uses the ".mp3" form of the name, while the download below keeps
            // the original name.
            val checkFullFileName = fullDirectory+destinationFileName.replace("m3u8","mp3")
            val file = File(checkFullFileName)

            val externalStoragePath2 = Environment.getExternalStorageDirectory() // same as above
            val fullDirectory2 = externalStoragePath2.path + destinationPath
            // The download starts whether or not the file already exists, and its id replaces
            // currentDownloadId.
            currentDownloadId = a.a(audioUrl, fullDirectory2, destinationFileName)

            var fileExist = true

            if (file.exists()) {
                if (getDbHelper().audioData.isNullOrEmpty().not()) {
                    var filterTypeId = getDbHelper().audioData

                    var data = ArrayList<ProgramsAndMeditationDownloadedData>()
                    filterTypeId?.filterTo(data) {
                        // Keeps meditation records whose id, up to the first "-", equals
                        // noRegisteredAudioType.
                        it.type == "meditation" && it.id.toString().split("-")[0] == noRegisteredAudioType
                    }

                    if (data.isNotEmpty()) {
                        var foundInner = false
                        data.forEach {
                            if(it.user_id == mySharedPref.userId) {
                                foundInner = true
                            }

                        }
                        // The result is true only when the file exists and a matching record
                        // belongs to the current user.
                        if (foundInner) isDownloading = foundInner
                    }
                }

            } else {
                fileExist = false
            }
            meditationList.audioDownloadableFullUrl?.let {
                // The list is recreated on each call, so it holds only this meditation's entry.
                downloadableList = mutableListOf()
                    downloadableList.add(DownloadableListData(it, isDownloading, fileExist))

            }
        }
        }
        return isDownloading
    }

    // Looks up a view by id, caching the result
    fun findView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A missing view is stored as null, so the next call with that id looks it up again.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }


}
