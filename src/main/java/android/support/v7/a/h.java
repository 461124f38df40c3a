/*
 * Three public static int fields: b lowest, then a, then c.
 */
package android.support.v7.a;

public final class h
{
    public static int a = 2131361793;
    public static int b = 2131361792;
    public static int c = 2131361794;

    public h()
    {
    }
}
