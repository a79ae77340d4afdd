/*
 * Models a service-pricing reply decoded by Gson: money figures arrive as strings, and the Data
 * array becomes a list of PricingItem objects. Callers read values through the getters;
 * willBeDeducted and lasttCredit have no getter and appear only in toString.
 */
package app.bill.pricing;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ServicePricing {

    @SerializedName("Response")
    private String response;

    @SerializedName("EndUserPay")
    private String endUserPay;

    @SerializedName("ServiceCost")
    private String serviceCost;

    /**
     * A primitive, so when the BalancePayable key is missing Gson leaves it false rather than
     * null.
     */
    @SerializedName("BalancePayable")
    private boolean balancePayable;

    @SerializedName("LasttCredit")
    private String lasttCredit;

    @SerializedName("Commission")
    private String commission;

    @SerializedName("Message")
    private String message;

    /**
     * Null, not empty, when the reply has no Data key, so callers must check before iterating.
     */
    @SerializedName("Data")
    private ArrayList<PricingItem> data;

    @SerializedName("Price")
    private String price;

    @SerializedName("WillBeDeducted")
    private String willBeDeducted;

    public boolean getBalancePayable() {
        return balancePayable;
    }

    public String getCommission() {
        return commission;
    }

    public ArrayList<PricingItem> getData() {
        return data;
    }

    public String getEndUserPay() {
        return endUserPay;
    }

    public String getMessage() {
        return message;
    }

    public String getPrice() {
        return price;
    }

    public String getResponse() {
        return response;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    @Override
    public String toString() {
        // The Data list prints through ArrayList's toString, which calls each PricingItem's
        // toString.
        return "ClassPojo [Response = " + response + ", ServiceCost = " + serviceCost + ", Message = " + message + ", Price = " + price + ", WillBeDeducted = " + willBeDeducted + ", Commission = " + commission + ", Data = " + data + ", LasttCredit = " + lasttCredit + ", EndUserPay = " + endUserPay + ", BalancePayable = " + balancePayable + "]";
    }
}
