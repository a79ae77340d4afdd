/*
 * Gson model of one invoice row, with identifiers, text fields, a time and money figures read from
 * keys such as InvoiceId, Amount, NetBefore, NetAfter and commission. Only nine fields have
 * getters; the rest are filled by Gson but never read through this class's methods. UserReport
 * holds a list of these under Report.
 */
package app.credit.invoice;

import com.google.gson.annotations.SerializedName;

public class InvoiceRecord {

    @SerializedName("InvoiceId")
    private String invoiceId;
    @SerializedName("CancelInvoice")
    private String cancelInvoice;
    /**
     * RecordId, ServiceId and ResellerCreditId are ints, so a missing key reads as 0 rather than
     * null.
     */
    @SerializedName("RecordId")
    private int recordId;
    @SerializedName("ServiceId")
    private int serviceId;
    @SerializedName("ResellerCreditId")
    private int resellerCreditId;
    @SerializedName("InvoiceType")
    private String invoiceType;
    @SerializedName("Type")
    private String type;
    @SerializedName("Notes")
    private String notes;
    /**
     * Time stays as the raw string from the JSON, so any date parsing falls to the caller.
     */
    @SerializedName("Time")
    private String time;
    @SerializedName("Amount")
    private double amount;
    @SerializedName("NetBefore")
    private double netBefore;
    /**
     * This key is lowercase commission while CommissionDifference below is capitalised. Because
     * Gson matches keys case-sensitively, each must appear in the JSON exactly as written.
     */
    @SerializedName("commission")
    private double commission;
    @SerializedName("NetAfter")
    private double netAfter;
    @SerializedName("CustomerName")
    private String customerName;
    /**
     * Gson fills this field only from the key CustometPhone exactly as written, not from the
     * field's own name.
     */
    @SerializedName("CustometPhone")
    private String customerPhone;
    @SerializedName("ChargeCode")
    private String chargeCode;
    @SerializedName("CardSerial")
    private String cardSerial;
    @SerializedName("Gov")
    private String gov;
    @SerializedName("CardOperationNumber")
    private String cardOperationNumber;
    @SerializedName("CommissionDifference")
    private double commissionDifference;
    @SerializedName("ServiceName")
    private String serviceName;

    public double getAmount() {
        return amount;
    }

    public double getCommission() {
        return commission;
    }

    public double getCommissionDifference() {
        return commissionDifference;
    }

    public double getNetAfter() {
        return netAfter;
    }

    public double getNetBefore() {
        return netBefore;
    }

    public String getNotes() {
        return notes;
    }

    public int getResellerCreditId() {
        return resellerCreditId;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

}
