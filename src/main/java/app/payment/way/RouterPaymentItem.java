/*
 * Gson model of one Key and Value string pair, listed by ResponsePaymentWay. Only the key has a
 * getter; value appears only in toString.
 */
package app.payment.way;

import com.google.gson.annotations.SerializedName;

public class RouterPaymentItem {
    @SerializedName("Value")
    private String value;
    @SerializedName("Key")
    private String key;

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "RouterPaymentItem{" +
                "value = '" + value + '\'' +
                ",key = '" + key + '\'' +
                "}";
    }
}
