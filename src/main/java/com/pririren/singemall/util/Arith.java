/*
 * Parses both strings, computes the exact sum or product, and only then rounds once. For example,
 * mul("2.5", "0.21", 2) gives 0.525, which rounds to "0.53".
 */
package com.pririren.singemall.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Decimal arithmetic on number strings, rounded HALF_UP to a fixed scale ("45.50"). */
public class Arith {

    public static String add(String v1, String v2, int scale) {
        return dec(v1).add(dec(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String mul(String v1, String v2, int scale) {
        return dec(v1).multiply(dec(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    // A missing amount counts as zero.
    private static BigDecimal dec(String v) {
        // Other non-numeric text makes new BigDecimal throw NumberFormatException, which reaches
        // the caller of add or mul.
        return TextUtils.isEmpty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }
}
