// Stand-in for Fabric: plain no-op.
package io.fabric.sdk.android;

public abstract class Kit {
}
