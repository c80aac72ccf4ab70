package org.xclcharts.common;

import java.math.BigDecimal;

/** Stand-in for XCL-Charts' MathHelper: exact decimal division and rounding. */
public class MathHelper {

    private static final MathHelper INSTANCE = new MathHelper();

    public static MathHelper getInstance() {
        return INSTANCE;
    }

    /** v1 / v2 rounded half-up to 10 decimals. */
    public float div(float v1, float v2) {
        return new BigDecimal(Float.toString(v1))
                .divide(new BigDecimal(Float.toString(v2)), 10, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /** v rounded half-up to scale decimals. */
    public double round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
