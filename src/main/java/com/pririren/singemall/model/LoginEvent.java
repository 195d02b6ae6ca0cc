/*
 * Immutable: the type code is fixed at construction and only read back through getType.
 */
package com.pririren.singemall.model;

/** EventBus event asking for a third-party login; type 18 is WeChat, 19 is Weibo. */
public class LoginEvent {
    private final int type;

    public LoginEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
