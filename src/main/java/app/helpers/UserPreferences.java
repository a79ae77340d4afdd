package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in session, kept in the "userinfo" preferences: the secret key ("usertoken"), the
 * center id ("userid"), the center name ("userName"), the confirm state ("receivedMessage") and
 * the printer type ("printerType"). The screens read these values under many getter names; each
 * getter below returns one of them.
 */
public class UserPreferences {

    private static final String PREFS = "userinfo";
    private static final String KEY_TOKEN = "usertoken";
    private static final String KEY_ID = "userid";
    private static final String KEY_NAME = "userName";
    private static final String KEY_RECEIVED = "receivedMessage";
    private static final String KEY_PRINTER = "printerType";
    /** Session status and id read when nobody is signed in. */
    private static final String SIGNED_OUT = "x";

    public final Context context;
    private final SharedPreferences preferences;

    public UserPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores a signed-in session: secret key, center id, center name and confirm state.
     */
    public void saveSession(String token, String userId, String userName, String receivedMessage) {
        preferences.edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_ID, userId)
                .putString(KEY_NAME, userName)
                .putString(KEY_RECEIVED, receivedMessage)
                .apply();
    }

    public void saveLogin(String token, String userId, String userName, String receivedMessage) {
        saveSession(token, userId, userName, receivedMessage);
    }

    /**
     * "x" when nobody is signed in, else the stored center id.
     */
    public String getSessionStatus() {
        return preferences.getString(KEY_ID, SIGNED_OUT);
    }

    /**
     * Ends the session: the secret key, center id, center name and confirm state are removed, so
     * getSessionStatus() gives "x" again. Saved sign-in fields and the printer type stay.
     */
    public void logout() {
        preferences.edit()
                .remove(KEY_TOKEN)
                .remove(KEY_ID)
                .remove(KEY_NAME)
                .remove(KEY_RECEIVED)
                .apply();
    }

    public void clear() {
        logout();
    }

    public void clearSession() {
        logout();
    }

    public void clearUserData() {
        logout();
    }

    // ---- the secret key ("usertoken")

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public String getAuthToken() {
        return getToken();
    }

    public String getUserToken() {
        return getToken();
    }

    public String getAccountToken() {
        return getToken();
    }

    public String getSessionToken() {
        return getToken();
    }

    // ---- the center id ("userid")

    public String getUserId() {
        return preferences.getString(KEY_ID, SIGNED_OUT);
    }

    public String getAccountId() {
        return getUserId();
    }

    public String getAccountNumber() {
        return getUserId();
    }

    public String getAgentId() {
        return getUserId();
    }

    public String getAgentCode() {
        return getUserId();
    }

    public String getCenterNumber() {
        return getUserId();
    }

    public String getCustomerId() {
        return getUserId();
    }

    public String getUserCode() {
        return getUserId();
    }

    public String getUserNumber() {
        return getUserId();
    }

    // ---- the center name ("userName")

    public String getUserName() {
        return preferences.getString(KEY_NAME, "");
    }

    public String getCenterName() {
        return getUserName();
    }

    public String getBranchName() {
        return getUserName();
    }

    // ---- the printer type ("printerType": "wireless" or "bluetooth")

    public String getPrinterType() {
        return preferences.getString(KEY_PRINTER, "wireless");
    }

    public String getPrintMode() {
        return getPrinterType();
    }

    public String getConnectionType() {
        return getPrinterType();
    }

    // ---- sign-in steps

    /**
     * "No" while a sent code waits for confirmation; Login then opens SendCode.
     */
    public void setConfirmState(String state) {
        preferences.edit().putString(KEY_RECEIVED, state).apply();
    }

    public void saveConfirmState(String state) {
        setConfirmState(state);
    }

    public void setIpRecord(String ipRecord) {
        preferences.edit().putString("IpRecord", ipRecord).apply();
    }

    public void saveIpRecord(String ipRecord) {
        setIpRecord(ipRecord);
    }

    /**
     * The center id the code confirmation is sent for (read by SendCode).
     */
    public void setCenterId(String centerId) {
        preferences.edit().putString("CenterId", centerId).apply();
    }

    /**
     * Whether Login refills the saved user name, password and center id.
     */
    public void setRememberMe(boolean remember) {
        preferences.edit().putBoolean("SaveData", remember).apply();
    }

    /**
     * The messaging token sent with the next sign-in.
     */
    public void saveToken(String token) {
        preferences.edit().putString("fireBaseToken", token).apply();
    }

    // ---- the communication data Home receives, printed on receipts (read by DeviceInfo)

    public void saveCommunicationData(String customerServiceNumber, String textBelow) {
        preferences.edit().putString("CustomerServiceNumber", customerServiceNumber).putString("TextBelow", textBelow).apply();
    }

    public String getCustomerServiceNumber(String fallback) {
        return preferences.getString("CustomerServiceNumber", fallback);
    }

    public String getTextBelow(String fallback) {
        return preferences.getString("TextBelow", fallback);
    }
}
