/*
 * Gson model of a reply with an int Status and a list of RouterPaymentItem entries under the
 * lowercase key routerPayment.
 */
package app.payment.way;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResponsePaymentWay {
    @SerializedName("Status")
    private int status;
    /**
     * This key starts lowercase, unlike Status. Gson matches case-sensitively, so a RouterPayment
     * key would leave the list null.
     */
    @SerializedName("routerPayment")
    private List<RouterPaymentItem> routerPayment;

    public List<RouterPaymentItem> getRouterPayment() {
        return routerPayment;
    }

    public int getStatus() {
        return status;
    }


    @Override
    public String toString() {
        // The status is printed in quotes even though it is an int.
        return "ResponsePaymentWay{" +
                "status = '" + status + '\'' +
                ",routerPayment = '" + routerPayment + '\'' +
                "}";
    }
}
