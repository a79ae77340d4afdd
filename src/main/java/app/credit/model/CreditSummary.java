/*
 * Gson model of a Cost and returns pair read as doubles, plus a status string, each exposed
 * through a getter. Missing numeric keys read as 0.0.
 */
package app.credit.model;

import com.google.gson.annotations.SerializedName;

public class CreditSummary {

    @SerializedName("Cost")
    private double cost;

    @SerializedName("returns")
    private double returns;

    @SerializedName("status")
    private String status;

    public double getCost() {
        return cost;
    }

    public double getReturns() {
        return returns;
    }

    public String getStatus() {
        return status;
    }
}
