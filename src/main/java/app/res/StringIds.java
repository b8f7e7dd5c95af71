/*
 * Four non-final public static int values, a through d, ascending.
 */
package app.res;

public abstract class StringIds {
    public static int a = 2131951620;
    public static int b = 2131952167;
    public static int c = 2131952179;
    public static int d = 2131952180;
}
