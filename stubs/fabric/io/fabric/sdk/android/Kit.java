// Stands in for io.fabric.sdk.android.Kit of the Fabric SDK, which no registry here serves.
// A small stand-in: the base type of the kits handed to Fabric.with; it carries no behaviour.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
