/*
 * Holds 169 named int values as public static fields that other code reads by class and field
 * name; the class has no methods, no instance state and no logic. The fields are not final, so
 * each gets its value once when the class is initialized, in declaration order, yet any code can
 * still reassign it, and a reader sees whatever the field holds at that moment. No field is
 * computed from another, so each value stands on its own.
 */
package android.support.v7.a;

/**
 * Declared final, so no subclass can add or hide fields; callers never need an instance because
 * the only members besides the constructor are static fields.
 */
public final class b
{
    /**
     * Because the field lacks final, Java does not treat it as a constant expression: callers
     * compile a read of the field rather than copying 2130772003 into their own code, so a value
     * changed here or at run time reaches them, but the field cannot be used as a case label in a
     * switch.
     */
    public static int a = 2130772003;
    public static int b = 2130772004;
    /**
     * Field order does not follow value order: c is 2130771997, six below a, so code must not
     * assume that neighbouring names hold neighbouring numbers.
     */
    public static int c = 2130771997;
    public static int d = 2130772002;
    public static int e = 2130771999;
    public static int f = 2130771998;
    public static int g = 2130771993;
    public static int h = 2130771992;
    public static int i = 2130771994;
    public static int j = 2130772000;
    public static int k = 2130772001;
    public static int l = 2130772027;
    public static int m = 2130772022;
    public static int n = 2130772096;
    public static int o = 2130772005;
    public static int p = 2130772006;
    public static int q = 2130772009;
    public static int r = 2130772008;
    public static int s = 2130772011;
    public static int t = 2130772013;
    public static int u = 2130772012;
    public static int v = 2130772017;
    public static int w = 2130772014;
    public static int x = 2130772019;
    public static int y = 2130772015;
    public static int z = 2130772016;
    public static int A = 2130772010;
    public static int B = 2130772007;
    public static int C = 2130772018;
    public static int D = 2130771995;
    public static int E = 2130771996;
    public static int F = 2130772098;
    public static int G = 2130772097;
    public static int H = 2130772034;
    public static int I = 2130772075;
    public static int J = 2130772077;
    public static int K = 2130772076;
    public static int L = 2130772141;
    public static int M = 2130772029;
    public static int N = 2130772028;
    public static int O = 2130772106;
    public static int P = 2130772091;
    public static int Q = 2130772130;
    public static int R = 2130772129;
    public static int S = 2130772135;
    public static int T = 2130772061;
    public static int U = 2130772065;
    public static int V = 2130772063;
    public static int W = 2130772064;
    public static int X = 2130772062;
    public static int Y = 2130772059;
    public static int Z = 2130772060;
    public static int aa = 2130772066;
    public static int ab = 2130772110;
    public static int ac = 2130772086;
    public static int ad = 2130772087;
    public static int ae = 2130772088;
    public static int af = 2130772085;
    public static int ag = 2130772078;
    public static int ah = 2130772102;
    public static int ai = 2130772068;
    public static int aj = 2130772074;
    public static int ak = 2130772033;
    public static int al = 2130772119;
    public static int am = 2130772032;
    public static int an = 2130772137;
    public static int ao = 2130772143;
    public static int ap = 2130772051;
    public static int aq = 2130772023;
    public static int ar = 2130772040;
    public static int as = 2130772039;
    public static int at = 2130772089;
    public static int au = 2130772115;
    public static int av = 2130772138;
    public static int aw = 2130772107;
    /**
     * ax, aF and bT hold 2130771983, 2130771984 and 2130771982, the three lowest values, though
     * they are declared far apart; the highest, 2130772150, is in bs, so the 169 fields sit within
     * a span of exactly 169 numbers.
     */
    public static int ax = 2130771983;
    public static int ay = 2130772084;
    public static int az = 2130772026;
    public static int aA = 2130772079;
    public static int aB = 2130772072;
    public static int aC = 2130772104;
    public static int aD = 2130772081;
    public static int aE = 2130772114;
    public static int aF = 2130771984;
    public static int aG = 2130772083;
    public static int aH = 2130772103;
    public static int aI = 2130772058;
    public static int aJ = 2130772052;
    public static int aK = 2130772046;
    public static int aL = 2130772048;
    public static int aM = 2130772047;
    public static int aN = 2130772049;
    public static int aO = 2130772050;
    public static int aP = 2130772073;
    public static int aQ = 2130772127;
    public static int aR = 2130772117;
    public static int aS = 2130772140;
    public static int aT = 2130772132;
    public static int aU = 2130772131;
    public static int aV = 2130772067;
    public static int aW = 2130772134;
    public static int aX = 2130772093;
    public static int aY = 2130772092;
    public static int aZ = 2130772055;
    public static int ba = 2130772057;
    public static int bb = 2130772056;
    public static int bc = 2130772037;
    public static int bd = 2130772101;
    public static int be = 2130772090;
    public static int bf = 2130772038;
    public static int bg = 2130772094;
    public static int bh = 2130772082;
    public static int bi = 2130772080;
    public static int bj = 2130772099;
    public static int bk = 2130772112;
    public static int bl = 2130772105;
    public static int bm = 2130772108;
    public static int bn = 2130772045;
    public static int bo = 2130772030;
    public static int bp = 2130772031;
    public static int bq = 2130772095;
    public static int br = 2130772118;
    public static int bs = 2130772150;
    public static int bt = 2130772136;
    public static int bu = 2130772025;
    public static int bv = 2130772100;
    public static int bw = 2130772024;
    public static int bx = 2130772149;
    public static int by = 2130772133;
    public static int bz = 2130772113;
    public static int bA = 2130772069;
    public static int bB = 2130772121;
    public static int bC = 2130772071;
    public static int bD = 2130772111;
    public static int bE = 2130772147;
    public static int bF = 2130772148;
    public static int bG = 2130772041;
    public static int bH = 2130772146;
    public static int bI = 2130772116;
    public static int bJ = 2130772020;
    public static int bK = 2130772053;
    public static int bL = 2130772054;
    public static int bM = 2130772043;
    public static int bN = 2130772042;
    public static int bO = 2130772021;
    public static int bP = 2130772044;
    public static int bQ = 2130772128;
    public static int bR = 2130772142;
    public static int bS = 2130772145;
    public static int bT = 2130771982;
    public static int bU = 2130772126;
    public static int bV = 2130772124;
    public static int bW = 2130772123;
    public static int bX = 2130772125;
    public static int bY = 2130772122;
    public static int bZ = 2130772120;
    /**
     * In this last block, cg, ch, ci, cl, ck, cm and cj hold 2130771985 through 2130771991 in that
     * order, so even close neighbours differ in name order and value order, while ca to cf hold
     * values scattered much higher.
     */
    public static int ca = 2130772070;
    public static int cb = 2130772036;
    public static int cc = 2130772035;
    public static int cd = 2130772139;
    public static int ce = 2130772144;
    public static int cf = 2130772109;
    public static int cg = 2130771985;
    public static int ch = 2130771986;
    public static int ci = 2130771987;
    public static int cj = 2130771991;
    public static int ck = 2130771989;
    public static int cl = 2130771988;
    public static int cm = 2130771990;

    /**
     * The public no-argument constructor builds an object with no fields of its own; reading a
     * value through an instance still reads the shared static field, so creating one is never
     * needed.
     */
    public b()
    {
    }
}
