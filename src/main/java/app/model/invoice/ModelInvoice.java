/*
 * Decodes an invoice reply, mostly into raw strings, with nested objects for the offered packages
 * and the echoed request. Gson fills the private fields directly through the keys in each
 * @SerializedName, and the getters only read them.
 */
package app.model.invoice;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization needs every non-transient field type to be serializable. The String,
 * ArrayList and nested model types here all are, so any new field must keep that, or writing the
 * object throws NotSerializableException. No serialVersionUID is declared, so the id is computed
 * from the class shape, and adding or removing a field stops older serialized copies from loading.
 */
public class ModelInvoice implements Serializable {

    @SerializedName("Status")
    private String status;

    @SerializedName("Message")
    private String message;

    @SerializedName("InvoiceIsPending")
    private String invoiceIsPending;

    @SerializedName("Commission")
    private String commission;

    /**
     * Gson matches this key letter for letter, so the annotation must keep the same spelling as
     * the JSON, doubled t included.
     */
    @SerializedName("LasttCredit")
    private String lasttCredit;

    /**
     * A plain list of strings, unlike Packages, which decodes each element into a ModelOffer.
     */
    @SerializedName("Offers")
    private ArrayList<String> offers;

    @SerializedName("From")
    private String from;

    @SerializedName("NewServiceId")
    private String newServiceId;

    @SerializedName("Response")
    private String response;

    @SerializedName("NoteTheDateOfPayment")
    private String noteTheDateOfPayment;

    @SerializedName("ServiceCost")
    private String serviceCost;

    @SerializedName("WillBeDeducted")
    private String willBeDeducted;

    @SerializedName("Packages")
    private ArrayList<ModelOffer> packages;

    /**
     * Decoded into a ModelRequestInfo; it is null when the reply has no Obj key.
     */
    @SerializedName("Obj")
    private ModelRequestInfo obj;

    @SerializedName("AmountInServiceProvider")
    private String amountInServiceProvider;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("To")
    private String to;

    @SerializedName("PrePayment")
    private String prePayment;

    @SerializedName("EndUserPay")
    private String endUserPay;

    /**
     * This is a primitive boolean, so an absent key reads as false.
     */
    @SerializedName("BalancePayable")
    private boolean balancePayable;

    public String getAmountInServiceProvider() {
        return amountInServiceProvider;
    }

    public boolean getBalancePayable() {
        return balancePayable;
    }

    public String getCommission() {
        return commission;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEndUserPay() {
        return endUserPay;
    }

    public String getMessage() {
        return message;
    }

    public String getNewServiceId() {
        return newServiceId;
    }

    public String getNoteTheDateOfPayment() {
        return noteTheDateOfPayment;
    }

    /**
     * Returns the list held by this object, not a copy, so changes to it change the invoice; it is
     * null when the JSON had no Packages key.
     */
    public ArrayList<ModelOffer> getPackages() {
        return packages;
    }

    public String getPrePayment() {
        return prePayment;
    }

    public String getResponse() {
        return response;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ClassPojo [Status = " + status + ", Message = " + message + ", InvoiceIsPending = " + invoiceIsPending + ", Commission = " + commission + ", LasttCredit = " + lasttCredit + ", Offers = " + offers + ", From = " + from + ", NewServiceId = " + newServiceId + ", Response = " + response + ", NoteTheDateOfPayment = " + noteTheDateOfPayment + ", ServiceCost = " + serviceCost + ", WillBeDeducted = " + willBeDeducted + ", Package = " + packages + ", Obj = " + obj + ", AmountInServiceProvider = " + amountInServiceProvider + ", CustomerName = " + customerName + ", To = " + to + ", PrePayment = " + prePayment + ", EndUserPay = " + endUserPay + ", BalancePayable = " + balancePayable + "]";
    }

}
