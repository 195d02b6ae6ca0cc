package com.pririren.singemall.ui.account.mob;

/** The profile handed to OnLoginListener.onRegister; no caller reads any field. */
public class UserInfo {
}
