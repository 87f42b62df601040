/*
 * Stores login, profile and settings fields in one private SharedPreferences file, with a static
 * save and get pair per field. init must run before any other call: every method uses the static
 * preferences handle, which stays null until then and makes the calls throw NullPointerException.
 * Writes use apply, which updates the in-memory copy at once and saves to disk in the background,
 * so a read right after a save already sees the new value.
 */
package com.lanletix.ttk.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanletix.ttk.entity.User;

/**
 * 本地键值存储（登录凭证、用户信息、设置）
 */
public class MMKVTools {

    /**
     * A single file holds every key below, so clearAll wipes the language setting along with the
     * login data.
     */
    private static final String FILE_NAME = "ttk";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_AREA = "area";
    private static final String KEY_NICK = "nick";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_LEVEL_NAME = "level_name";
    private static final String KEY_REGISTER_TIME = "register_time";
    private static final String KEY_INVITATION_CODE = "invitation_code";
    private static final String KEY_LOGIN_PASSWORD = "login_password";
    private static final String KEY_AUTHENTICATION_STATUS = "authentication_status";
    private static final String KEY_PAY_PASSWORD_STATUS = "pay_password_status";
    private static final String KEY_LANGUAGE = "language";

    /**
     * Created from the application context, so the static field never holds an activity.
     */
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void clearAll(Context context) {
        // Removes every key, including the token, so getToken returns an empty string afterwards.
        sPreferences.edit().clear().apply();
    }

    /**
     * 登录成功后保存用户，用户 uid 即接口使用的登录凭证
     */
    public static void saveUser(User user) {
        // Writes all fields through one editor so they are saved together, with the uid stored
        // under both the token and uid keys. Area, login password, authentication status,
        // pay-password status and language are not part of this call and keep their earlier
        // values.
        sPreferences.edit()
                .putString(KEY_TOKEN, user.getUid())
                .putString(KEY_UID, user.getUid())
                .putString(KEY_USER_NAME, user.getUsername())
                .putString(KEY_NICK, user.getName())
                .putString(KEY_LEVEL, user.getGroupid())
                .putString(KEY_LEVEL_NAME, user.getGroupname())
                .putString(KEY_REGISTER_TIME, user.getRegtime())
                .putString(KEY_INVITATION_CODE, user.getYaoqingma())
                .apply();
    }

    /**
     * Returns the uid written by saveUser; saveUID alone does not change it.
     */
    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    /**
     * Updates only the uid key, so the token from the last saveUser stays as it was.
     */
    public static void saveUID(String uid) {
        putString(KEY_UID, uid);
    }

    public static String getUID() {
        return getString(KEY_UID);
    }

    public static void saveUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public static String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public static void saveArea(String area) {
        putString(KEY_AREA, area);
    }

    public static String getArea() {
        return getString(KEY_AREA);
    }

    public static void saveNick(String nick) {
        putString(KEY_NICK, nick);
    }

    public static String getNick() {
        return getString(KEY_NICK);
    }

    public static void saveLevel(String level) {
        putString(KEY_LEVEL, level);
    }

    public static void saveLevelName(String levelName) {
        putString(KEY_LEVEL_NAME, levelName);
    }

    public static String getLevelName() {
        return getString(KEY_LEVEL_NAME);
    }

    public static void saveRegisterTime(String registerTime) {
        putString(KEY_REGISTER_TIME, registerTime);
    }

    public static void saveInvitationCode(String invitationCode) {
        putString(KEY_INVITATION_CODE, invitationCode);
    }

    public static String getInvitationCode() {
        return getString(KEY_INVITATION_CODE);
    }

    public static void saveLoginPassword(String password) {
        putString(KEY_LOGIN_PASSWORD, password);
    }

    public static void saveAuthenticationStatus(String status) {
        putString(KEY_AUTHENTICATION_STATUS, status);
    }

    public static String getAuthenticationStatus() {
        return getString(KEY_AUTHENTICATION_STATUS);
    }

    /**
     * Stored as a boolean, unlike the other fields, so it is read with getBoolean and defaults to
     * false.
     */
    public static void savePayPasswordStatus(boolean hasSet) {
        sPreferences.edit().putBoolean(KEY_PAY_PASSWORD_STATUS, hasSet).apply();
    }

    public static boolean hasSetPayPassword() {
        return sPreferences.getBoolean(KEY_PAY_PASSWORD_STATUS, false);
    }

    public static void saveLanguage(String language) {
        putString(KEY_LANGUAGE, language);
    }

    /**
     * "zh" / "en"；未设置时为空，跟随系统
     */
    public static String getLanguage() {
        return getString(KEY_LANGUAGE);
    }

    /**
     * Each call opens its own editor and applies it, so several separate saves are several
     * separate writes.
     */
    private static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // The empty-string default means a missing key and a saved empty value look the same to
        // callers.
        return sPreferences.getString(key, "");
    }
}
