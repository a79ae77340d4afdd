/*
 * Wraps the single status string of an upload reply, taken from the lowercase JSON key status; it
 * stays null when that key is absent.
 */
package app.model.bank;

import com.google.gson.annotations.SerializedName;

public class ModelUploadReciept {

    @SerializedName("status")
    private String status;


    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ModelUploadReciept{" +
                "status='" + status + '\'' +
                '}';
    }
}
