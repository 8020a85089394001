/*
 * Holds a download URL plus two mutable flags: fully downloaded and exitsInLocal.
 */
package co.prirovex.mobile.data.model

data class DownloadableListData(
    var downloadUrl:String,
    var isDownloadedFully:Boolean,
    var exitsInLocal:Boolean
)
