package co.prirovex.mobile.view.player

import co.prirovex.mobile.data.model.SceneDownloadedModel

/**
 * DownloadedScenePathComparator - Comparator for sorting SceneDownloadedModel by file path
 */
object DownloadedScenePathComparator : Comparator<SceneDownloadedModel> {
    /**
     * A null path on o1 always sorts after o2, and a null o2 path compares as the empty string.
     */
    override fun compare(o1: SceneDownloadedModel, o2: SceneDownloadedModel): Int {
        return o1.filePath?.compareTo(o2.filePath ?: "") ?: 1
    }
}
