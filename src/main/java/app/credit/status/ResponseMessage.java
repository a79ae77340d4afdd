/*
 * Gson model holding the Response and Message strings of a reply, each read through a getter.
 * Either is null when its key is absent.
 */
package app.credit.status;

import com.google.gson.annotations.SerializedName;

public class ResponseMessage {

    @SerializedName("Message")
    private String message;

    @SerializedName("Response")
    private String response;

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }
}
