// Stand-in for ShareSDK (plain stand-in): the signed-in user of a platform, kept in memory.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId = "";
    private String token = "";
    private String userName = "";
    private String userIcon = "";

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void fill(String userId, String token, String userName, String userIcon) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userIcon = userIcon;
    }
}
