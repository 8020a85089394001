/*
 * A foreground service that fetches the scene list when it is created, caches it in DBHelper and
 * MySOSApplication.sceneIndex, and downloads each scene's video, image and thumbnail if the file
 * is not yet on external storage. downloadCount tracks downloads that have started.
 * onEventReceived decrements it on each PlayerBackgroundImageOrVideoDownloaded or
 * ErrorVideoDownloadedEvent from the EventBus, and stopIfIdle removes the foreground notification
 * once the count is zero or below. onStartCommand puts the service in the foreground and asks to
 * be restarted if it is killed. Before any downloads start, deleteUnusedFiles removes stored
 * videos and images that belong to no listed scene.
 */
package co.prirovex.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.IBinder

import androidx.core.app.NotificationCompat

import app.util.AppUtility

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.event.ErrorVideoDownloadedEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.PlayerBackgroundImageOrVideoDownloaded
import co.prirovex.mobile.data.model.SceneListItem
import co.prirovex.mobile.data.model.SceneListResponse

import com.google.gson.Gson

import dagger.android.AndroidInjection

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.downloader.utils.Utils

class SceneDownloaderService : Service() {

    @Inject
    lateinit var apiInterface: ApiInterface

    @Inject
    lateinit var downloadHelper: AppUtility

    @Inject
    lateinit var mySharedPref: MySharedPref

    @Inject
    lateinit var dbHelper: DBHelper

    /**
     * This is raised once per file handed to MySOSApplication.downloadVideo and lowered once per
     * completion or error event. stopIfIdle treats zero or a negative value as idle.
     */
    var downloadCount = 0

