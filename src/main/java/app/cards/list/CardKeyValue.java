/*
 * One Key and Value string pair from the CardList array of a CardList reply, read through getters
 * after Gson decoding.
 */
package app.cards.list;

import com.google.gson.annotations.SerializedName;

public class CardKeyValue {

    @SerializedName("Key")
    private String key;

    @SerializedName("Value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ClassPojo [Value = " + value + ", Key = " + key + "]";
    }
}
