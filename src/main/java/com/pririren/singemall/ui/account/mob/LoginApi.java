/*
 * Set the platform name and the listener, then call login. It looks the platform up, installs a
 * callback and asks for the user, whose answer arrives later through a ShareSDK callback. Only
 * user-info results are handed on, posted to the main looper so the listener can touch views.
 * Errors and cancels show a toast and reach no listener.
 */
package com.pririren.singemall.ui.account.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pririren.singemall.util.utilcode.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Third-party login through ShareSDK: fetches the user of the set platform and hands the answer
 * to the OnLoginListener on the main thread.
 */
public class LoginApi {
    private String platform;
    private OnLoginListener loginListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        Platform plat = ShareSDK.getPlatform(platform);
        // An unknown platform name ends the login silently, with no toast and no callback.
        if (plat == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform p, int action, final HashMap<String, Object> res) {
                if (action != Platform.ACTION_USER_INFOR || loginListener == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // When onLogin returns true, the register step runs and gets an empty
                        // UserInfo.
                        if (loginListener.onLogin(p.getName(), res)) {
                            loginListener.onRegister(new UserInfo());
                        }
                    }
                });
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                ToastUtils.showShort("登录失败");
            }

            @Override
            public void onCancel(Platform p, int action) {
                ToastUtils.showShort("取消登录");
            }
        });
        // Runs after the callback is installed, so the answer always goes through it.
        plat.showUser(null);
    }
}
