/*
 * Stores 55 named int values in public static, non-final fields that other code reads through the
 * class, with no behaviour of its own. Unlike the other tables in this package, the values rise by
 * exactly one per field in declaration order, from a through Z and on to aa, ab and ac.
 */
package android.support.v7.a;

public final class f
{
    /**
     * a holds the base 2130837504 and each later field adds one, so the field at zero-based
     * position n holds 2130837504 + n; for example Z, at position 51, holds 2130837555, and ac, at
     * position 54, ends the run at 2130837558.
     */
    public static int a = 2130837504;
    public static int b = 2130837505;
    public static int c = 2130837506;
    public static int d = 2130837507;
    public static int e = 2130837508;
    public static int f = 2130837509;
    public static int g = 2130837510;
    public static int h = 2130837511;
    public static int i = 2130837512;
    public static int j = 2130837513;
    public static int k = 2130837514;
    public static int l = 2130837515;
    public static int m = 2130837516;
    public static int n = 2130837517;
    public static int o = 2130837518;
    public static int p = 2130837519;
    public static int q = 2130837520;
    public static int r = 2130837521;
    public static int s = 2130837522;
    public static int t = 2130837523;
    public static int u = 2130837524;
    public static int v = 2130837525;
    public static int w = 2130837526;
    public static int x = 2130837527;
    public static int y = 2130837528;
    public static int z = 2130837529;
    public static int A = 2130837530;
    public static int B = 2130837531;
    public static int C = 2130837532;
    public static int D = 2130837533;
    public static int E = 2130837534;
    public static int F = 2130837535;
    public static int G = 2130837536;
    public static int H = 2130837537;
    public static int I = 2130837538;
    public static int J = 2130837539;
    public static int K = 2130837540;
    public static int L = 2130837541;
    public static int M = 2130837542;
    public static int N = 2130837543;
    public static int O = 2130837544;
    public static int P = 2130837545;
    public static int Q = 2130837546;
    public static int R = 2130837547;
    public static int S = 2130837548;
    public static int T = 2130837549;
    public static int U = 2130837550;
    public static int V = 2130837551;
    public static int W = 2130837552;
    public static int X = 2130837553;
    public static int Y = 2130837554;
    public static int Z = 2130837555;
    public static int aa = 2130837556;
    public static int ab = 2130837557;
    public static int ac = 2130837558;

    /**
     * There is no instance state to set up.
     */
    public f()
    {
    }
}
