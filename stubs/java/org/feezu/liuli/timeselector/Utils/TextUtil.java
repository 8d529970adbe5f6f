// Stand-in for timeselector's text helper (org.feezu.liuli.timeselector.Utils.TextUtil).
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {
    /** True for null, empty or blank text. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
