/*
 * Totals object nested under the Cota key of each ModelOffer, holding the initial and unused
 * amounts and a result as unparsed strings. It implements Serializable so that an invoice
 * containing offers can be serialized as a whole.
 */
package app.model.invoice;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ModelInvoiceTotals implements Serializable {
    @SerializedName("TotalInitialAmount")
    private String totalInitialAmount;

    @SerializedName("TotalUnusedAmount")
    private String totalUnusedAmount;

    @SerializedName("Result")
    private String result;


    public String getResult() {
        return result;
    }

    public String getTotalInitialAmount() {
        return totalInitialAmount;
    }

    public String getTotalUnusedAmount() {
        return totalUnusedAmount;
    }

    @Override
    public String toString() {
        return "ClassPojo [TotalInitialAmount = " + totalInitialAmount + ", TotalUnusedAmount = " + totalUnusedAmount + ", Result = " + result + "]";
    }
}
