// Stand-in for ShareSDK's PlatformDb: written for this app from its callers.
package cn.sharesdk.framework;

/** The account a platform is signed in with; all null when none was handed to ShareSDK. */
public class PlatformDb {

    private final String userId;
    private final String userName;
    private final String userIcon;
    private final String userGender;

    PlatformDb(String userId, String userName, String userIcon, String userGender) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
