/*
 * Holds the SecretKey and AgentId strings that Gson maps from the Obj entry of an offers reply;
 * there are no getters, and only toString reads them.
 */
package app.model.offers;

import com.google.gson.annotations.SerializedName;

public class AgentCredentials {
	@SerializedName("SecretKey")
	private String secretKey;

	@SerializedName("AgentId")
	private String agentId;

	@Override
	public String toString() {
		return "ClassPojo [SecretKey = " + secretKey + ", AgentId = "
				+ agentId + "]";
	}
}
