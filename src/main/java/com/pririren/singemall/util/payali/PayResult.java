/*
 * Each field is cut out by value. For "resultStatus={9000};memo={x};result={ok}", resultStatus is
 * 9000 and result is ok; result is taken up to the last '}' because no "};" follows it.
 */
package com.pririren.singemall.util.payali;

/** Reads the Alipay pay result string "resultStatus={..};memo={..};result={..}". */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
    }

    private static String value(String raw, String key) {
        String prefix = key + "={";
        // Requiring ';' before the key stops a longer key ending in the same name, such as
        // xresult={, from matching result.
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(prefix, start) + prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        // A key whose value has no closing brace after it yields null.
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
