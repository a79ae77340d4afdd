/*
 * Holds the reply to a confirmation-code request. Gson fills the five private String fields from
 * the JSON keys named in each @SerializedName, and because there are no setters, callers can only
 * read the values through the getters. A key missing from the JSON leaves its field null.
 */
package app.model.auth;

import com.google.gson.annotations.SerializedName;

public class ModelConfirmCode {
    @SerializedName("Status")
    private String status;

    @SerializedName("Message")
    private String message;

    @SerializedName("CenterId")
    private String centerId;

    @SerializedName("SecretKey")
    private String secretKey;

    @SerializedName("Name")
    private String name;


    public String getCenterId() {
        return centerId;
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

    /**
     * Prints every field under its JSON key name, so a field the reply left out shows as null.
     */
    @Override
    public String toString() {
        return "ModelConfirmCode{" +
                "Status='" + status + '\'' +
                ", Message='" + message + '\'' +
                ", CenterId='" + centerId + '\'' +
                ", SecretKey='" + secretKey + '\'' +
                ", Name='" + name + '\'' +
                '}';
    }
}
