/*
 * The constructor does all the parsing once, so the getters just return stored fields, and any
 * field that was absent stays null.
 */
package com.pririren.singemall.util.payali;

import java.util.Map;

/** Reads the Alipay auth result map (resultStatus, result "k=v&..." with auth_code, result_code). */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Each pair splits at its first '=', so a value may itself contain '='. Pairs with no '='
        // are skipped, and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String val = pair.substring(eq + 1);
            // With removeBrackets set, auth_code="abc" becomes abc. Only one surrounding pair of
            // quotes is removed, and a lone quote is kept.
            if (removeBrackets && val.length() >= 2 && val.startsWith("\"") && val.endsWith("\"")) {
                val = val.substring(1, val.length() - 1);
            }
            if ("auth_code".equals(key)) {
                authCode = val;
            } else if ("result_code".equals(key)) {
                resultCode = val;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
