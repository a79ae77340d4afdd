/*
 * Wraps the single status string of a credit-conversion reply, read from the lowercase key status
 * and null when the reply omits it.
 */
package app.model.credit;

import com.google.gson.annotations.SerializedName;

public class ModelConvertCredit {
    @SerializedName("status")
    private String status;


    public String getStatus() {
        return status;
    }


    @Override
    public String toString() {
        return "ModelConvertCredit{" +
                "status='" + status + '\'' +
                '}';
    }
}
