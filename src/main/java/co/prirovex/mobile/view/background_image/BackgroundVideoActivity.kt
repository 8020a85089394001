/*
 * Lets the user pick a music-player background from a horizontally snapping list of scenes, and
 * stores the chosen local video or image path in MySharedPref. On start the view attaches to the
 * presenter. Once write-storage permission is held or granted, the presenter loads scenes and
 * calls showScenes, which builds the adapter with a click callback. That callback clears the
 * preference, applies an already downloaded file, or starts a download through the application,
 * whose outcome returns as an event to onEventReceived. Players owned by the adapter are stopped
 * and released before the adapter is replaced or the screen closes.
 */
package co.prirovex.mobile.view.background_image

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.ErrorVideoDownloadedEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.PlayerBackgroundImageOrVideoDownloaded
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.SceneListItem
import app.injection.base.BaseActivity
import common.media.download.AudioDownloadManager
import kotlinx.android.synthetic.main.activity_background_image.*
import java.io.File
import app.injection.background.BackgroundVideoAdapter as BackgroundVideoRecyclerAdapter
import app.injection.background.SceneListView
import app.injection.background.ScenePresenter

class BackgroundVideoActivity : BaseActivity(), SceneListView {

	/**
	 * Holds the file for the scene last clicked; onEventReceived reads it to save or delete after
	 * a download finishes, so it must still refer to that scene when the event arrives.
	 */
	private var downloadFile: File? = null
	private var selectedIndex = 0
	/**
	 * Neither is assigned in this class; presenter must be set before onStart runs, or the first
	 * access throws.
	 */
	lateinit var presenter: ScenePresenter
	lateinit var mySharedPref: MySharedPref

	override fun onStart() {
		super.onStart()
		presenter.attachView(this)
		// Runs on every start, so scenes are reloaded each time the screen returns to the
		// foreground with permission held.
		checkStoragePermission()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_background_image)

