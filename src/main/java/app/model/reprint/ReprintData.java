/*
 * Holds the Data object of a reprint response as Gson maps it: a secret key and two integer ids,
 * with no getters, so they are read only through toString.
 */
package app.model.reprint;

import com.google.gson.annotations.SerializedName;

public class ReprintData
{
    @SerializedName("SecretKey")
    private String secretKey;

    @SerializedName("ResellerCreditId")
    private int resellerCreditId;

    @SerializedName("AgentId")
    private int agentId;

    @Override
    public String toString()
    {
        // Every value, numbers included, is wrapped in single quotes, and a null key prints as
        // null.
        StringBuilder s = new StringBuilder("Data{");

        s.append("secretKey = '").append(secretKey).append('\'');
        s.append(",resellerCreditId = '").append(resellerCreditId).append('\'');
        s.append(",agentId = '").append(agentId).append('\'');
        s.append("}");

        return s.toString();
    }
}
