package app.injection.videoplayer;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.videoPlayer.FullViewVideoPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullViewVideoPlayerInjector
        implements MembersInjector<FullViewVideoPlayer> {
    /**
     * Only the preferences are injected into the full-view player.
     */
    public static void injectSharedPref(FullViewVideoPlayer instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    public FullViewVideoPlayerInjector(
        Provider<MySharedPref> sharedPrefProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(FullViewVideoPlayer instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
