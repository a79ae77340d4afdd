/*
 * Holds a card-payment reply decoded by Gson, with the per-card results nested as CardCharge
 * objects in cardCollection. Fields are public and read directly, and any key absent from the JSON
 * leaves its field null.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class PayCards {

    @SerializedName("Response")
    public String response;

    @SerializedName("ChargeCode")
    public String chargeCode;

    @SerializedName("CardSerial")
    public String cardSerial;

    @SerializedName("Message")
    public String message;

    /**
     * Null when CardCollection is absent, not an empty list.
     */
    @SerializedName("CardCollection")
    public ArrayList<CardCharge> cardCollection;

    /**
     * Counts arrive as strings and must be parsed by the caller; the Java name drops the NumberOf
     * prefix of the JSON key.
     */
    @SerializedName("NumberOfUnSuccessfulOperations")
    public String unsuccessfulOperations;

    @SerializedName("NumberOfSuccessfulOperations")
    public String successfulOperations;

    @SerializedName("OperationNumber")
    public String operationNumber;

    @SerializedName("InvoiceId")
    public String invoiceId;

    @Override
    public String toString() {
        // Prints cardCollection through ArrayList's toString, which uses CardCharge's toString for
        // each element.
        return "PayCards{" +
                "Response='" + response + '\'' +
                ", ChargeCode='" + chargeCode + '\'' +
                ", CardSerial='" + cardSerial + '\'' +
                ", InvoiceId='" + invoiceId + '\'' +
                ", Message='" + message + '\'' +
                ", OperationNumber='" + operationNumber + '\'' +
                ", CardCollection=" + cardCollection +
                ", NumberOfUnSuccessfulOperations='" + unsuccessfulOperations + '\'' +
                ", NumberOfSuccessfulOperations='" + successfulOperations + '\'' +
                '}';
    }
}
