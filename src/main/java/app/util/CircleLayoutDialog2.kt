/*
 * Shows a radial menu over the current screen. show() fills a CircleLayout with one text item per
 * name, or with a download item that reflects the state of the audio URL, fades the items in, and
 * makes a host view visible. Clicks come back through this object's onClick: it either passes the
 * chosen name to the listener and hides the host, or drives the download item (subscription check,
 * pausing or resuming a PRDownloader task, or asking the listener to start a download). One second
 * after show(), a one-time guided tour may start. Its steps share one ShowcaseView and
 * circleLayout, and each step targets a child of circleLayout by index, so the steps depend on the
 * order in which show() added the children.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import app.resources.ViewIds
import app.injection.base.BaseActivity

import com.downloader.PRDownloader

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.subscription.BuySubscriptionActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity

import com.google.android.material.appbar.AppBarLayout

import io.github.francoiscampbell.circlelayout.CircleLayout

import java.io.File

import showcase.ShowcaseView
import timber.log.Timber
import com.downloader.utils.Utils

/**
 * itemName and itemImage are read by the same index and must have equal size, or show() dismisses
 * at once. itemTextColor is a color resource id, resolved for each item. listener receives the
 * item text and, only when a new download is requested, the audio URL.
 */
class CircleLayoutDialog2(
    private val context: Activity,
    takeScreenshot: Bitmap,
    private val angleOffset: Float,
    private val angle: Float,
    private val itemName: List<String>,
    private val itemImage: List<Int>,
    @ColorRes private val itemTextColor: Int,
    var mySharedPref: MySharedPref,
    private val listener: (String, String?) -> Unit
) : View.OnClickListener {
    /**
     * Created only by showRateShowcase or showPlayerRateShowcase, and every other tour step reuses
     * it. A later step that runs before one of these two throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showcaseViewBuilder: ShowcaseView
    /**
     * Host view stored by show(). isShowing() reads its visibility and dismiss() changes it. It is
     * null until the first show().
     */
    private var parentView: View? = null
    /**
     * Set only by the secondary constructor. While it is null, a download entry in itemName
     * produces no view at all.
     */
    private var audioUrl: String? = null
    /**
     * The layout passed to the last show(). Before that call it is null, so any tour target read
     * from it would be null too.
     */
    private var circleLayout: CircleLayout? = null
    /**
     * PRDownloader id for audioUrl and its target file, computed in show(). The value -1 means
     * none was computed, and onClick then skips pause and resume.
     */
    private var downloadId = -1
    /**
     * The last inflated download item. onClick uses it to swap the progress background icon on
     * pause and resume.
     */
    private var downloadItemView: View? = null
    val parentVisibleAtStart = parentView?.isVisible == true

    /**
     * True only between show() and dismiss(); false if show() was never called.
     */
    fun isShowing() = parentView?.isVisible == true


    /**
     * Takes the same arguments as the primary constructor plus the audio URL that the download
     * item needs. The primary constructor runs first, then audioUrl is assigned.
     */
    constructor(
        context: Activity,
        takeScreenshot: Bitmap,
        angleOffset: Float,
        angle: Float,
        itemName: List<String>,
        itemImage: List<Int>,
        @ColorRes itemTextColor: Int,
        mySharedPref: MySharedPref,
        audioUrl: String?,
        listener: (item: String, url: String?) -> Unit
    ) : this(
        context,
        takeScreenshot,
        angleOffset,
        angle,
        itemName,
        itemImage,
        itemTextColor,
        mySharedPref,
        listener
    ) {
        this.audioUrl = audioUrl
    }


    fun show(
        clCircle: CircleLayout,
        captionTV: ImageView?,
        parentView: View
    ) {
        // Removes items left over from an earlier show() so they are not added twice. Child 0 is
        // kept and put back at index 0. With zero or one child, nothing is removed.
        if (clCircle.childCount > 1) {
            val childToSave = clCircle.getChildAt(0)
            clCircle.removeAllViews()
            clCircle.addView(childToSave, 0)
        }
        this.parentView = parentView
        // The host is made visible and clickable before the size check, so a mismatch below still
        // has to call dismiss() to hide it again.
        this.parentView?.isVisible = true
        captionTV?.setOnClickListener(this)
        this.parentView?.setOnClickListener(this)

        parentView.elevation = 10f

        if (itemImage.size != itemName.size) {
            Timber.e("Item name and size different, dismissing the dialog now")
            dismiss()
            return
        }

        // iterate and add child
        val typeFaceRoboto = ResourcesCompat.getFont(context, R.font.roboto_medium)
        for (index in itemName.indices) {
            // This local shadows the itemName property, so the TextView branch below reads
            // this.itemName for the list.
            val itemName = itemName[index]
            // The download entry is matched by its localized text, not by its index. It gets an
            // inflated layout instead of a TextView and ignores itemImage at this index.
            if (itemName.contentEquals(context.getString(R.string.download))) {
                audioUrl?.let { url ->

                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.item_progress_download, clCircle, false)
                    downloadItemView = itemView
                    try {
                        // Everything from the first slash onward becomes the file name, slash
                        // included. For "a/b.mp3", indexOf returns 1 and finalFileName is
                        // "/b.mp3". A URL with no slash gives -1, substring throws, and the catch
                        // below dismisses the dialog.
                        val cutUrl = url.indexOf("/")
                        val finalFileName = url.substring(cutUrl)
                        val filePath = Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/" + finalFileName
                        val file = File(filePath)
                        val application = context.applicationContext as MySOSApplication
                        // id of the download for this url and target file
                        downloadId = Utils.getUniqueId(
                            url,
                            Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/",
                            finalFileName
                        )
                        Timber.d(
                            "CircleLayoutDialog onstart={$downloadId} url={$audioUrl}" +
                                    " dirPath=%s finalFileName={$finalFileName}",
                            Environment.getExternalStorageDirectory().path
                        )
                        // The state is picked in this order. A file on disk shows as downloaded.
                        // Otherwise, a missing entry in the application's progress map shows the
                        // download icon. Otherwise, the stored progress decides: a progress bar
                        // below 100, or downloaded at 100 or more.
                        if (file.exists()) {
                            itemView.findViewById<Group>(ViewIds.groupProgress).isVisible = false
                            itemView.findViewById<ImageView>(ViewIds.ivIcon).setImageResource(R.drawable.ic_downloaded)
                            itemView.findViewById<TextView>(ViewIds.tvText).text = context.getString(R.string.downloaded)
                            itemView.findViewById<ImageView>(ViewIds.ivIcon).isVisible = true
                        } else {
                            if (!application.downloadProgress.containsKey(downloadId)) {
                                itemView.findViewById<Group>(ViewIds.groupProgress).isVisible = false
                                itemView.findViewById<ImageView>(ViewIds.ivIcon).setImageResource(R.drawable.ic_download)
                                itemView.findViewById<ImageView>(ViewIds.ivIcon).isVisible = true
                            } else {
                                // A null value under an existing key reads as 0, so the item shows
                                // as a running download at 0 percent.
                                val p = application.downloadProgress[downloadId]?.toInt() ?: 0
                                if (p < 100) {
                                    itemView.findViewById<ProgressBar>(ViewIds.progress).progress = p
                                    itemView.findViewById<Group>(ViewIds.groupProgress).isVisible = true
                                    itemView.findViewById<ImageView>(ViewIds.ivIcon).isVisible = false
                                    itemView.findViewById<TextView>(ViewIds.tvText).text = context.getString(R.string.downloading)

                                } else {
                                    itemView.findViewById<Group>(ViewIds.groupProgress).isVisible = false
                                    itemView.findViewById<ImageView>(ViewIds.ivIcon).setImageResource(R.drawable.ic_downloaded)
                                    itemView.findViewById<TextView>(ViewIds.tvText).text = context.getString(R.string.downloaded)
                                    itemView.findViewById<ImageView>(ViewIds.ivIcon).isVisible = true
                                }

                            }
                        }
                        // The item starts fully transparent; the fade-in after the loop brings it
                        // to full alpha.
                        itemView.alpha = 0.0f
                        itemView.setOnClickListener(this)
                        clCircle.addView(itemView)
                    } catch (e: Exception) {
                        // Any failure while building the download item hides the whole dialog. The
                        // loop still goes on adding the remaining items to the hidden host.
                        dismiss()
                    }
                }
            } else {
                // Ordinary entries become a TextView with the icon drawn above the text. onClick
                // tells them apart from the download item by this TextView type.
                val itemIcon = TextView(context)
                itemIcon.setTypeface(typeFaceRoboto)
                itemIcon.gravity = Gravity.CENTER
                // Compound drawable padding is given in pixels, not dp.
                itemIcon.compoundDrawablePadding = 20
                itemIcon.setTextColor(ContextCompat.getColor(context, itemTextColor))
                itemIcon.setCompoundDrawablesWithIntrinsicBounds(0, itemImage[index], 0, 0)
                itemIcon.text = this.itemName[index]
                itemIcon.setOnClickListener(this)
                itemIcon.alpha = 0.0f
                clCircle.addView(itemIcon)
            }
        }


        // Fade timing traced for six children. The first loop gives child 2 a 0 ms fade, child 1
        // 900 ms and child 0 1800 ms. startIndex is then 3, so child 5 gets 1500 ms, child 4 2000
        // ms and child 3 2500 ms. With fewer than three children, nothing fades in and angle,
        // angleOffset and direction are not applied, so the items stay at alpha 0.
        if (clCircle.childCount >= 3) {
            for (index in 3 downTo 1) {
                val viewN = clCircle.getChildAt(index - 1)
                viewN.animate().alpha(1.0f).duration = ((2 - index + 1) * 900).toLong()
            }

            val startIndex = clCircle.childCount - 3
            if (startIndex > 0) {
                for (index in startIndex downTo 1) {
                    val viewN = clCircle.getChildAt(index + 2)
                    viewN.animate().alpha(1.0f).duration = ((clCircle.childCount - index) * 500).toLong()
                }
            }

            clCircle.angle = angle
            clCircle.angleOffset = angleOffset
            clCircle.direction = 1
        }
        // Stored for the tour steps, which look up their targets by child index.
        circleLayout = clCircle

        // Handler() binds to the calling thread's Looper, so show() must run on a thread that has
        // one, normally the main thread. The block runs one second later even if dismiss() was
        // called in the meantime.
        Handler().postDelayed({
            if (context is PlayerMainActivity) {
                if (context != null && !context.isFinishing && !mySharedPref.isPlayerShowcaseShown) {
                    // The flag is saved before the tour is built, so each tour runs at most once
                    // per stored preference, even if the user leaves it midway.
                    mySharedPref.isPlayerShowcaseShown = true
                    showPlayerRateShowcase()
                    // The cast requires clCircle's layout params to be
                    // ConstraintLayout.LayoutParams, or it throws ClassCastException. The 200
                    // margin is in pixels.
                    clCircle.layoutParams = (clCircle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin = 200
                    }
                }
            } else {
                // Every host that is not PlayerMainActivity gets the tools tour.
                if (context != null && !context.isFinishing && !mySharedPref.isToolsShowcaseShown) {
                    mySharedPref.isToolsShowcaseShown = true
                    showRateShowcase()
                }
            }
        }, 1000)
    }


    /**
     * Hides the host only; the added items stay in clCircle until the next show() removes them. On
     * ToolDetailsActivity, the app bar is made visible again first.
     */
    fun dismiss() {
        if (context is ToolDetailsActivity) {
            val appbarLayout = context.findViewById<AppBarLayout>(ViewIds.appbar)
            appbarLayout.isVisible = true
        }
        parentView?.isVisible = false
    }

    /**
     * Branch order matters. The id check runs first, so a cancel or host click dismisses even when
     * that view is a TextView or ConstraintLayout. Plain items (TextView) come next, then the
     * download item (ConstraintLayout).
     */
    override fun onClick(v: View?) {
        when {
            v?.id == R.id.ivCancel || v?.id == R.id.parentView -> {
                dismiss()
            }

            v is TextView -> {
                // For a plain item, the listener gets its visible text and a null URL.
                listener.invoke(v.text.toString(), null)
                dismiss()
            }

            v is ConstraintLayout -> {
                // Without an active subscription, the purchase screen opens and the dialog stays
                // visible.
                if (!mySharedPref.isMySubscriptionActive) {
                    context.startActivity(Intent(context, BuySubscriptionActivity::class.java))
                } else {
                    val progressBar = v.findViewById<ProgressBar>(ViewIds.progress)
                    // A visible progress bar means the item is in the downloading or finished
                    // state, set either by show() or by the branch below.
                    if (progressBar.isVisible) {
                        if (progressBar.progress < 100) {
                            audioUrl?.let { url ->
                                if (downloadId != -1) {
                                    // The stored per-URL flag decides the toggle. If the URL is
                                    // marked as downloading, the download is paused and the flag
                                    // is cleared; otherwise the download is resumed.
                                    if (mySharedPref.isAudioFileDownloading(url)) {
                                        PRDownloader.pause(downloadId)
                                        downloadItemView?.findViewById<ImageView>(ViewIds.ivProgressBackground)?.setImageResource(R.drawable.ic_paused_state)
                                        mySharedPref.isDownloadingAudio(url, false)
                                        if (context is BaseActivity) {
                                            context.showSuccessToast(context.getString(R.string.paused_downloading))

                                        }
                                    } else {
                                        PRDownloader.resume(downloadId)
                                        downloadItemView?.findViewById<ImageView>(ViewIds.ivProgressBackground)?.setImageResource(R.drawable.ic_download_state)
                                        if (context is BaseActivity) {
                                            context.showSuccessToast(context.getString(R.string.resumed_downloading))
                                        }
                                    }
                                }
                            }
                        } else {
                            // At 100 or more, the item acts like a plain downloaded entry and the
                            // dialog closes.
                            listener.invoke(context.getString(R.string.downloaded), null)
                            dismiss()
                        }
                    } else {
                        // When progress is hidden, the path is built the same way as in show(), so
                        // the two must change together.
                        audioUrl?.let { url ->
                            val cutUrl = url.indexOf("/")
                            val finalFileName = url.substring(cutUrl)
                            val filePath = Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/" + finalFileName
                            val file = File(filePath)
                            if (file.exists()) {
                                // file exists
                                v.findViewById<ImageView>(ViewIds.ivIcon).setImageResource(R.drawable.ic_downloaded)
                                v.findViewById<ImageView>(ViewIds.ivIcon).isVisible = true
                                v.findViewById<Group>(ViewIds.groupProgress).isVisible = false
                                // If the file already exists, the item switches to downloaded and
                                // the listener is told, but the dialog stays open.
                                listener.invoke(context.getString(R.string.downloaded), null)
                            } else {
                                // If the file is missing, the listener gets the download text
                                // together with the URL, the only call that passes a URL. The item
                                // then shows a progress bar at 0 that this object does not update
                                // further.
                                listener.invoke(context.getString(R.string.download), this.audioUrl)
                                v.findViewById<ImageView>(ViewIds.ivIcon).isVisible = false
                                v.findViewById<Group>(ViewIds.groupProgress).isVisible = true
                                v.findViewById<ProgressBar>(ViewIds.progress).progress = 0
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty listener, so the left button does nothing on the first tools step. The other empty
     * listener objects below play the same role for their own steps.
     */
    private object NoOpClickListenerRate : View.OnClickListener {
        override fun onClick(p0: View?) {
        }
    }

    /**
     * First tools step. Tools chain: rate, then favorite, then background share, with back links
     * through the alternate rate step. It creates the shared ShowcaseView aimed at child 3. With
     * fewer than four children, getChildAt returns null and that null becomes the target.
     */
    private fun showRateShowcase() {
        showcaseViewBuilder = ShowcaseView.create(context)
        showcaseViewBuilder.setTag(2)
        showcaseViewBuilder.setTarget(circleLayout?.getChildAt(3))
            .setShapeColor(-0x34000000)
            .setShowcaseType(2)
            .setArcPosition(0x4000000)
            .setGlowColor(-0x33717172)
            .setShapeType(0)
            .setGlowWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
            .addLayoutWithGravity(R.layout.layout_rate_showcase, Gravity.FILL)
            .addLayout(R.layout.layout_bottom_showcase_rate)
        showcaseViewBuilder.show()

        showcaseViewBuilder.addClickListener(R.id.ivLeftButton, NoOpClickListenerRate)
        // The right button moves to the favorite step, which dismisses this display before
        // reconfiguring the same builder.
        showcaseViewBuilder.addClickListener(R.id.ivRightButton) {
            showFavoriteShowcase()
        }

    }

    private object NoOpClickListenerRateAlt : View.OnClickListener {
        override fun onClick(p0: View?) {
        }
    }

    /**
     * Reached by the left button of the favorite step. It repeats the first tools step on the
     * existing builder, but with tag 1 instead of 2, and its right button returns to favorite.
     */
    private fun showRateShowcaseAlt() {
        // Every step after the first dismisses the current display, then reconfigures and shows
        // the same builder instance.
        showcaseViewBuilder.dismiss()

        showcaseViewBuilder.setTag(1)
        showcaseViewBuilder.setTarget(circleLayout?.getChildAt(3))
            .setShapeColor(-0x34000000)
            .setShowcaseType(2)
            .setArcPosition(0x4000000)
            .setGlowColor(-0x33717172)
            .setShapeType(0)
            .setGlowWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
            .addLayoutWithGravity(R.layout.layout_rate_showcase, Gravity.FILL)
            .addLayout(R.layout.layout_bottom_showcase_rate)
        showcaseViewBuilder.show()

        showcaseViewBuilder.addClickListener(R.id.ivLeftButton, NoOpClickListenerRateAlt)
        showcaseViewBuilder.addClickListener(R.id.ivRightButton) {
            showFavoriteShowcase()
        }

    }

    /**
     * Last tools step, pointing at child 1. The left button goes back to favorite, and the right
     * button dismisses the builder.
     */
    private fun showBackgroundShareShowcase() {
        showcaseViewBuilder.dismiss()

        showcaseViewBuilder.setTag(0)
        showcaseViewBuilder.setTarget(circleLayout?.getChildAt(1))
            .setShapeColor(-0x34000000)
            .setShowcaseType(2)
            .setArcPosition(0x4000000)
            .setGlowColor(-0x33717172)
            .setShapeType(0)
            .setGlowWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
            .addLayout(R.layout.layout_background_showcase_share)
            .addLayout(R.layout.layout_bottom_showcase)
        showcaseViewBuilder.show()

        // The left button sets tag 1 before going back, and showFavoriteShowcase sets tag 1 again
        // itself.
        showcaseViewBuilder.addClickListener(R.id.ivLeftButton) {
            showcaseViewBuilder.setTag(1)
            showFavoriteShowcase()
        }

        showcaseViewBuilder.addClickListener(R.id.ivRightButton) {
            showcaseViewBuilder.dismiss()
        }

    }

    private object NoOpClickListenerPlayerRate : View.OnClickListener {
        override fun onClick(p0: View?) {
        }
    }

    /**
     * First player step. Player chain: rate, then download, then favorite, then share, each with a
     * back link. It aims at child 4, so the player menu needs at least five children for a
     * non-null target.
     */
    private fun showPlayerRateShowcase() {
        showcaseViewBuilder = ShowcaseView.create(context)
        showcaseViewBuilder.setTag(2)
        showcaseViewBuilder.setTarget(circleLayout?.getChildAt(4))
            .setShapeColor(-0x34000000)
            .setShowcaseType(2)
            .setArcPosition(0x4000000)
            .setGlowColor(-0x33717172)
            .setShapeType(0)
            .setGlowWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
            .addLayout(R.layout.layout_rate_showcase_player)
            .addLayout(R.layout.layout_bottom_showcase_rate_player)
        showcaseViewBuilder.show()

        showcaseViewBuilder.addClickListener(R.id.ivLeftButton, NoOpClickListenerPlayerRate)
        showcaseViewBuilder.addClickListener(R.id.ivRightButton) {
            showPlayerDownloadShowcase()
        }
    }

    private object NoOpClickListenerPlayerRateRepeat : View.OnClickListener {
        override fun onClick(p0: View?) {
        }
    }

    /**
     * The same step as showPlayerRateShowcase but on the existing builder. It is reached by going
     * back from the download step.
     */
    private fun showPlayerRateShowcaseRepeat() {
        showcaseViewBuilder.dismiss()
        showcaseViewBuilder.setTag(2)
        showcaseViewBuilder.setTarget(circleLayout?.getChildAt(4))
            .setShapeColor(-0x34000000)
            .setShowcaseType(2)
            .setArcPosition(0x4000000)
            .setGlowColor(-0x33717172)
            .setShapeType(0)
            .setGlowWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
            .addLayout(R.layout.layout_rate_showcase_player)
            .addLayout(R.layout.layout_bottom_showcase_rate_player)
        showcaseViewBuilder.show()

        showcaseViewBuilder.addClickListener(R.id.ivLeftButton, NoOpClickListenerPlayerRateRepeat)
        showcaseViewBuilder.addClickListener(R.id.ivRightButton) {
            showPlayerDownloadShowcase()
        }
    }

    /**
     * Player download step, targeting child 3. Left returns to the rate step through the repeat
     * version, and right moves on to favorite.
     */
    private fun showPlayerDownloadShowcase() {
        showcaseViewBuilder.dismiss()

        showcaseViewBuilder.setTag(2)
        showcaseViewBuilder.setTarget(circleLayout?.getChildAt(3))
            .setShapeColor(-0x34000000)
            .setShowcaseType(2)
            .setArcPosition(0x4000000)
            .setGlowColor(-0x33717172)
            .setShapeType(0)
            .setGlowWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
            .addLayoutWithGravity(R.layout.layout_download_player_showcase, Gravity.FILL)
            .addLayout(R.layout.layout_bottom_showcase_player_download)
        showcaseViewBuilder.show()

        showcaseViewBuilder.addClickListener(R.id.ivLeftButton) {
            showPlayerRateShowcaseRepeat()
        }
        showcaseViewBuilder.addClickListener(R.id.ivRightButton) {
            showPlayerFavoriteShowcase()
        }
    }

    /**
     * Player favorite step, targeting child 2. It sits between the download step and the share
     * step.
     */
    private fun showPlayerFavoriteShowcase() {
        showcaseViewBuilder.dismiss()
        showcaseViewBuilder.setTag(1)
        showcaseViewBuilder.setTarget(circleLayout?.getChildAt(2))
            .setShapeColor(-0x34000000)
            .setShowcaseType(2)
            .setArcPosition(0x4000000)
            .setGlowColor(-0x33717172)
            .setShapeType(0)
            .setGlowWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
            .addLayoutWithGravity(R.layout.layout_fav_showcase_player, Gravity.FILL)
            .addLayout(R.layout.layout_bottom_showcase_favorite_player)
        showcaseViewBuilder.show()

        showcaseViewBuilder.addClickListener(R.id.ivLeftButton) {
            showPlayerDownloadShowcase()
        }

        showcaseViewBuilder.addClickListener(R.id.ivRightButton) {
            showPlayerShareShowcase()
        }

    }

    /**
     * Last player step, pointing at child 1. The right button dismisses the builder and does not
     * build another step.
     */
    private fun showPlayerShareShowcase() {
        showcaseViewBuilder.dismiss()
        showcaseViewBuilder.setTag(0)
        showcaseViewBuilder.setTarget(circleLayout?.getChildAt(1))
            .setShapeColor(-0x34000000)
            .setShowcaseType(2)
            .setArcPosition(0x4000000)
            .setGlowColor(-0x33717172)
            .setShapeType(0)
            .setGlowWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
            .addLayout(R.layout.layout_player_showcase_share)
            .addLayout(R.layout.layout_bottom_showcase_player_share)
        showcaseViewBuilder.show()

        showcaseViewBuilder.addClickListener(R.id.ivLeftButton) {
            showPlayerFavoriteShowcase()
        }

        showcaseViewBuilder.addClickListener(R.id.ivRightButton) {
            showcaseViewBuilder.dismiss()
        }

    }

    /**
     * Tools favorite step, targeting child 2. Left goes to the alternate rate step and right goes
     * to the background share step.
     */
    private fun showFavoriteShowcase() {
        showcaseViewBuilder.dismiss()
        showcaseViewBuilder.setTag(1)
        showcaseViewBuilder.setTarget(circleLayout?.getChildAt(2))
            .setShapeColor(-0x34000000)
            .setShowcaseType(2)
            .setArcPosition(0x4000000)
            .setGlowColor(-0x33717172)
            .setShapeType(0)
            .setGlowWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
            .addLayoutWithGravity(R.layout.layout_fav_showcase, Gravity.FILL)
            .addLayout(R.layout.layout_bottom_showcase_favorite)
        showcaseViewBuilder.show()

        showcaseViewBuilder.addClickListener(R.id.ivLeftButton) {
            showRateShowcaseAlt()
        }

        showcaseViewBuilder.addClickListener(R.id.ivRightButton) {
            showBackgroundShareShowcase()
        }

    }
}
