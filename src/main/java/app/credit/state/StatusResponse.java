/*
 * Gson model that reads a single status string from JSON through one getter.
 */
package app.credit.state;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
