/*
 * Carries a login reply decoded by Gson, with each private field bound to the JSON key in its
 * @SerializedName. The getters only read the values back, so an instance keeps whatever the JSON
 * gave it.
 */
package app.model.auth;

import com.google.gson.annotations.SerializedName;

public class ModelLoginResult {

    @SerializedName("Status")
    private String status;

    /**
     * This is a primitive, so a reply without IsDirectLogin reads as false rather than null.
     */
    @SerializedName("IsDirectLogin")
    private boolean isDirectLogin;

    @SerializedName("SecretKey")
    private String secretKey;

    @SerializedName("IpRecord")
    private String ipRecord;

    @SerializedName("Message")
    private String message;

    @SerializedName("CenterId")
    private String centerId;

    @SerializedName("Name")
    private String name;

    public String getCenterId() {
        return centerId;
    }

    public String getIpRecord() {
        return ipRecord;
    }

    /**
     * Returns the primitive flag, which is false both when the reply sent false and when it
     * omitted the key.
     */
    public boolean getIsDirectLogin() {
        return isDirectLogin;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ClassPojo [Status = " + status + ", IsDirectLogin = " + isDirectLogin + ", SecretKey = " + secretKey + ", IpRecord = " + ipRecord + ", Message = " + message + ", CenterId = " + centerId + ", Name = " + name + "]";
    }
}
