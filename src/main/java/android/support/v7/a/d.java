/*
 * Stores 58 named int values as public static, non-final fields for other code to read by name,
 * with no methods or instance state. The values cover 2131230720 to 2131230784, each used by
 * exactly one field, except the seven numbers from 2131230769 to 2131230775, which no field here
 * holds.
 */
package android.support.v7.a;

public final class d
{
    /**
     * a, b, d to h, l and m hold the nine highest values, 2131230776 through 2131230784, while i,
     * k, j and c hold the four lowest, 2131230720 through 2131230723, so declaration order says
     * nothing about value order.
     */
    public static int a = 2131230776;
    public static int b = 2131230777;
    public static int c = 2131230723;
    public static int d = 2131230778;
    public static int e = 2131230779;
    public static int f = 2131230780;
    public static int g = 2131230781;
    public static int h = 2131230782;
    public static int i = 2131230720;
    public static int j = 2131230722;
    public static int k = 2131230721;
    public static int l = 2131230783;
    public static int m = 2131230784;
    public static int n = 2131230735;
    public static int o = 2131230734;
    public static int p = 2131230726;
    public static int q = 2131230727;
    public static int r = 2131230724;
    public static int s = 2131230725;
    public static int t = 2131230742;
    public static int u = 2131230743;
    public static int v = 2131230744;
    public static int w = 2131230745;
    public static int x = 2131230740;
    public static int y = 2131230741;
    public static int z = 2131230736;
    public static int A = 2131230737;
    public static int B = 2131230748;
    public static int C = 2131230749;
    public static int D = 2131230746;
    public static int E = 2131230747;
    public static int F = 2131230752;
    public static int G = 2131230753;
    public static int H = 2131230750;
    public static int I = 2131230751;
    public static int J = 2131230754;
    public static int K = 2131230755;
    public static int L = 2131230766;
    public static int M = 2131230767;
    public static int N = 2131230768;
    public static int O = 2131230764;
    public static int P = 2131230765;
    public static int Q = 2131230730;
    public static int R = 2131230731;
    public static int S = 2131230728;
    public static int T = 2131230729;
    public static int U = 2131230758;
    public static int V = 2131230756;
    public static int W = 2131230762;
    public static int X = 2131230760;
    public static int Y = 2131230732;
    public static int Z = 2131230733;
    public static int aa = 2131230759;
    public static int ab = 2131230757;
    public static int ac = 2131230763;
    public static int ad = 2131230761;
    public static int ae = 2131230738;
    public static int af = 2131230739;

    /**
     * Instances carry no state of their own, since every field is static.
     */
    public d()
    {
    }
}
