/*
 * Holds just the status string of a reply, read from the lowercase key status.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

public class ModelStatus {
    @SerializedName("status")
    private String status;


    public String getStatus() {
        return status;
    }


}
