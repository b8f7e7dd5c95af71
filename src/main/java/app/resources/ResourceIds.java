/*
 * Holds one view id, copied from R.id.radius, in a static field that can be reassigned.
 */
package app.resources;

public abstract class ResourceIds {
    public static int viewId = R.id.radius;
}
