/*
 * Holds twenty-five static int arrays, all built once by the static initializer when the class
 * loads. Sixteen are empty and nine list int values in a fixed order. The class is final and has
 * no methods, so other code can only read these arrays.
 */
package androidx.constraintlayout.widget;

public final class R$styleable
{
    /**
     * Each field is final, which fixes the array reference but not its elements.
     */
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;
    public static final int[] f;
    public static final int[] g;
    public static final int[] h;
    public static final int[] i;
    public static final int[] j;
    public static final int[] k;
    public static final int[] l;
    public static final int[] m;
    public static final int[] n;
    public static final int[] o;
    public static final int[] p;
    public static final int[] q;
    public static final int[] r;
    public static final int[] s;
    public static final int[] t;
    public static final int[] u;
    public static final int[] v;
    public static final int[] w;
    public static final int[] x;
    public static final int[] y;
    
    static {
        // Empty arrays have length zero, so any loop over them does nothing.
        a = new int[0];
        b = new int[0];
        c = new int[0];
        d = new int[0];
        e = new int[0];
        f = new int[0];
        g = new int[0];
        h = new int[0];
        i = new int[0];
        j = new int[0];
        k = new int[0];
        l = new int[0];
        // Element order is kept exactly as written, so code that reads these arrays by position
        // relies on it; w starts with the same value that ends s.
        m = new int[] { 2130969343, 2130969346 };
        n = new int[] { 2130968635, 2130968892, 2130969139, 2130969313, 2130969324, 2130969475 };
        o = new int[] { 2130968908, 2130969140 };
        p = new int[] { 2130968792, 2130969586 };
        q = new int[0];
        r = new int[] { 16842972, 16843551, 2130969182, 2130969324, 2130969720 };
        s = new int[] { 16842960, 2130968853 };
        t = new int[] { 2130968910 };
        u = new int[0];
        v = new int[0];
        w = new int[] { 2130968853, 2130969424, 2130969425, 2130969426, 2130969427 };
        x = new int[0];
        y = new int[] { 2130968848 };
    }
}
