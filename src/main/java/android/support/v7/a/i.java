/*
 * Stores 23 named int values in public static, non-final fields for other code to read by name,
 * with no logic of its own.
 */
package android.support.v7.a;

public final class i
{
    public static int a = 2130903040;
    public static int b = 2130903041;
    public static int c = 2130903042;
    public static int d = 2130903043;
    public static int e = 2130903044;
    public static int f = 2130903045;
    public static int g = 2130903046;
    public static int h = 2130903047;
    public static int i = 2130903048;
    public static int j = 2130903049;
    public static int k = 2130903050;
    public static int l = 2130903051;
    public static int m = 2130903052;
    public static int n = 2130903053;
    public static int o = 2130903054;
    public static int p = 2130903055;
    public static int q = 2130903056;
    public static int r = 2130903057;
    public static int s = 2130903058;
    public static int t = 2130903059;
    public static int u = 2130903060;
    public static int v = 2130903061;
    /**
     * Where a through v rise by one from 2130903040 to 2130903061, w jumps to 2130903078, and none
     * of the sixteen numbers in between is held here.
     */
    public static int w = 2130903078;

    public i()
    {
    }
}
