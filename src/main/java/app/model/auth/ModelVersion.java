/*
 * Decodes a version-check reply into three String fields matched to the JSON keys Response,
 * Message and Version. The getters expose all three, and each stays null when its key is missing.
 */
package app.model.auth;

import com.google.gson.annotations.SerializedName;

public class ModelVersion {
    @SerializedName("Response")
    private String response;

    @SerializedName("Message")
    private String message;

    @SerializedName("Version")
    private String version;

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Message = " + message + ", ModelVersion = " + version + "]";
    }
}
