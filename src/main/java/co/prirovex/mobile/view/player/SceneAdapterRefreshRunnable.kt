/*
 * Marks the activity's current scene in the scenes list adapter, reading the index when run
 * executes rather than at construction; with no adapter set, nothing happens.
 */
package co.prirovex.mobile.view.player

import androidx.recyclerview.widget.RecyclerView

import app.resources.ViewIds
import app.meditation.ui.SceneImageAdapter

/**
 * SceneAdapterRefreshRunnable - Runnable that updates the selection in the SceneImageAdapter RecyclerView
 */
class SceneAdapterRefreshRunnable(private val activity: PlayerMainActivity) : Runnable {
    override fun run() {
        val sceneAdapter = activity.findViewById<RecyclerView>(ViewIds.rvScenes).adapter as SceneImageAdapter?
        sceneAdapter?.updateSelection(activity.currentSceneIndex)
    }
}
