/*
 * Holds a single mutable static int resource id, contentLayout.
 */
package app.res;

public abstract class ContentIds
{
    public static int contentLayout = 2130968999;
}
