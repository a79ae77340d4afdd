/*
 * Request details echoed back under an invoice reply's Obj key, all kept as strings. The JSON key
 * customerPhone starts lowercase while the others start with a capital, and each annotation must
 * match its key exactly.
 */
package app.model.invoice;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Serializable because ModelInvoice holds one in a field, so it is written out along with the
 * invoice.
 */
public class ModelRequestInfo implements Serializable {
    @SerializedName("SecretKey")
    private String secretKey;

    @SerializedName("customerPhone")
    private String customerPhone;

    @SerializedName("Username")
    private String username;

    @SerializedName("Phone")
    private String phone;
    @SerializedName("IsRequestFromSubSystem")
    private String isRequestFromSubSystem;
    @SerializedName("AgentId")
    private String agentId;
    @SerializedName("ServiceId")
    private String serviceId;

    @Override
    public String toString() {
        return "ClassPojo [SecretKey = " + secretKey + ", customerPhone = " + customerPhone + ", Username = " + username + ", Phone = " + phone + ", IsRequestFromSubSystem = " + isRequestFromSubSystem + ", AgentId = " + agentId + ", ServiceId = " + serviceId + "]";
    }
}
