/*
 * Gson model of a reply that lists Agent objects under Data, beside the Response and Message
 * strings, each read through its own getter.
 */
package app.agent.data;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class AgentListResponse {

    @SerializedName("Data")
    private ArrayList<Agent> data;
    @SerializedName("Response")
    private String response;
    @SerializedName("Message")
    private String message;

    /**
     * Returns null when the JSON has no Data key, because Gson leaves the field unset.
     */
    public ArrayList<Agent> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }
}
