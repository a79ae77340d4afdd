/*
 * Gson model of seven figures read as doubles: Consumer, TheRedux, TransferFrom, TransferTo,
 * AddedBalance, ProfitReturn and CommissionDifference. Each has a getter, and toString prints them
 * all. A key missing from the JSON leaves its field at 0.0, so a real zero cannot be told apart
 * from an absent value.
 */
package app.credit.daily;

import com.google.gson.annotations.SerializedName;

public class Report {
    /**
     * Being doubles, sums of these figures can carry binary rounding error; for example, 0.1 + 0.2
     * yields 0.30000000000000004.
     */
    @SerializedName("Consumer")
    private double consumer;
    @SerializedName("TheRedux")
    private double theRedux;
    @SerializedName("TransferFrom")
    private double transferFrom;
    @SerializedName("TransferTo")
    private double transferTo;
    @SerializedName("AddedBalance")
    private double addedBalance;
    @SerializedName("ProfitReturn")
    private double profitReturn;
    @SerializedName("CommissionDifference")
    private double commissionDifference;

    public double getAddedBalance() {
        return addedBalance;
    }

    public double getCommissionDifference() {
        return commissionDifference;
    }

    public double getConsumer() {
        return consumer;
    }

    public double getProfitReturn() {
        return profitReturn;
    }

    public double getTheRedux() {
        return theRedux;
    }

    public double getTransferFrom() {
        return transferFrom;
    }

    public double getTransferTo() {
        return transferTo;
    }

    @Override
    public String toString() {
        // Raw doubles are appended, so an amount of 1500 prints as 1500.0.
        return "Report{" +
                "consumer=" + consumer +
                ", theRedux=" + theRedux +
                ", transferFrom=" + transferFrom +
                ", transferTo=" + transferTo +
                ", addedBalance=" + addedBalance +
                ", profitReturn=" + profitReturn +
                ", CommissionDifference=" + commissionDifference +
                '}';
    }
}
