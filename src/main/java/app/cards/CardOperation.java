/*
 * Carries the result of a card operation as ten public string fields that Gson fills from the
 * annotated keys; with no getters or toString, callers read the fields directly and see null for
 * any missing key.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;

public class CardOperation {

    @SerializedName("Response")
    public String response;

    @SerializedName("OperationID")
    public String operationId;

    @SerializedName("ServiceCost")
    public String serviceCost;

    @SerializedName("TypeCard")
    public String typeCard;

    @SerializedName("ChargeCode")
    public String chargeCode;

    @SerializedName("NumberOfCount")
    public String numberOfCount;

    @SerializedName("TotalAmount")
    public String totalAmount;

    @SerializedName("Message")
    public String message;

    @SerializedName("CardSerial")
    public String cardSerial;

    @SerializedName("OperationNumber")
    public String operationNumber;
}
