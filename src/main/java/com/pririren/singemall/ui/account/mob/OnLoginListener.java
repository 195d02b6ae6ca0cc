/*
 * Callbacks for a platform login result and a follow-up registration, each returning a boolean.
 */
package com.pririren.singemall.ui.account.mob;

import java.util.HashMap;

public interface OnLoginListener {
    boolean onLogin(String platform, HashMap<String, Object> res);
    boolean onRegister(UserInfo info);
}
