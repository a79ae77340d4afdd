/*
 * Gson model of one agent entry, filled from the JSON keys Id, Name and Notes. Only id and name
 * have getters.
 */
package app.agent.data;

import com.google.gson.annotations.SerializedName;

public class Agent {
    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Notes")
    private String notes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
