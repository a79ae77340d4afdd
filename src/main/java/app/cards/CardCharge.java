/*
 * Describes one charged card as Gson decodes it, either on its own or as an element of the
 * CardCollection list in PayCards. Every field is a string, including numberOfCount, so callers
 * parse any numeric value themselves and must handle null when a key is missing.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;

public class CardCharge {
    @SerializedName("Response")
    private String response;

    @SerializedName("ChargeCode")
    private String chargeCode;

    /**
     * Kept as text exactly as sent; no parsing happens here.
     */
    @SerializedName("NumberOfCount")
    private String numberOfCount;

    @SerializedName("Message")
    private String message;

    @SerializedName("CardSerial")
    private String cardSerial;

    @SerializedName("OperationNumber")
    private String operationNumber;

    @SerializedName("InvoiceId")
    private String invoiceId;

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

    public String getNumberOfCount() {
        return numberOfCount;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // Joins all seven fields into a debugging text; PayCards prints its collection through
        // this method.
        return "ClassPojo [Response = " + response + ", ChargeCode = " + chargeCode + ", NumberOfCount = " + numberOfCount + ", Message = " + message + ", CardSerial = " + cardSerial + ", OperationNumber = " + operationNumber + ", InvoiceId = " + invoiceId + "]";
    }
}