    /**
     * Holds the subscription to the scene list request.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Registering before the request starts ensures that completion events posted by the
        // downloads are received.
        EventBus.getDefault().register(this)
        // Injection must happen before apiInterface is used on the next lines.
        AndroidInjection.inject(this)


        // The network call runs on the io scheduler, and trampoline delivers the result on that
        // same thread. As a result, the file checks and deletions in onSuccess also run off the
        // main thread.
        apiInterface.getScenes()
            .observeOn(Schedulers.trampoline())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<SceneListResponse> {
                override fun onSuccess(t: SceneListResponse) {
                    val scenes = t.result
                    // A null result leaves the cached scenes and sceneIndex unchanged and does not
                    // call stopIfIdle.
                    if (scenes != null) {
                        // Old rows are cleared before the whole response is saved as one JSON
                        // string.
                        dbHelper.deleteTheScenes()
                        dbHelper.saveScenes(Gson().toJson(t))
                        // Blank entry placed ahead of the loaded scenes
                        MySOSApplication.sceneIndex.add(
                            SceneListItem(
                                "",
                                "",
                                "",
                                "",
                                "",
                                ""
                            )
                        )
                        // Null scene entries are dropped. For example, a list of three scenes with
                        // one null adds the blank entry plus two scenes.
                        MySOSApplication.sceneIndex.addAll(scenes.filterNotNull())
                        if (scenes.isNotEmpty()) {
                            // This runs before the downloads, so files for scenes that are no
                            // longer listed are removed first. It scans only the video and image
                            // folders.
                            deleteUnusedFiles(scenes.filterNotNull())
                            for (item in scenes) {
                                item?.let {
                                    item.video?.let {

                                        // The extension is everything from the last dot onward, so
                                        // a URL ending in clip.mp4 for scene id 7 gives the file
                                        // name 7.mp4. A URL with no dot makes lastIndexOf return
                                        // -1, and substring then throws.
                                        val fileExt = it.substring(it.lastIndexOf("."))
                                        val fileName = item.id + fileExt


                                        val file =
                                            File(
                                                Environment.getExternalStorageDirectory().path +
                                                        "/SOS/.data/player_video/" + fileName
                                            )
                                        Utils.getUniqueId(
                                            it,
                                            Environment.getExternalStorageDirectory().path +
                                                    "/SOS/.data/player_video/",
                                            fileName
                                        )
                                        // Only missing files are fetched and counted; files that
                                        // already exist leave downloadCount unchanged.
                                        if (!file.exists()) {
                                            downloadCount++
                                            (application as MySOSApplication).downloadVideo(
                                                it,
                                                Environment.getExternalStorageDirectory().path +
                                                        "/SOS/.data/player_video/",
                                                fileName, isCompressed = false,
                                                isInternal = false
                                            )
                                        }
                                    }
                                    // Images follow the same pattern in their own folder, but they
                                    // are passed isCompressed = true where the video uses false.
                                    item.image?.let {
                                        val fileExt = it.substring(it.lastIndexOf("."))
                                        val fileName = item.id + fileExt
                                        val file =
                                            File(
                                                Environment.getExternalStorageDirectory().path +
                                                        "/SOS/.data/player_image/" + fileName
                                            )
                                        if (!file.exists()) {
                                            downloadCount++
                                            (application as MySOSApplication).downloadVideo(
                                                it,
                                                Environment.getExternalStorageDirectory().path +
                                                        "/SOS/.data/player_image/",
                                                fileName, isCompressed = true,
                                                isInternal = false
                                            )
                                        }

                                    }
                                    // Thumbnails are stored in a folder that deleteUnusedFiles
                                    // never scans.
                                    item.thumbnail?.let {
                                        val fileExt = it.substring(it.lastIndexOf("."))
                                        val fileName = item.id + fileExt
                                        val file =
                                            File(
                                                Environment.getExternalStorageDirectory().path +
                                                        "/SOS/.data/player_thumbnail/" + fileName
                                            )
                                        if (!file.exists()) {
                                            downloadCount++
                                            (application as MySOSApplication).downloadVideo(
                                                it,
                                                Environment.getExternalStorageDirectory().path +
                                                        "/SOS/.data/player_thumbnail/",
                                                fileName, isCompressed = true,
                                                isInternal = false
                                            )
                                        }

                                    }

                                }


                            }
                        }
                        // If nothing had to be downloaded, downloadCount is still 0 and the
                        // foreground notification is removed right away.
                        stopIfIdle()
                    }
                }

                // A failed request starts no downloads, so the service leaves the foreground at
                // once unless a count is already pending.
                override fun onError(e: Throwable) {
                    stopIfIdle()
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })


    }


    override fun onDestroy() {
        // Unregistering stops the bus from delivering events to a destroyed service.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEventReceived(event: Event) {
        // Completion and error events from any download are counted the same way, and other Event
        // types are ignored. For example, three started downloads need three such events before
        // the count reaches 0.
        if (event is PlayerBackgroundImageOrVideoDownloaded || event is ErrorVideoDownloadedEvent) {
            downloadCount--
            stopIfIdle()
            // At zero the service stops itself entirely, not only its foreground state.
            if (downloadCount == 0) {
                stopSelf()
                stopIfIdle()
            }
        }
    }

    /**
     * This runs on every start request. It recreates the channel and re-posts under the same
     * notification id 2, so repeated starts replace the notification rather than adding another.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        var builder: NotificationCompat.Builder
        val NOTIFICATION_ID = 2

        // API 26 and above require a notification channel for startForeground. IMPORTANCE_NONE
        // keeps this channel's notifications from being shown.
        if (Build.VERSION.SDK_INT >= 26) {
            val CHANNEL_ID = "co.prirovex.mobile"
            val channel =
                NotificationChannel(
                    CHANNEL_ID, "My Background Service",
                    NotificationManager.IMPORTANCE_NONE
                )

            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)

            builder = NotificationCompat.Builder(this, CHANNEL_ID)
            builder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_launcher_white)
                .setContentTitle("App is running in background")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
            val notification = builder.build()
            startForeground(NOTIFICATION_ID, notification)
        } else {
            // Before API 26 the builder takes no channel id.
            builder = NotificationCompat.Builder(this)
            val notification = builder.setContentTitle("SOS")
                .setContentText("SmartTracker is Running...")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .build()

            startForeground(NOTIFICATION_ID, notification)
        }


        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and the scene fetch again.
        return START_STICKY
    }

    /**
     * When the app's task is removed, the foreground notification is dropped if no download is
     * pending.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopIfIdle()
        super.onTaskRemoved(rootIntent)
    }

    fun stopIfIdle() {
        if (downloadCount <= 0) {
            // Passing true removes the notification as well as leaving the foreground state; the
            // service itself keeps running.
            stopForeground(true)
        }
    }

    // Deletes stored videos and images whose path matches no scene id
    fun deleteUnusedFiles(scenes: List<SceneListItem>) {

        // listFiles returns null when the folder does not exist, and the null checks below treat
        // that as nothing to delete.
        val videoFolder = File(
            Environment.getExternalStorageDirectory().path +
                    "/SOS/.data/player_video/"
        )
        val videoFilesList = videoFolder.listFiles()

        val imageFolder = File(
            Environment.getExternalStorageDirectory().path +
                    "/SOS/.data/player_image/"
        )
        val imageFilesList = imageFolder.listFiles()

        if (videoFilesList != null) {
            for (file in videoFilesList) {
                var isFileFound = false
                for (scene in scenes) {
                    scene.id?.let {
                        // A file is kept when any scene id appears anywhere in its full path. For
                        // example, with ids 1 and 2, a file named 12.mp4 is kept.
                        if (file.path.contains(it)) {
                            isFileFound = true
                        }
                    }

                }
                if (!isFileFound) {
                    file.delete()
                }
            }
        }

        // The same substring check is applied to the image folder.
        if (imageFilesList != null) {
            for (file in imageFilesList) {
                var isFileFound = false
                for (scene in scenes) {
                    scene.id?.let {
                        if (file.path.contains(it)) {
                            isFileFound = true
                        }
                    }

                }
                if (!isFileFound) {
                    file.delete()
                }
            }
        }

    }

    /**
     * Binding is not supported; the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? = null

}
