/*
 * Lists the audio records stored through dbHelper that belong to the signed-in user and lets the
 * user delete them. The same downloads list is handed to FavoriteDownloadAdapter, so removals made
 * here appear after notifyDataSetChanged. Deleting removes the database record, the matching files
 * in the user's audio folder and the list entry, then updates the empty state. Download events and
 * permission results from the base activity are passed on to the adapter to refresh progress or
 * resume a download.
 */
package co.prirovex.mobile.view.download

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.favorite.entries.inject.FavoriteDownloadAdapter
import app.injection.base.BaseActivity
import app.util.AppUtility
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.AudioDownloadedEvent
import co.prirovex.mobile.data.event.AudioDownloadingProgressEvent
import co.prirovex.mobile.data.event.ErrorAudioDownloadedEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.InternetConnectionEvent
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import kotlinx.android.synthetic.main.activity_download.*
import org.json.JSONObject
import java.io.File
import javax.inject.Inject

/**
 * The downloaded programs and meditations of the signed-in user (table audios), playable without
 * a connection; reached from the "go to downloads" buttons when there is no internet.
 */
class DownloadActivity : BaseActivity() {

    @Inject
    lateinit var mySharedPref: MySharedPref

    @Inject
    lateinit var utility: AppUtility

    /**
     * This is the same list instance the adapter displays; it is changed here and the adapter is
     * then notified.
     */
    private val downloads = mutableListOf<ProgramsAndMeditationDownloadedData>()

    private var adapter: FavoriteDownloadAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        setContentView(R.layout.activity_download)

        ivBack.setOnClickListener { onBackPressed() }
        // Switches the adapter's edit mode and sets the button label to match.
        tvEdit.setOnClickListener {
            adapter?.let {
                it.editMode = !it.editMode
                tvEdit.text = if (it.editMode) getString(R.string.done) else "Edit"
            }
        }

        // Only the records of the signed-in user are listed.
        dbHelper.getAudioData()?.filterTo(downloads) { it.user_id == mySharedPref.userId }
        val downloadAdapter = FavoriteDownloadAdapter(this, application, dbHelper, mySharedPref, this,
            utility, downloads) { item, position -> deleteDownload(item, position) }
        adapter = downloadAdapter
        rvDownload.layoutManager = LinearLayoutManager(this)
        rvDownload.adapter = downloadAdapter
        // Swiping and drag reordering are both turned off, so items leave the list only through
        // the delete callback.
        downloadAdapter.setSwipeEnabled(false)
        downloadAdapter.setLongPressDragEnabled(false)
        // Runs after the adapter is set, so an empty result shows the empty text instead of the
        // list.
        showEmptyState()
    }

    private fun showEmptyState() {
        // One emptiness check drives all three views; with no downloads the edit button is hidden
        // as well.
        tvEmptyDesc.visibility = if (downloads.isEmpty()) View.VISIBLE else View.GONE
        rvDownload.visibility = if (downloads.isEmpty()) View.GONE else View.VISIBLE
        tvEdit.visibility = if (downloads.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Removes the record and the downloaded audio files of that program or meditation.
     */
    private fun deleteDownload(item: ProgramsAndMeditationDownloadedData, position: Int) {
        // A record without an id is left alone.
        val id = item.id ?: return
        dbHelper.deleteTheAudio(id)
        // Files are keyed by the part of the id before the first dash: an id "abc-12" gives "abc".
        // An id without a dash is used whole.
        val entityId = id.split("-")[0]
        // listFiles returns null when the user's folder is missing, and then no file is touched.
        val userDir = File(Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/" + mySharedPref.userId)
        userDir.listFiles()?.forEach { file ->
            if (file.name.startsWith("$entityId-")) {
                file.delete()
            }
        }
        // The position from the adapter is used only if it still points at this id; otherwise
        // every entry with the id is removed.
        if (position in downloads.indices && downloads[position].id == id) {
            downloads.removeAt(position)
        } else {
            downloads.removeAll { it.id == id }
        }
        adapter?.notifyDataSetChanged()
        showEmptyState()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The adapter asks for storage before it downloads again; once granted, the pending
        // download goes on.
        if (grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            adapter?.resumePendingDownload()
        }
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        when (event) {
            is AudioDownloadingProgressEvent, is ErrorAudioDownloadedEvent -> adapter?.updateDownloadProgress()
            is AudioDownloadedEvent -> adapter?.refresh()
            is InternetConnectionEvent -> if (!event.isInternetAvailable) {
                // When the connection drops, every download is marked as no longer running so the
                // list stops showing progress.
                downloads.forEach { it.onGoingDownload = false }
                adapter?.refresh()
            }
        }
    }

    private fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened DownloadScreen", properties)
    }
}
