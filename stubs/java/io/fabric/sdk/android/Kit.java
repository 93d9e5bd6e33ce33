/*
 * Stand-in for Fabric's io.fabric.sdk.android.Kit (not served); only what the code calls.
 * A kit here carries no work: nothing is reported anywhere.
 */
package io.fabric.sdk.android;

/**
 * Base of the kits handed to {@link Fabric#with}.
 */
public abstract class Kit {
}
