/*
 * One package in an invoice's Packages list. Gson reads the name, effective time and amount as
 * strings and decodes the Cota object into a ModelInvoiceTotals, which is null when Cota is
 * missing. It is Serializable so it can be written out inside ModelInvoice.
 */
package app.model.invoice;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ModelOffer implements Serializable {
    @SerializedName("OfferName")
    private String offerName;

    @SerializedName("EffectiveTime")
    private String effectiveTime;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Cota")
    private ModelInvoiceTotals cota;


    public String getAmount() {
        return amount;
    }

    public ModelInvoiceTotals getCota() {
        return cota;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getOfferName() {
        return offerName;
    }

    @Override
    public String toString() {
        return "ClassPojo [OfferName = " + offerName + ", EffectiveTime = " + effectiveTime + ", Amount = " + amount + ", Cota = " + cota + ", ExpireTime = " + null + "]";
    }
}
