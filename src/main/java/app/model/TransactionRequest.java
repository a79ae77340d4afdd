/*
 * Builds the body of a transaction call: callers use the no-arg constructor and setters to fill
 * the agent, service, phone, amount, commission and note strings plus an Attachments list. Gson
 * serializes the fields under the keys given in their annotations. As a Parcelable, the same
 * object can be handed between Android components, with writeToParcel and the Parcel constructor
 * moving all ten fields in one fixed order. The class has no getters, so its values leave the
 * object through Gson or the Parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransactionRequest implements Parcelable {

    @SerializedName("AgentId")
    private String agentId;

    @SerializedName("SecretKey")
    private String secretKey;

    @SerializedName("ServiceId")
    private String serviceId;

    @SerializedName("Phone")
    private String phone;

    /**
     * Serialized under the lowercase key customerPhone, unlike the capitalized keys of the
     * neighbouring fields, so this JSON name has to match what the receiver reads.
     */
    @SerializedName("customerPhone")
    private String customerPhone;

    @SerializedName("AmountInServiceProvider")
    private String amountInServiceProvider;

    @SerializedName("ActualAmount")
    private String actualAmount;

    @SerializedName("Commission")
    private String commission;

    @SerializedName("Note")
    private String note;

    /**
     * Nested object: Gson writes it as a JSON object under input_Param, with the list inside under
     * its own Attachments key.
     */
    @SerializedName("input_Param")
    private Attachments inputParam;


    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }



    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setAmountInServiceProvider(String amountInServiceProvider) {
        this.amountInServiceProvider = amountInServiceProvider;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setInputParam(Attachments inputParam) {
        this.inputParam = inputParam;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * alone shifts every later value into the wrong field.
     */
    public TransactionRequest(Parcel in) {
        this.agentId = (String) in.readValue(String.class.getClassLoader());
        this.secretKey = (String) in.readValue(String.class.getClassLoader());
        this.serviceId = (String) in.readValue(String.class.getClassLoader());
        this.phone = (String) in.readValue(String.class.getClassLoader());
        this.customerPhone = (String) in.readValue(String.class.getClassLoader());
        this.amountInServiceProvider = (String) in.readValue(String.class.getClassLoader());
        this.actualAmount = (String) in.readValue(String.class.getClassLoader());
        this.commission = (String) in.readValue(String.class.getClassLoader());
        this.note = (String) in.readValue(String.class.getClassLoader());
        // readValue rebuilds the nested Attachments through its CREATOR, found with the
        // Attachments class loader.
        this.inputParam = (Attachments) in.readValue(Attachments.class.getClassLoader());


    }


    public int describeContents() {
        return 0;
    }

    /**
     * writeValue records a type tag with each value, which lets null strings and a null inputParam
     * survive the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(agentId);
        dest.writeValue(secretKey);
        dest.writeValue(serviceId);
        dest.writeValue(phone);
        dest.writeValue(customerPhone);
        dest.writeValue(amountInServiceProvider);
        dest.writeValue(actualAmount);
        dest.writeValue(commission);
        dest.writeValue(note);
        dest.writeValue(inputParam);


    }


    public static final Parcelable.Creator<TransactionRequest> CREATOR = new Parcelable.Creator<TransactionRequest>() {
        public TransactionRequest createFromParcel(Parcel in) {
            return new TransactionRequest(in);
        }

        public TransactionRequest[] newArray(int size) {
            return new TransactionRequest[size];
        }
    };

    public TransactionRequest() {

    }
}
