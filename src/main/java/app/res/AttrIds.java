/*
 * Holds 38 public static int values, a through z and then A through L, declared in strictly
 * ascending numeric order. The class is abstract and declares no methods, so its values are read
 * statically rather than through an instance.
 */
package app.res;

public abstract class AttrIds {
    /**
     * The fields are not final, so any code can reassign them at runtime, and readers see whatever
     * value was last written rather than a compile-time constant.
     */
    public static int a = 2130968581;
    public static int b = 2130968582;
    public static int c = 2130968584;
    public static int d = 2130968588;
    public static int e = 2130968589;
    public static int f = 2130968603;
    public static int g = 2130968607;
    public static int h = 2130968610;
    public static int i = 2130968611;
    public static int j = 2130968624;
    public static int k = 2130968625;
    public static int l = 2130968626;
    public static int m = 2130968646;
    public static int n = 2130968735;
    public static int o = 2130968763;
    public static int p = 2130968774;
    public static int q = 2130968834;
    public static int r = 2130968836;
    public static int s = 2130968838;
    public static int t = 2130968839;
    public static int u = 2130968840;
    public static int v = 2130968866;
    public static int w = 2130968890;
    public static int x = 2130968974;
    public static int y = 2130969001;
    public static int z = 2130969007;

    public static int A = 2130969175;
    public static int B = 2130969321;
    public static int C = 2130969322;
    public static int D = 2130969509;
    public static int E = 2130969553;
    public static int F = 2130969555;
    public static int G = 2130969584;
    public static int H = 2130969587;
    public static int I = 2130969633;
    public static int J = 2130969768;
    public static int K = 2130969835;
    public static int L = 2130969836;
}
