/*
 * Static tables of attribute resource ids, grouped into named int arrays, plus a mutable counter.
 */
package app.res;

public abstract class StyleableArrays
{
    /**
     * This field is static and non-final, so any code in the process can change it.
     */
    public static int counter;

    /**
     * The id that opens this array also opens iconAttrs.
     */
    public static int[] commonAttrs   = new int[] { 16843173, 16843551, 16844359, 2130968628, 2130969227 };
    public static int[] extraAttrs    = new int[] { 2130969008 };
    public static int[] checkableAttrs = new int[] { 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116 };
    public static int[] compoundAttrs  = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969107, 2130969117, 2130969118, 2130969119, 2130969869 };
    public static int[] textAttrs      = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static int[] iconAttrs      = new int[] { 16843173, 16844052 };

}
