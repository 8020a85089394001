package co.prirovex.mobile.view.player

import co.prirovex.mobile.data.model.SceneDownloadedModel

/**
 * Comparator for sorting scenes by file path
 */
object PlayerDownloadedSceneComparator : Comparator<SceneDownloadedModel> {
    override fun compare(o1: SceneDownloadedModel, o2: SceneDownloadedModel): Int {
        // A null path on o1 always sorts after o2, and a null o2 path compares as the empty
        // string.
        return o1.filePath?.compareTo(o2.filePath ?: "") ?: 1
    }
}
