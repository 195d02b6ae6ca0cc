// Stand-in for ShareSDK's Platform: written for this app from its callers.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

/** A named platform; showUser signs in with the account handed to ShareSDK, if any. */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        PlatformDb db = ShareSDK.account(name);
        return db != null ? db : new PlatformDb(null, null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Reports the account's fields, or onCancel when there is none; the argument is unused. */
    public void showUser(String account) {
        final PlatformDb db = ShareSDK.account(name);
        // The listener is called back on the main looper here; ShareSDK itself delivers these
        // results on a worker thread, so callers that touch views must switch threads there.
        ShareSDK.post(() -> {
            if (listener == null) {
                return;
            }
            if (db == null) {
                listener.onCancel(this, ACTION_USER_INFOR);
                return;
            }
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", db.getUserId());
            if (name.startsWith("Wechat")) {
                res.put("unionid", db.getUserId());
            }
            res.put("nickname", db.getUserName());
            res.put("icon", db.getUserIcon());
            res.put("gender", db.getUserGender());
            listener.onComplete(this, ACTION_USER_INFOR, res);
        });
    }

    /** What a share sends; the getters let a test read OnekeyShare.getLastShare(). */
    public static class ShareParams {

        private String title;
        private String text;
        private String url;
        private Bitmap imageData;
        private String[] imageArray;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public String[] getImageArray() {
            return imageArray;
        }

        public void setImageArray(String[] imageArray) {
            this.imageArray = imageArray;
        }
    }
}
