// Stands in for the Appsee analytics SDK (com.appsee.Appsee), which no registry here serves.
// A small stand-in: session recording is a service that cannot be had, so these calls do nothing.
package com.appsee;

public final class Appsee {
    private Appsee() {
    }

    public static void setDebugToLogcat(boolean debugToLogcat) {
    }

    public static void start() {
    }
}
