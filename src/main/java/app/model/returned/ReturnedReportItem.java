/*
 * Describes one entry of a returned-reports list as Gson reads it from JSON, covering card,
 * customer, center and payment details along with a status. Fields bind to the exact keys in their
 * annotations, and absent keys leave null, 0, 0.0 or false. Callers read only the action date,
 * amount, note and status through getters; every field appears in toString.
 */
package app.model.returned;

import com.google.gson.annotations.SerializedName;

public class ReturnedReportItem
{
    /**
     * Stays false both when the response sends false and when the IsInvoiceIsCanceled key is
     * absent, so those two cases cannot be told apart.
     */
    @SerializedName("IsInvoiceIsCanceled")
    private boolean isInvoiceIsCanceled;

    @SerializedName("Status")
    private String status;

    @SerializedName("PrinterCardCount")
    private String printerCardCount;

    @SerializedName("CardSerial")
    private String cardSerial;

    @SerializedName("Amount")
    private double amount;

    /**
     * Commission is text here, not a number, so any arithmetic needs a parse first;
     * PrinterCardCount is also kept as text.
     */
    @SerializedName("Commission")
    private String commission;

    @SerializedName("CardCode")
    private String cardCode;

    /**
     * ActionDate and PaidDate are raw strings from the response and are not parsed into dates.
     */
    @SerializedName("ActionDate")
    private String actionDate;

    @SerializedName("ServiceId")
    private int serviceId;

    @SerializedName("CustomerPhone")
    private String customerPhone;

    @SerializedName("CenterName")
    private String centerName;

    @SerializedName("PrintType")
    private String printType;

    @SerializedName("RawId")
    private int rawId;

    @SerializedName("PaidDate")
    private String paidDate;

    @SerializedName("UserActionId")
    private int userActionId;

    @SerializedName("ServiceName")
    private String serviceName;

    @SerializedName("ProcessNumber")
    private String processNumber;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("Note")
    private String note;

    @SerializedName("CardOperation")
    private String cardOperation;

    @SerializedName("CustomerName")
    private String customerName;

    /**
     * CenterId is an int here, whereas ReprintReport holds its CenterId as a String.
     */
    @SerializedName("CenterId")
    private int centerId;

    public String getActionDate()
    {
        return actionDate;
    }

    public double getAmount()
    {
        return amount;
    }

    public String getNote()
    {
        return note;
    }

    public String getStatus()
    {
        return status;
    }

    @Override
    public String toString()
    {
        // Every value is quoted, numbers and booleans included, so an amount of 12.5 prints as
        // amount = '12.5' and a missing status as status = 'null'.
        StringBuilder s = new StringBuilder("ReportsItem{");

        s.append("isInvoiceIsCanceled = '").append(isInvoiceIsCanceled).append('\'');
        s.append(",status = '").append(status).append('\'');
        s.append(",printerCardCount = '").append(printerCardCount).append('\'');
        s.append(",cardSerial = '").append(cardSerial).append('\'');
        s.append(",amount = '").append(amount).append('\'');
        s.append(",commission = '").append(commission).append('\'');
        s.append(",cardCode = '").append(cardCode).append('\'');
        s.append(",actionDate = '").append(actionDate).append('\'');
        s.append(",serviceId = '").append(serviceId).append('\'');
        s.append(",customerPhone = '").append(customerPhone).append('\'');
        s.append(",centerName = '").append(centerName).append('\'');
        s.append(",printType = '").append(printType).append('\'');
        s.append(",rawId = '").append(rawId).append('\'');
        s.append(",paidDate = '").append(paidDate).append('\'');
        s.append(",userActionId = '").append(userActionId).append('\'');
        s.append(",serviceName = '").append(serviceName).append('\'');
        s.append(",processNumber = '").append(processNumber).append('\'');
        s.append(",fullName = '").append(fullName).append('\'');
        s.append(",note = '").append(note).append('\'');
        s.append(",cardOperation = '").append(cardOperation).append('\'');
        s.append(",customerName = '").append(customerName).append('\'');
        s.append(",centerId = '").append(centerId).append('\'');
        s.append("}");

        return s.toString();
    }
}
