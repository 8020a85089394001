// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (firebase-config),
// which no registry here serves. A small stand-in: the settings object and its builder keep no options.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
