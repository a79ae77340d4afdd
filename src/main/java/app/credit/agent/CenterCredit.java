/*
 * Gson model of one center's entry, with CenterNumber, CenterName and creadit all read as strings.
 * MyAgentsCreditResponse holds a list of these.
 */
package app.credit.agent;

import com.google.gson.annotations.SerializedName;

public class CenterCredit {

    @SerializedName("CenterNumber")
    private String centerNumber ;

    @SerializedName("CenterName")
    private String centerName ;

    /**
     * The creadit value is kept as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("creadit")
    private String creadit ;

    public String getCenterName() {
        return centerName;
    }

    public String getCenterNumber() {
        return centerNumber;
    }

    public String getCreadit() {
        return creadit;
    }

    @Override
    public String toString() {
        return "ClassPojo [CenterName = " + centerName + ", CenterNumber = " + centerNumber + ", creadit = " + creadit + "]";
    }
}
