/*
 * Gson model of a cridet1 value and a status, both kept as strings and each read through a getter.
 */
package app.credit.model;

import com.google.gson.annotations.SerializedName;

public class ModelCredit {

    /**
     * Because cridet1 is a String, numeric use needs parsing by the caller. It is null when the
     * key is absent.
     */
    @SerializedName("cridet1")
    private String cridet1;

    @SerializedName("status")
    private String status;

    public String getCridet1() {
        return cridet1;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ModelCredit{" +
                "cridet1='" + cridet1 + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
