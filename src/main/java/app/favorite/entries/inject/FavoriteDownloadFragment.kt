/*
 * Shows the current user's downloaded audio entries in a list and keeps their download state in
 * step with app events. onViewCreated loads the database rows for the user's id into `downloads`,
 * which the event handlers then change in place before asking the adapter to redraw. Edit mode is
 * switched through the adapter, and for long presses and the delete prompt also through the parent
 * FavouritesFragment. Permission results either resume pending downloads or delete matching audio
 * files from the user's folder on external storage.
 */
package app.favorite.entries.inject

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.ContextHolder
import app.drag.recycler.DragListener
import app.drag.recycler.ItemClickListener
import app.favorite.inject.FavouritesFragment
import app.injection.base.BaseFragment
import app.util.AppUtility
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.event.AudioDownloadedEvent
import co.prirovex.mobile.data.event.AudioDownloadingProgressEvent
import co.prirovex.mobile.data.event.DownloadedDataPassEvent
import co.prirovex.mobile.data.event.DownloadedListToNormalStateEvent
import co.prirovex.mobile.data.event.ErrorAudioDownloadedEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.FavoriteTapEvent
import co.prirovex.mobile.data.event.InternetConnectionEvent
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import kotlinx.android.synthetic.main.fragment_favorite_download.*
import java.io.File

class FavoriteDownloadFragment: BaseFragment(), View.OnClickListener {

