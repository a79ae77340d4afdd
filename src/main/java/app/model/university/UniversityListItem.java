/*
 * One university entry with an int Value, an int SFID and a String Key. An absent numeric key
 * reads as 0, and non-numeric text in either makes Gson fail to decode the reply.
 */
package app.model.university;

import com.google.gson.annotations.SerializedName;

public class UniversityListItem {
    @SerializedName("Value")
    private int value;
    @SerializedName("SFID")
    private int sFID;
    @SerializedName("Key")
    private String key;

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "UniversityListItem{" +
                "value = '" + value + '\'' +
                ",sFID = '" + sFID + '\'' +
                ",key = '" + key + '\'' +
                "}";
    }
}
