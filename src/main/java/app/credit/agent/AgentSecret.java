/*
 * Gson model of the SecretKey and AgentId strings. It has no getters, so its values are exposed
 * only through toString.
 */
package app.credit.agent;

import com.google.gson.annotations.SerializedName;

public class AgentSecret {
    @SerializedName("SecretKey")
    private String secretKey ;

    @SerializedName("AgentId")
    private String agentId ;

    @Override
    public String toString() {
        return "ClassPojo [SecretKey = " + secretKey + ", AgentId = " + agentId + "]";
    }
}
