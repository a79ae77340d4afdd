/*
 * One entry of the Data list in a pricing reply, filled by Gson from the keys Id, Number and
 * CompanyType; companyType is read only by toString.
 */
package app.bill.pricing;

import com.google.gson.annotations.SerializedName;

public class PricingItem {
    @SerializedName("Id")
    private String id;

    @SerializedName("Number")
    private String number;

    @SerializedName("CompanyType")
    private String companyType;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "ClassPojo [Number = " + number + ", Id = " + id + ", CompanyType = " + companyType + "]";
    }
}
