/*
 * Agent identity nested inside ModelAgentName. Gson fills FullName and Id as strings, so the Id is
 * kept as text exactly as sent, not parsed as a number.
 */
package app.model.credit.agent;

import com.google.gson.annotations.SerializedName;

public class AgentData {
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("Id")
    private String id;


    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }


    @Override
    public String toString() {
        return "AgentData{" +
                "FullName='" + fullName + '\'' +
                ", Id='" + id + '\'' +
                '}';
    }
}
