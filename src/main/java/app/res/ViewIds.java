/*
 * Holds 42 int values, a to z and then A to P, with no methods. Callers read or reassign them
 * directly, and a change is seen by every later reader.
 */
package app.res;

/**
 * Abstract only blocks direct instantiation. The non-final static fields are not constant
 * expressions and can be reassigned from anywhere.
 */
public abstract class ViewIds {

    /**
     * Values are distinct and in ascending order, so each one matches only one field here.
     */
    public static int a = 2131296315;
    public static int b = 2131296316;
    public static int c = 2131296317;
    public static int d  = 2131296320;
    public static int e = 2131296321;
    public static int f = 2131296323;
    public static int g = 2131296327;
    public static int h = 2131296329;
    public static int i = 2131296330;
    public static int j = 2131296338;
    public static int k = 2131296395;
    public static int l = 2131296431;
    public static int m = 2131296435;
    public static int n = 2131296445;
    public static int o = 2131296446;
    public static int p = 2131296476;
    public static int q = 2131296509;
    public static int r = 2131296557;

    public static int s = 2131296702;
    public static int t = 2131296781;
    public static int u = 2131296824;
    public static int v = 2131296825;
    public static int w = 2131296826;

    /**
     * x through E are eight values that climb by one, from 2131296830 to 2131296837. While they
     * keep their starting values, x + 7 equals E.
     */
    public static int x = 2131296830;
    public static int y = 2131296831;
    public static int z = 2131296832;
    public static int A = 2131296833;
    public static int B = 2131296834;
    public static int C = 2131296835;
    public static int D = 2131296836;
    public static int E = 2131296837;

    public static int F = 2131296846;

    public static int G = 2131296864;

    public static int H = 2131296867;

    public static int I = 2131296885;
    public static int J = 2131296886;
    public static int K = 2131296908;
    public static int L = 2131296909;
    public static int M = 2131296928;
    public static int N = 2131296929;
    public static int O = 2131296930;
    public static int P = 2131296934;
}
