/*
 * Holds one bill-payment reply decoded by Gson, which fills each private field from the JSON key
 * named in its SerializedName annotation; callers read it only through the getters. A key missing
 * from the JSON leaves its field null, so any getter may return null.
 */
package app.bill.pay;

import com.google.gson.annotations.SerializedName;

public class PayBill {

    @SerializedName("Response")
    private String response;

    @SerializedName("ChargeCode")
    private String chargeCode;

    @SerializedName("Message")
    private String message;

    /**
     * Bound to the JSON key exactly as spelled here; changing the annotation string would stop the
     * value from being read.
     */
    @SerializedName("TranactionNumber")
    private String transactionNumber;

    @SerializedName("InvoiceId")
    private String invoiceId;

    @SerializedName("CardSerial")
    private String cardSerial;

    @SerializedName("Paytype")
    private String payType;

    public String getCardSerial() {
        return cardSerial;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getMessage() {
        return message;
    }

    public String getPayType() {
        return payType;
    }

    public String getResponse() {
        return response;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    @Override
    public String toString() {
        // Builds a debugging text; a null field prints as the word null through string
        // concatenation.
        return "PayBill{" +
                "Response='" + response + '\'' +
                ", Message='" + message + '\'' +
                ", InvoiceId='" + invoiceId + '\'' +
                ", Paytype='" + payType + '\'' +
                ", ChargeCode='" + chargeCode + '\'' +
                ", CardSerial='" + cardSerial + '\'' +
                '}';
    }
}
