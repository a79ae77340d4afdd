/*
 * Top-level reply for an agent lookup. Gson reads Response as a string and decodes the nested
 * AgentData object into an AgentData. That field stays null when the JSON omits it, and toString
 * then prints agentData=null.
 */
package app.model.credit.agent;

import com.google.gson.annotations.SerializedName;

public class ModelAgentName {
    @SerializedName("Response")
    private String response;
    @SerializedName("AgentData")
    private AgentData agentData;

    public AgentData getAgentData() {
        return agentData;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ModelAgentName{" +
                "Response='" + response + '\'' +
                ", agentData=" + agentData +
                '}';
    }

}
