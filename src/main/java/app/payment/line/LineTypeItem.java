/*
 * Gson model of one Key and boolean Value pair. ResponseTypeLine holds a list of these under
 * LineType.
 */
package app.payment.line;

import com.google.gson.annotations.SerializedName;

public class LineTypeItem {
    @SerializedName("Value")
    private boolean value;
    @SerializedName("Key")
    private String key;

    public String getKey() {
        return key;
    }

    public boolean isValue() {
        return value;
    }

    @Override
    public String toString() {
        return
                "LineTypeItem{" +
                        "value = '" + value + '\'' +
                        ",key = '" + key + '\'' +
                        "}";
    }
}
