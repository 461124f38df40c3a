/*
 * Six mutable public static ints hold each value from 2131165184 to 2131165189 once, with d to f
 * in reverse order.
 */
package android.support.v7.a;

public final class c
{
    public static int a = 2131165184;
    public static int b = 2131165185;
    public static int c = 2131165186;
    public static int d = 2131165189;
    public static int e = 2131165188;
    public static int f = 2131165187;

    public c()
    {
    }
}
