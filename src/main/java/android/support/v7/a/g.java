/*
 * Stores 63 named int values as public static fields without final, so they are ordinary variables
 * that any code can reassign and that callers read at run time; the class has no methods or
 * instance state. The values lie between 2131099652 and 2131099715, each used once, and 2131099653
 * is the only number in that range held by no field.
 */
package android.support.v7.a;

public final class g
{
    /**
     * Names do not follow values: a is 2131099702, near the top, while K holds the lowest value,
     * 2131099652, and Y the highest, 2131099715.
     */
    public static int a = 2131099702;
    public static int b = 2131099677;
    public static int c = 2131099701;
    public static int d = 2131099697;
    public static int e = 2131099676;
    public static int f = 2131099684;
    public static int g = 2131099683;
    public static int h = 2131099703;
    public static int i = 2131099679;
    public static int j = 2131099680;
    public static int k = 2131099699;
    public static int l = 2131099698;
    public static int m = 2131099685;
    public static int n = 2131099686;
    public static int o = 2131099666;
    public static int p = 2131099671;
    public static int q = 2131099694;
    public static int r = 2131099668;
    public static int s = 2131099700;
    public static int t = 2131099689;
    public static int u = 2131099669;
    public static int v = 2131099663;
    public static int w = 2131099670;
    public static int x = 2131099704;
    public static int y = 2131099673;
    public static int z = 2131099687;
    public static int A = 2131099693;
    public static int B = 2131099674;
    public static int C = 2131099660;
    public static int D = 2131099691;
    public static int E = 2131099665;
    public static int F = 2131099688;
    public static int G = 2131099656;
    public static int H = 2131099690;
    public static int I = 2131099672;
    public static int J = 2131099664;
    /**
     * K at 2131099652 sits just below the one unused number, 2131099653; the next value up,
     * 2131099654, is in ak at the very end of the class.
     */
    public static int K = 2131099652;
    public static int L = 2131099655;
    public static int M = 2131099681;
    public static int N = 2131099682;
    public static int O = 2131099696;
    public static int P = 2131099706;
    public static int Q = 2131099705;
    public static int R = 2131099707;
    public static int S = 2131099712;
    public static int T = 2131099708;
    public static int U = 2131099714;
    public static int V = 2131099709;
    public static int W = 2131099710;
    public static int X = 2131099711;
    public static int Y = 2131099715;
    public static int Z = 2131099695;
    public static int aa = 2131099662;
    public static int ab = 2131099659;
    public static int ac = 2131099661;
    public static int ad = 2131099678;
    public static int ae = 2131099713;
    public static int af = 2131099657;
    public static int ag = 2131099692;
    public static int ah = 2131099675;
    public static int ai = 2131099658;
    public static int aj = 2131099667;
    public static int ak = 2131099654;

    /**
     * Nothing is initialised per instance.
     */
    public g()
    {
    }
}
