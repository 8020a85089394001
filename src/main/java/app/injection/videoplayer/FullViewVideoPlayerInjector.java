/*
 * Gives a full-view video player its shared preferences by assigning the argument directly to the
 * player's field.
 */
package app.injection.videoplayer;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.videoPlayer.FullViewVideoPlayer;

public final class FullViewVideoPlayerInjector
        {
    public static void injectSharedPref(FullViewVideoPlayer instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
