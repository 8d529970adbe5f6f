package com.branetra.zhwmseller.utils;

import java.math.BigDecimal;

/** 用 BigDecimal 做精确的加减乘除 */
public class DoubleUtil {

    public static double mul(double v1, double v2) {
        // Double.toString avoids the binary expansion of the double, so mul(0.1, 3) returns 0.3
        // exactly.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** 四舍五入保留 scale 位小数 */
    public static double div(double v1, double v2, int scale) {
        // A zero v2 throws ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int rounds(double v, int scale, int roundingMode) {
        // After setScale, intValue drops any remaining fraction: rounds(2.5, 0, ROUND_HALF_UP) is
        // 3.
        return new BigDecimal(Double.toString(v)).setScale(scale, roundingMode).intValue();
    }
}
