// Stands in for com.crashlytics.android.Crashlytics, which no registry here serves.
// A small stand-in: a Fabric kit that reports nothing anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {
    public Crashlytics() {
    }
}
