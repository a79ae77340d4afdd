/*
 * Holds one CommunicationData entry decoded by Gson. Only customerServiceNumber and textBelow have
 * getters; the other five fields are filled but reachable only through toString.
 */
package app.company;

import com.google.gson.annotations.SerializedName;

public class CompanyInfo {

    @SerializedName("CompanyName")
    private String companyName;

    /**
     * The JSON key is spelled AndrowidVersion and must stay that way for Gson to match it.
     */
    @SerializedName("AndrowidVersion")
    private String androidVersion;

    @SerializedName("GooglePlayUrl")
    private String googlePlayUrl;

    @SerializedName("CustomerServiceNumber")
    private String customerServiceNumber;

    @SerializedName("Attention")
    private String attention;

    @SerializedName("Id")
    private String id;

    @SerializedName("TextBelow")
    private String textBelow;

    public String getCustomerServiceNumber() {
        return customerServiceNumber;
    }

    public String getTextBelow() {
        return textBelow;
    }

    @Override
    public String toString() {
        // Prints every field, so it is the only place the values without getters show up.
        return "ClassPojo [CompanyName = " + companyName + ", AndrowidVersion = " + androidVersion + ", GooglePlayUrl = " + googlePlayUrl + ", CustomerServiceNumber = " + customerServiceNumber + ", Attention = " + attention + ", Id = " + id + ", TextBelow = " + textBelow + "]";
    }
}
