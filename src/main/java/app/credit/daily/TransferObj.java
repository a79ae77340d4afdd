/*
 * Gson model of the From, To, SecretKey and AgentId values. It has no getters, so its contents are
 * read back only through toString.
 */
package app.credit.daily;

import com.google.gson.annotations.SerializedName;

public class TransferObj {
    @SerializedName("SecretKey")
    private String secretKey;
    @SerializedName("From")
    private String from;
    @SerializedName("To")
    private String to;
    /**
     * AgentId is parsed as an int here, whereas AgentSecret keeps the same key as a String.
     */
    @SerializedName("AgentId")
    private int agentId;

    @Override
    public String toString() {
        // agentId is wrapped in quotes even though it is numeric.
        return "Obj{" +
                "secretKey = '" + secretKey + '\'' +
                ",from = '" + from + '\'' +
                ",to = '" + to + '\'' +
                ",agentId = '" + agentId + '\'' +
                "}";
    }
}
