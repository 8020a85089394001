/*
 * Mutable holder of three strings, each starting as an empty string.
 */
package co.prirovex.mobile.data.model

class AudioDownloadData {

    var id:String = ""
    var data:String= ""
    var type:String= ""

}
