// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, pre-20 API),
// which no registry here serves. A small stand-in: there is no config service to fetch from, so fetch()
// completes at once without new values, and the getters hand back the SDK's static defaults (0 and "",
// what the real SDK returns for keys with neither a fetched nor a default value; the app sets none).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Accepted and not kept: the settings tune fetching, and there is nothing to fetch from. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Completes successfully straight away; nothing new arrives, so the defaults stay in force. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so there is nothing to activate. */
    public boolean activateFetched() {
        return false;
    }

    public long getLong(String key) {
        return DEFAULT_VALUE_FOR_LONG;
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
