/*
 * Stores 16 public static, non-final int fields whose values cover 2131427328 through 2131427343,
 * each exactly once, though not in name order: f holds the lowest and n the highest.
 */
package android.support.v7.a;

public final class j
{
    public static int a = 2131427329;
    public static int b = 2131427333;
    public static int c = 2131427334;
    public static int d = 2131427330;
    public static int e = 2131427331;
    public static int f = 2131427328;
    public static int g = 2131427341;
    public static int h = 2131427340;
    public static int i = 2131427337;
    public static int j = 2131427336;
    public static int k = 2131427335;
    public static int l = 2131427338;
    public static int m = 2131427339;
    public static int n = 2131427343;
    public static int o = 2131427342;
    public static int p = 2131427332;

    public j()
    {
    }
}
