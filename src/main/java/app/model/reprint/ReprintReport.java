/*
 * Carries the report of one reprinted transaction as Gson decodes it from JSON: card, customer,
 * service, center and balance details. Each field binds to the exact, case-sensitive key in its
 * annotation, so a key missing from the response leaves the Java default, null for text and 0 or
 * 0.0 for numbers. Only some fields have getters; the rest are seen only in toString.
 */
package app.model.reprint;

import com.google.gson.annotations.SerializedName;

public class ReprintReport
{
    @SerializedName("CancelInvoice")
    private String cancelInvoice;

    /**
     * The JSON key is spelled CustometPhone, and Gson matches it letter for letter; changing the
     * annotation to another spelling would leave customerPhone null.
     */
    @SerializedName("CustometPhone")
    private String customerPhone;

    @SerializedName("CardSerial")
    private String cardSerial;

    /**
     * Amount and the NetBefore and NetAfter balances are doubles, so a JSON value of 25 prints as
     * 25.0.
     */
    @SerializedName("Amount")
    private double amount;

    /**
     * Time is kept as the raw string from the response, and nothing here parses it.
     */
    @SerializedName("Time")
    private String time;

    @SerializedName("InvoiceId")
    private String invoiceId;

    @SerializedName("NationalNumber")
    private String nationalNumber;

    @SerializedName("ServiceId")
    private int serviceId;

    @SerializedName("Gov")
    private String gov;

    @SerializedName("InvoiceType")
    private String invoiceType;

    @SerializedName("ChargeCode")
    private String chargeCode;

    @SerializedName("CenterName")
    private String centerName;

    @SerializedName("Type")
    private String type;

    @SerializedName("UserActionId")
    private int userActionId;

    @SerializedName("ServiceName")
    private String serviceName;

    @SerializedName("CardOperationNumber")
    private String cardOperationNumber;

    @SerializedName("NetAfter")
    private double netAfter;

    @SerializedName("ResellerCreditId")
    private int resellerCreditId;

    /**
     * Unlike the other keys this one is lowercase, so a response sending Commission would not bind
     * here.
     */
    @SerializedName("commission")
    private double commission;

    @SerializedName("RecordId")
    private int recordId;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("CenterId")
    private String centerId;

    @SerializedName("NetBefore")
    private double netBefore;

    @SerializedName("Notes")
    private String notes;

    /**
     * NewServiceId is text while ServiceId is an int, so the two cannot be compared without
     * converting one of them.
     */
    @SerializedName("NewServiceId")
    private String newServiceId;

    public double getAmount()
    {
        return amount;
    }

    public String getCardSerial()
    {
        return cardSerial;
    }

    public String getChargeCode()
    {
        return chargeCode;
    }

    public String getCustomerName()
    {
        return customerName;
    }

    public String getCustomerPhone()
    {
        return customerPhone;
    }

    public String getInvoiceId()
    {
        return invoiceId;
    }

    public String getNotes()
    {
        return notes;
    }

    public int getServiceId()
    {
        return serviceId;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public String getTime()
    {
        return time;
    }

    @Override
    public String toString()
    {
        // Numeric fields are appended bare and text fields in single quotes, for example
        // amount=25.0 and time='...'; the customerPhone entry is labelled custometPhone, and
        // NewServiceId keeps its capital N.
        final StringBuilder sb = new StringBuilder("Report{");
        sb.append("cancelInvoice='").append(cancelInvoice).append('\'');
        sb.append(", custometPhone='").append(customerPhone).append('\'');
        sb.append(", cardSerial='").append(cardSerial).append('\'');
        sb.append(", amount=").append(amount);
        sb.append(", time='").append(time).append('\'');
        sb.append(", invoiceId='").append(invoiceId).append('\'');
        sb.append(", nationalNumber='").append(nationalNumber).append('\'');
        sb.append(", serviceId=").append(serviceId);
        sb.append(", gov='").append(gov).append('\'');
        sb.append(", invoiceType='").append(invoiceType).append('\'');
        sb.append(", chargeCode='").append(chargeCode).append('\'');
        sb.append(", centerName='").append(centerName).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", userActionId=").append(userActionId);
        sb.append(", serviceName='").append(serviceName).append('\'');
        sb.append(", cardOperationNumber='").append(cardOperationNumber).append('\'');
        sb.append(", netAfter=").append(netAfter);
        sb.append(", resellerCreditId=").append(resellerCreditId);
        sb.append(", commission=").append(commission);
        sb.append(", recordId=").append(recordId);
        sb.append(", customerName='").append(customerName).append('\'');
        sb.append(", centerId='").append(centerId).append('\'');
        sb.append(", netBefore=").append(netBefore);
        sb.append(", notes='").append(notes).append('\'');
        sb.append(", NewServiceId='").append(newServiceId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