    lateinit var adapter: FavoriteDownloadAdapter
    lateinit var mySharedPref: MySharedPref
    lateinit var dbHelper: DBHelper
    lateinit var utility: AppUtility
    /**
     * Empty by default; deleteDownloadedAudio deletes nothing while this is empty.
     */
    private var fileFilter: String =""
    /**
     * Adapter row picked for removal; -1 means none, and deleteDownloadedAudio removes this row at
     * most once before resetting it to -1.
     */
    private var selectedPosition = -1
    /**
     * Rows for the current user only, refilled on each onViewCreated; the event handlers change
     * these entries in place.
     */
    private val downloads = mutableListOf<ProgramsAndMeditationDownloadedData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_favorite_download, container, false)
        return view
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        when(event){
            is DownloadedDataPassEvent->{

            }
            is DownloadedListToNormalStateEvent->{
                if (::adapter.isInitialized) {
                    adapter.editMode = false
                }
            }
            is FavoriteTapEvent -> {
                if (::adapter.isInitialized) {
                    // Only a tap on ivEdit turns edit mode on; a tap event carrying any other id
                    // turns it off.
                    val editDone = event.id == R.id.ivEdit
                    adapter.editMode = editDone
                }
            }
            is AudioDownloadedEvent -> {
                val audioUrl = event.audioUrl
                if(!TextUtils.isEmpty(audioUrl) && downloads.isNotEmpty()){
                    // Finds the first entry whose pending list holds the finished URL and removes
                    // it. For example, pending [a, b] with event a leaves [b] and redraws nothing,
                    // while a later event b empties it and marks the entry fully downloaded.
                    downloads.forEachIndexed { index, programsAndMeditationDownloadedData ->
                        if(programsAndMeditationDownloadedData.downloadList.isNotEmpty()){
                            programsAndMeditationDownloadedData.downloadList.forEach {
                                if(it == audioUrl) {
                                    programsAndMeditationDownloadedData.downloadList.remove(it)
                                    if(programsAndMeditationDownloadedData.downloadList.size == 0) {
                                        downloads[index].onGoingDownload = false
                                        downloads[index].listOfDownloadingIds.clear()
                                        downloads[index].isFullyDownloaded = true
                                        if (::adapter.isInitialized) {
                                            adapter.notifyDataSetChanged()
                                        }
                                    }
                                    // This returns from onEventReceived itself, not only from the
                                    // lambda, so iteration stops right after the removal and only
                                    // one matching URL is removed per event.
                                    return
                                }
                            }
                        }
                    }
                }
            }
            is AudioDownloadingProgressEvent->{
                if (::adapter.isInitialized) {
                    adapter.updateDownloadProgress()
                }
            }

            is ErrorAudioDownloadedEvent ->{
                val downloadUrl = event.downloadUrl
                if(!TextUtils.isEmpty(downloadUrl) && downloads.isNotEmpty()){
                    // Same search as the success case, but an emptied pending list only clears
                    // onGoingDownload and leaves isFullyDownloaded unchanged. Progress is redrawn
                    // on every match, not just when the list empties.
                    downloads.forEachIndexed { index, programsAndMeditationDownloadedData ->
                        if(programsAndMeditationDownloadedData.downloadList.isNotEmpty()){
                            programsAndMeditationDownloadedData.downloadList.forEach {
                                if(it == downloadUrl) {
                                    programsAndMeditationDownloadedData.downloadList.remove(it)
                                    if(programsAndMeditationDownloadedData.downloadList.size == 0) {
                                        downloads[index].onGoingDownload = false
                                    }
                                    if (::adapter.isInitialized) {
                                        adapter.updateDownloadProgress()
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }

            is InternetConnectionEvent->{
                val isInternetAvailable = event.isInternetAvailable
                // Only a loss of connection is handled: every entry stops showing as in progress,
                // and a regained connection does nothing here.
                if(!isInternetAvailable){
                    if(downloads.isNotEmpty()){
                        downloads.forEach {
                            it.onGoingDownload = false
                        }
                    }
                    if (::adapter.isInitialized) {
                        adapter.refresh()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only the first grant result is checked, and an empty result array counts as denied.
            1021 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val audioData = dbHelper.getAudioData()
                    // With no audio rows in the database (null or empty), the whole player_audio
                    // folder is deleted before pending downloads resume.
                    if (audioData == null || audioData.isEmpty()) {
                        val mainFileName = Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/"
                        val mainDir = File(mainFileName)
                        mainDir.deleteRecursively()
                    }
                    if (::adapter.isInitialized) {
                        adapter.resumePendingDownload()
                    }
                }
            }

            101 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Deletes the files for the current user whose paths contain fileFilter.
                    deleteDownloadedAudio()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared first so a recreated view does not add the same rows twice.
        downloads.clear()
        tvEmptyDesc.text = getString(R.string.empty_download_channel_desc)
        //load
        val list = arrayListOf<ProgramsAndMeditationDownloadedData>()
        // A null result from getAudioData leaves the list empty; only rows whose user_id equals
        // the stored userId are kept.
        dbHelper.getAudioData()?.filterTo(list){it.user_id == mySharedPref.userId}
        downloads.addAll(list)
        showDownloadList(downloads)
        tvLater.setOnClickListener(this)
        btDelete.setOnClickListener (this)
    }



    private fun showDownloadList(list: List<ProgramsAndMeditationDownloadedData>){
        val currentActivity = activity ?: return
            // An empty list changes nothing here, so the empty and list views keep their current
            // visibility.
            if (list.size > 0) {
                if (list.isNotEmpty()) {
                    // The delete prompt appears only with more than five entries: six shows it,
                    // five hides it.
                    cvDeleteDialog.visibility = if(list.size > 5) View.VISIBLE else View.GONE
                    emptyView.visibility = View.GONE
                    rvDownload.visibility = View.VISIBLE

                    rvDownload.layoutManager = LinearLayoutManager(currentActivity)
                    rvDownload.adapter = adapter
                    // This reads adapter without an initialization check, so adapter must be set
                    // before any non-empty list is shown.
                    adapter.setSwipeEnabled(false)
                } else {
                    emptyView.visibility = View.VISIBLE
                    rvDownload.visibility = View.GONE
                }
            }
    }



    /**
     * A tap leaves edit mode; a long press enters it in the adapter and in the parent, which must
     * be a FavouritesFragment or the cast throws.
     */
    val itemClickListener: ItemClickListener = object: ItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            adapter.editMode = false
        }

        override fun onItemLongClick(view: View, position: Int) {
            adapter.editMode = true
            (parentFragment as FavouritesFragment).enterEditMode()
        }
    }


    /**
     * Every drag callback is empty, so moves and removals reported by the adapter change neither
     * `downloads` nor storage.
     */
    private val dragListener : DragListener = object : DragListener {
        override fun onItemRemoved(position: Int) {

        }
        override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        }

        override fun onMove(fromPosition: Int, toPosition: Int) {
        }
    }



    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvLater ->{
                cvDeleteDialog.run {
                    visibility = View.GONE
                }
            }
            R.id.btDelete ->{
                cvDeleteDialog.run {
                    visibility = View.GONE
                    // Same path as a long press: edit mode is set in the adapter, and the parent
                    // must be a FavouritesFragment.
                    adapter.editMode = true
                    (parentFragment as FavouritesFragment).enterEditMode()
                }
            }
        }
    }
    private fun deleteDownloadedAudio() {
        if (fileFilter.isEmpty()) return
        try {
            // The folder name is the user's id under player_audio, so only the current user's
            // files are scanned.
            var fileName = Environment.getExternalStorageDirectory().path + "/SOS/.data/player_audio/" + mySharedPref.userId

            val mainDir = File(fileName)
            // listFiles returns null when the folder is missing or is not a directory, and then
            // nothing is deleted.
            val allFiles = mainDir.listFiles()
            if (allFiles != null) {
                for (items in allFiles) {
                    val filePath = items.path
                    // A plain substring test on the full path, so fileFilter can match folder
                    // parts as well as file names.
                    val isContained = filePath.contains(fileFilter)
                    fileName = items.path
                    val mFile = File(fileName)
                    if (mFile.exists()) {
                        if(isContained) {
                            mFile.delete()
                            // Deletion is tried on the path and then on its canonical form. If the
                            // file is still there, Context.deleteFile is tried with the bare name,
                            // which acts on the app's private files folder.
                            mFile.canonicalFile.delete()
                            if (mFile.exists()) {
                                ContextHolder.getContext().deleteFile(mFile.name)
                            }
                            // The bounds check uses `downloads.size`, not the adapter count.
                            // Because selectedPosition becomes -1 after the first match, later
                            // matching files in the same loop are still deleted but remove no
                            // further rows.
                            if (::adapter.isInitialized && selectedPosition != -1 && selectedPosition < downloads.size) {
                                adapter.onItemRemoved(selectedPosition)
                                adapter.notifyDataSetChanged()
                                selectedPosition = -1
                                if (adapter.itemCount == 0) {
                                    emptyView.visibility = View.VISIBLE
                                } else {
                                    emptyView.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

     override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (::adapter.isInitialized) {
            // Listeners are attached only while the page is visible, added and resumed, and are
            // cleared otherwise so that hidden pages ignore taps and drags.
            if(isVisibleToUser && isAdded && isResumed) {
                adapter.setClickListener(itemClickListener)
                adapter.setListener(dragListener)
            } else {
                adapter.setClickListener(null)
                adapter.setListener(null)
            }
        }
    }
}
