/*
 * Shows a full-screen dialog over a blurred copy of a screenshot, with labelled icons laid out
 * around a circle; taps go to the listener with the tapped label and, when a download starts, the
 * audio URL. The entry whose label equals the download string becomes a progress item for an audio
 * file on external storage. Its state comes from three places: whether the file exists, the
 * application's downloadProgress map keyed by downloadId, and sharedPref download flags. onCreate
 * builds and fades in the items, onClick handles taps, and onEventReceived keeps the progress item
 * current while the dialog is registered on the default EventBus between onStart and onStop.
 */
package app.util

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.resources.ViewIds
import app.injection.base.BaseActivity

import com.downloader.PRDownloader
import com.downloader.utils.Utils

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.AudioDownloadedEvent
import co.prirovex.mobile.data.event.AudioDownloadingProgressEvent
import co.prirovex.mobile.data.event.ErrorAudioDownloadedEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.view.subscription.BuySubscriptionActivity

import io.github.francoiscampbell.circlelayout.CircleLayout

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import showcase.ShowcaseView
import timber.log.Timber

class CircleLayoutDialog(val activityContext: Context, val screenshot: Bitmap, val angleOffset : Float, val angle:Float, val itemNames: List<String>, val itemImages: List<Int>,
                         @ColorRes val colorRes : Int, var sharedPref : MySharedPref, val listener: (String, String?)-> Unit): Dialog(activityContext), View.OnClickListener {

    /**
     * Read once by onCreate to build the download item, so it must be set before the dialog is
     * shown; if it is still null then, the download entry is left out.
     */
    var audioUrl: String? = null
    /**
     * Root of the inflated download item, kept so later event and tap handling can update it;
     * stays null when there is no download entry.
     */
    var progressView: View? = null
    /**
     * -1 means no download item was built; any other value is the downloader's id for this URL,
     * file directory and name.
     */
    var downloadId = -1

    override fun onClick(v: View) {
        // Ids are matched before view types, because parentView is itself a ConstraintLayout and
        // would otherwise enter the download branch.
        when (v.id) {
            R.id.ivCancel -> dismiss()
            R.id.parentView -> dismiss()
            else -> {
                when (v) {
                    is TextView -> {
                        // Plain items report their visible label with no URL, then close the
                        // dialog.
                        v.text.let {
                            listener(it.toString(), null)
                            dismiss()
                        }
                    }
                    is ConstraintLayout -> {
                        // Without an active subscription the purchase screen opens instead, and
                        // the dialog stays open.
                        if (!sharedPref.isMySubscriptionActive) {
                            activityContext.startActivity(Intent(activityContext, BuySubscriptionActivity::class.java))
                            return
                        }

                        // A visible progress bar means a download was started earlier; a hidden
                        // one means the item shows either the download icon or the downloaded
                        // icon.
                        val progress = v.findViewById<ProgressBar>(ViewIds.progress)
                        if(progress.visibility == View.VISIBLE){
                            //Download container is visible

                            //Check if it below than 100
                            if(progress.progress < 100){
                                audioUrl?.let {
                                    if(downloadId != -1) {
                                        // The sharedPref flag decides the direction of the toggle:
                                        // a running download is paused and flagged as not
                                        // downloading, so the next tap takes the resume branch.
                                        if(sharedPref.isAudioFileDownloading(it)) {
                                            //Downloading id
                                            //Pause Downloading
                                            PRDownloader.pause(downloadId)
                                            progressView?.findViewById<ImageView>(ViewIds.ivProgressBackground)?.setImageResource(R.drawable.ic_paused_state)
                                            sharedPref.isDownloadingAudio(it, false)
                                            if(activityContext is BaseActivity)
                                                activityContext.showSuccessToast(context.getString(R.string.paused_downloading))
                                        }else{
                                            //Paused Downloading
                                            //Resume download
                                            PRDownloader.resume(downloadId)
                                            progressView?.findViewById<ImageView>(ViewIds.ivProgressBackground)?.setImageResource(R.drawable.ic_download_state)
                                            if(activityContext is BaseActivity)
                                                activityContext.showSuccessToast(context.getString(R.string.resumed_downloading))
                                        }
                                    }
                                }

                            }else{
                                // A bar at 100 or more counts as finished, so the tap is reported
                                // as downloaded and the dialog closes.
                                context.getString(R.string.downloaded).let {
                                    listener(it, null)
                                    dismiss()
                                }
                            }

                        }else {
                            //Download container is not visible
                            //User will start again the download
                            audioUrl?.let {
                                // The name keeps its leading slash, for example ".../a.mp3" gives
                                // "/a.mp3", and it is appended to the player_audio directory.
                                val name = it.substring(it.lastIndexOf("/"))
                                val path =
                                    Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/" + name
                                val file = File(path)

                                // A file already on disk is reported as downloaded without closing
                                // the dialog; otherwise the listener gets the download label with
                                // the URL, and the bar is reset to 0 for the event updates that
                                // follow.
                                if (file.exists()) {
                                    v.findViewById<ImageView>(ViewIds.ivIcon).setImageResource(R.drawable.ic_downloaded)
                                    v.findViewById<ImageView>(ViewIds.ivIcon).visibility =
                                        View.VISIBLE

                                    v.findViewById<Group>(ViewIds.groupProgress).visibility =
                                        View.GONE

                                    context.getString(R.string.downloaded).let {
                                        listener(it, null)
                                    }
                                } else {
                                    context.getString(R.string.download).let {
                                        listener(it, audioUrl)
                                    }
                                    v.findViewById<ImageView>(ViewIds.ivIcon).visibility =
                                        View.GONE

                                    v.findViewById<Group>(ViewIds.groupProgress).visibility =
                                        View.VISIBLE

                                    v.findViewById<ProgressBar>(ViewIds.progress).progress = 0
                                }
                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * Each call rebuilds every item from itemNames and itemImages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_circle)
        // The transparent status bar, together with the layout flags below, lets the blurred
        // background extend behind the system bars.
        window?.setStatusBarColor(Color.TRANSPARENT)

        window?.decorView?.systemUiVisibility =  (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        )

        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);



        // The cast requires activityContext to be an Activity; any other context throws here.
        ShowcaseView.create(activityContext as Activity)



        //Background
        findViewById<ImageView>(ViewIds.ivBackground).setImageBitmap(BlurHelper.blurBitmap(context, screenshot))
        findViewById<CircleLayout>(ViewIds.clCircle).radius = 250

        findViewById<ImageView>(ViewIds.ivCancel).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.parentView).setOnClickListener(this)


        // Checked before any item is built, because itemImages[i] is read by the same index as
        // itemNames; cancel also fires any cancel listener.
        if(itemImages.size != itemNames.size) {
            Timber.e("Item name and size different, dismissing the dialog now")
            cancel()
            return
        }

        //Make font as roboto medium
        val typeFace = ResourcesCompat.getFont(context, R.font.roboto_medium)
        for(i in itemNames.indices){
            // Matching is exact text equality with the localized download string.
            if(itemNames[i].contentEquals(context.getString(R.string.download))){
                audioUrl?.let {
                    //Download progressView

                    val view = LayoutInflater
                            .from(context)
                            .inflate(R.layout.item_progress_download, findViewById(ViewIds.clCircle), false)
                    progressView = view
                    try{

                        val name = it.substring(it.lastIndexOf("/"))
                        val path =
                            Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/" + name
                        val file =
                            File(path)
                        // The downloader's unique id is derived from the URL, the directory and
                        // the file name, so reopening the dialog for the same URL yields the same
                        // id and finds the same downloadProgress entry.
                        val app = context.applicationContext as MySOSApplication

                        //Id under which the downloader tracks this url and file
                        downloadId = Utils.getUniqueId(
                            it, Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/", name
                        )

                        Timber.d("CircleLayoutDialog onstart={$downloadId} url={${audioUrl}} dirPath=%s finalFileName={${name}}", Environment.getExternalStorageDirectory().path)


                        // Do This to put 100% and shows downloaded
                        if(file.exists()) {
                            // The file on disk takes priority over recorded progress; next comes
                            // an entry in downloadProgress (below 100 shows the bar, otherwise
                            // downloaded); with neither, the plain download icon is shown.
                            view.findViewById<Group>(ViewIds.groupProgress).visibility =
                                View.GONE

                            view.findViewById<ImageView>(ViewIds.ivIcon)
                                .setImageResource(R.drawable.ic_downloaded)

                            view.findViewById<TextView>(ViewIds.tvText).text = context.getString(R.string.downloaded)

                            view.findViewById<ImageView>(ViewIds.ivIcon).visibility =
                                View.VISIBLE
                        }else if(app.downloadProgress.containsKey(downloadId)){
                            // A missing value counts as 0.
                            val progress = app.downloadProgress.get(downloadId)?.toInt() ?: 0
                            if(progress < 100) {
                                view.findViewById<ProgressBar>(ViewIds.progress).progress =
                                    progress

                                view.findViewById<Group>(ViewIds.groupProgress).visibility =
                                    View.VISIBLE

                                view.findViewById<ImageView>(ViewIds.ivIcon).visibility =
                                    View.GONE

                                view.findViewById<TextView>(ViewIds.tvText).text = context.getString(R.string.downloading)
                            }else{
                                view.findViewById<Group>(ViewIds.groupProgress).visibility =
                                    View.GONE

                                view.findViewById<ImageView>(ViewIds.ivIcon)
                                    .setImageResource(R.drawable.ic_downloaded)

                                view.findViewById<TextView>(ViewIds.tvText).text = context.getString(R.string.downloaded)

                                view.findViewById<ImageView>(ViewIds.ivIcon).visibility =
                                    View.VISIBLE
                            }
                        }else {
                            view.findViewById<Group>(ViewIds.groupProgress).visibility =
                                View.GONE

                            view.findViewById<ImageView>(ViewIds.ivIcon).setImageResource(R.drawable.ic_download)

                            view.findViewById<ImageView>(ViewIds.ivIcon).visibility =
                                View.VISIBLE
                        }

                        // Starts invisible so the fade-in below can reveal it. Taps reach the
                        // ConstraintLayout branch of onClick only if the inflated root is a
                        // ConstraintLayout.
                        view.alpha = 0f
                        view.setOnClickListener(this)

                        findViewById<CircleLayout>(ViewIds.clCircle).addView(view)
                    }catch (e : Exception){
                        // Any failure while building the item, such as substring(-1) on a URL
                        // without a slash, closes the whole dialog.
                        dismiss()
                    }
                }
            }else{
                //Another item
                val textView = TextView(context).apply {
                    // The icon sits above the label, 20 px away, tinted by colorRes only for the
                    // text.
                    this.typeface = typeFace
                    gravity = Gravity.CENTER
                    compoundDrawablePadding = 20

                    setTextColor(ContextCompat.getColor(context, colorRes))
                    setCompoundDrawablesWithIntrinsicBounds(0, itemImages[i], 0, 0)
                    text = itemNames[i]
                    setOnClickListener(this@CircleLayoutDialog)
                    alpha = 0f
                }

                findViewById<CircleLayout>(ViewIds.clCircle).addView(textView)
            }
        }

        // The staggered fades are only used when there are at least four items. With fewer,
        // the items fade in with the default duration. The circle settings always apply.
        if(findViewById<CircleLayout>(ViewIds.clCircle).childCount >= 4){
            // The first four children fade in with durations counting down. With six children,
            // child 0 takes 2700 ms, child 1 takes 1800 ms, child 2 takes 900 ms and child 3 takes
            // 0 ms.
            var times = 4
            for(j in times downTo  1){
                findViewById<CircleLayout>(ViewIds.clCircle).getChildAt(j-1).animate().alpha(1f).setDuration((3-j+1) * 900L)
            }

            // Later children get (childCount - j) * 500 ms. With six children, child 5 takes 2000
            // ms and child 4 takes 2500 ms.
            if(findViewById<CircleLayout>(ViewIds.clCircle).childCount - 4 > 0){
                times = findViewById<CircleLayout>(ViewIds.clCircle).childCount - 4
                for(j in times downTo  1){
                    findViewById<CircleLayout>(ViewIds.clCircle).getChildAt((j-1) + 4).animate().alpha(1f).setDuration((findViewById<CircleLayout>(ViewIds.clCircle).childCount-j) * 500L)
                }
            }

        }else{
            // With fewer than four children, every child fades to full opacity with the animator's
            // default duration.
            val circle = findViewById<CircleLayout>(ViewIds.clCircle)
            for(j in 0 until circle.childCount){
                circle.getChildAt(j).animate().alpha(1f)
            }
        }

        // Angle settings are applied after all children are added.
        findViewById<CircleLayout>(ViewIds.clCircle).setAngle(angle)
        findViewById<CircleLayout>(ViewIds.clCircle).setAngleOffset(angleOffset)
        findViewById<CircleLayout>(ViewIds.clCircle).setDirection(1)
    }

    /**
     * Delivered on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event) {
        when (event) {
            is AudioDownloadedEvent, is AudioDownloadingProgressEvent -> {


                // Progress and completion events are not filtered by their own id; the handler
                // instead reads this dialog's downloadId entry from the shared downloadProgress
                // map, and does nothing when that id is -1 or has no entry.
                progressView?.let {
                    val app = context.applicationContext as MySOSApplication
                    if (downloadId != -1 && app.downloadProgress.containsKey(downloadId)) {
                        val progress = app.downloadProgress.get(downloadId)?.toInt() ?: 0

                        Timber.d("progress% = $progress")



                        it.findViewById<Group>(ViewIds.groupProgress).visibility =
                            View.VISIBLE

                        ObjectAnimator.ofInt(it, "progress", it.findViewById<ProgressBar>(ViewIds.progress).progress, progress)
                            .setDuration(500).start();

                        it.findViewById<ProgressBar>(ViewIds.progress).progress = progress

                        // Only a value of exactly 100 switches the item to the downloaded state;
                        // values below it keep the bar visible.
                        if (progress == 100) {
                            it.findViewById<ImageView>(ViewIds.ivIcon).visibility =
                                View.VISIBLE

                            it.findViewById<Group>(ViewIds.groupProgress).visibility =
                                View.GONE

                            it.findViewById<ImageView>(ViewIds.ivIcon)
                                .setImageResource(R.drawable.ic_downloaded)

                            it.findViewById<TextView>(ViewIds.tvText).text = context.getString(R.string.downloaded)
                        }
                    }
                }
            }


            is ErrorAudioDownloadedEvent -> {
                // Errors for other downloads are ignored.
                if (downloadId != event.downloadId)
                    return

                if(activityContext is BaseActivity)
                    activityContext.showSuccessToast(activityContext.getString(R.string.error_audio_download))


                // The item returns to the download state with its bar hidden, so the next tap goes
                // through the hidden-progress branch of onClick and reports a fresh download.
                progressView?.findViewById<Group>(ViewIds.groupProgress)?.visibility =
                    View.GONE

                progressView?.findViewById<ImageView>(ViewIds.ivIcon)
                    ?.setImageResource(R.drawable.ic_download)

                progressView?.findViewById<ImageView>(ViewIds.ivIcon)?.visibility =
                    View.VISIBLE

                progressView?.findViewById<TextView>(ViewIds.tvText)
                    ?.text = context.getString(R.string.download)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each register is paired with the unregister in onStop; the default EventBus throws if
        // the same subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop stops any further events from reaching views that are
        // being hidden.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