		val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		rvImageList.layoutManager = layoutManager
		val snapHelper: SnapHelper = LinearSnapHelper()
		snapHelper.attachToRecyclerView(rvImageList)
		rvImageList.addOnScrollListener(ScrollStateListener())
	}


	/**
	 * Stops and releases every player before detaching the adapter, so playback ends before the
	 * screen closes; onDestroy's releasePlayers then finds no adapter and does nothing.
	 */
	override fun onBackPressed() {
		val adapter = rvImageList.adapter
		if (adapter != null) {
			for (player in (adapter as BackgroundVideoRecyclerAdapter).players) {
				player.stop()
				player.release()
			}
			rvImageList.adapter = null
		}
		super.onBackPressed()
	}

	override fun onDestroy() {
		presenter.detachView()
		releasePlayers()
		super.onDestroy()
	}

	private fun releasePlayers() {
		// Returns early when no adapter is set, so calling it again after onBackPressed or an
		// earlier release has no effect.
		val adapter = rvImageList.adapter as? BackgroundVideoRecyclerAdapter ?: return
		for (player in adapter.players) {
			player.stop()
			player.release()
		}
		rvImageList.adapter = null
	}

	fun hasStoragePermission(): Boolean {
		return ContextCompat.checkSelfPermission(
			this,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		) == PackageManager.PERMISSION_GRANTED
	}

	/**
	 * If permission is held, scenes load at once. In the rationale case a dialog explains first,
	 * where OK asks again and Cancel closes the screen. Otherwise the system request is shown
	 * directly, and its answer arrives in onRequestPermissionsResult under code 1021.
	 */
	fun checkStoragePermission() {
		if (!hasStoragePermission()) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(
					this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
				)
			) {
				val dialog = AlertDialog.Builder(this)
					.setMessage(getString(R.string.external_storage_message))
					.setPositiveButton(getString(R.string.ok).toUpperCase()) { dialog, _ ->
						dialog.cancel()
						dialog.dismiss()
						ActivityCompat.requestPermissions(
							this,
							arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
							1021
						)
					}
					.setNegativeButton(getString(R.string.cancel).toUpperCase()) { _, _ ->
						finish()
					}
					.create()

				dialog.setCancelable(false)
				dialog.setCanceledOnTouchOutside(true)
				dialog.show()
			} else {
				ActivityCompat.requestPermissions(
					this,
					arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
					1021
				)
			}
		} else {
			presenter.loadScenes()
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		when (requestCode) {
			1021 -> {
				// A result array that isn't exactly one entry is ignored, since only one
				// permission was requested.
				if (grantResults.size != 1) return
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					File("/SOS/.data/").mkdirs()
					presenter.loadScenes()
				} else {
					val errorMsg = getString(R.string.error_write_permission_denied)
					showTopErrorToast(errorMsg, vLine1)
					finish()
				}
			}
		}
	}


	fun onClick(view: View) {
		onBackPressed()
	}

	override fun showProgress() {
		progress.visibility = View.VISIBLE
	}

	override fun hideProgress() {
		progress.visibility = View.GONE
	}

	/**
	 * Old players are released first so none keep running once the new adapter replaces them; the
	 * callback gets the pressed button's text and the scene index, and the text picks the action.
	 */
	override fun showScenes(resultList: List<SceneListItem>) {
		releasePlayers()
		rvImageList.adapter = BackgroundVideoRecyclerAdapter(mySharedPref, resultList) { text, index ->
			val selectedScene = resultList[index]
			selectedScene.video?.let { videoUrl ->
				val extension = videoUrl.substring(videoUrl.lastIndexOf("."))
				val fileName = "${selectedScene.id}$extension"
				downloadFile = File("${Environment.getExternalStorageDirectory().path}/SOS/.data/player_video/$fileName")
				val filePath = downloadFile?.absolutePath
				// Remove clears both preferences whichever scene was clicked.
				if (text.contentEquals(getString(R.string.remove))) {
					mySharedPref.musicPlayerBackgroundVideo = null
					mySharedPref.musicPlayerBackgroundImage = null
					onBackPressed()
				} else {
					// An existing file with the apply text is saved straight away; any other text,
					// or a missing file, falls through to a fresh download to the same name.
					downloadFile?.let { file ->
						if (file.exists()) {
							if (text.contentEquals(getString(R.string.apply))) {
								mySharedPref.musicPlayerBackgroundVideo = filePath
								mySharedPref.musicPlayerBackgroundImage = null
								onBackPressed()
								return@let
							}
						}
						// downloadFile now holds the manager's file, and that is the path the
						// completion event will save.
						downloadFile = AudioDownloadManager.getFile(
							videoUrl,
							"${Environment.getExternalStorageDirectory().path}/SOS/.data/player_video/",
							fileName
						)
						// Progress stays visible until a downloaded or error event hides it.
						showProgress()
						(application as MySOSApplication).downloadVideo(
							videoUrl,
							"${Environment.getExternalStorageDirectory().path}/SOS/.data/player_video/",
							fileName, isCompressed = false,
							isInternal = true
						)
					}
				}
				// A video scene is applied as video only; its image is for scenes without one.
				return@BackgroundVideoRecyclerAdapter
			}
			// Reached only for scenes without a video, since the video branch returns from the
			// whole callback.
			selectedScene.image?.let { imageUrl ->
				val extension = imageUrl.substring(imageUrl.lastIndexOf("."))
				val fileName = "${selectedScene.id}$extension"
				downloadFile = File("${Environment.getExternalStorageDirectory().path}/SOS/.data/player_image/$fileName")
				val filePath = downloadFile?.absolutePath
				if (text.contentEquals(getString(R.string.remove))) {
					mySharedPref.musicPlayerBackgroundVideo = null
					mySharedPref.musicPlayerBackgroundImage = null
					onBackPressed()
				} else {
					downloadFile?.let { file ->
						if (file.exists()) {
							if (text.contentEquals(getString(R.string.apply))) {
								mySharedPref.musicPlayerBackgroundImage = filePath
								mySharedPref.musicPlayerBackgroundVideo = null
								onBackPressed()
								// Returns from the whole callback, not just the let, which skips
								// the download below.
								return@BackgroundVideoRecyclerAdapter
							}
						}
						// Image downloads go through the same application call as videos, but with
						// isCompressed set to true.
						showProgress()
						(application as MySOSApplication).downloadVideo(
							imageUrl,
							"${Environment.getExternalStorageDirectory().path}/SOS/.data/player_image/",
							fileName, isCompressed = true,
							isInternal = true
						)
					}
				}
			}
		}
	}

	/**
	 * An empty scene list shows an error toast and closes the screen.
	 */
	override fun showEmptyState() {
		val errorMessage = getString(R.string.error_unknown)
		showBottomToast(errorMessage, R.color.reddish, R.color.white)
		finish()
	}

	override fun showErrorMessage(errorMessage: Int) {
		showTopErrorToast(getString(errorMessage), vLine1)
	}

	override fun showErrorResponse(errorResponse: ErrorResponse) {
		showErrorResponse(errorResponse, vLine1)
	}

	override fun onEventReceived(event: Event) {
		super.onEventReceived(event)
		when (event) {
			is PlayerBackgroundImageOrVideoDownloaded -> {
				hideProgress()
				// Both preferences are cleared first, so after a download just one of them holds a
				// path, chosen by event.isImage.
				mySharedPref.musicPlayerBackgroundVideo = null
				mySharedPref.musicPlayerBackgroundImage = null
				if (event.isImage) {
					mySharedPref.musicPlayerBackgroundImage = downloadFile?.absolutePath
				} else {
					mySharedPref.musicPlayerBackgroundVideo = downloadFile?.absolutePath
				}
				onBackPressed()
			}
			is ErrorVideoDownloadedEvent -> {
				hideProgress()
				// On error the file is deleted and the screen closed; when downloadFile is null,
				// progress is only hidden.
				downloadFile?.let {
					it.delete()
					onBackPressed()
				}
			}
		}
	}

}
