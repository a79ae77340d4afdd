/*
 * Holds one service line from JSON with Amount, Value and Key strings, all read through getters;
 * ServiceListResponse keeps a list of these.
 */
package app.model.service;

import com.google.gson.annotations.SerializedName;

public class ServiceEntry {

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Value")
    private String value;

    @SerializedName("Key")
    private String key;

    public String getAmount() {
        return amount;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ClassPojo [Amount = " + amount + ", Value = " + value + ", Key = " + key + "]";
    }

}
