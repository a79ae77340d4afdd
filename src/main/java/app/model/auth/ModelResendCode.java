/*
 * Decodes the reply to a resend-code request into four String fields, each matched to the JSON key
 * named in its @SerializedName annotation, which must match exactly.
 */
package app.model.auth;

import com.google.gson.annotations.SerializedName;

public class ModelResendCode {
    @SerializedName("Status")
    private String status;

    @SerializedName("Message")
    private String message;

    @SerializedName("CenterId")
    private String centerId;

    @SerializedName("IpRecord")
    private String ipRecord;


    public String getCenterId() {
        return centerId;
    }

    public String getMessage() {
        return message;
    }


    public String getStatus() {
        return status;
    }

    /**
     * Prints all four fields, IpRecord included.
     */
    @Override
    public String toString() {
        return "ModelResendCode{" +
                "Status='" + status + '\'' +
                ", Message='" + message + '\'' +
                ", CenterId='" + centerId + '\'' +
                ", IpRecord='" + ipRecord + '\'' +
                '}';
    }
}
