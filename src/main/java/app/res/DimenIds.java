/*
 * Holds a single mutable static int resource id, dimenDefault.
 */
package app.res;

public abstract class DimenIds
{
    public static int dimenDefault = 2131165287;
}
