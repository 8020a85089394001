// Stands in for io.fabric.sdk.android.Fabric of the Fabric SDK, which no registry here serves.
// A small stand-in: crash reporting is a service that cannot be had, so with() starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
