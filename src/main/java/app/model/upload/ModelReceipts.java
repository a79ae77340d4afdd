/*
 * One receipt record as Gson decodes it. The name, agent id, order number, value and photo are all
 * kept as strings, even the ones that look numeric, so callers must parse them if they need
 * numbers.
 */
package app.model.upload;

import com.google.gson.annotations.SerializedName;

public class ModelReceipts {

    @SerializedName("Name")
    private String name;

    @SerializedName("AgentId")
    private String agentId;

    @SerializedName("OrderNo")
    private String orderNo;

    @SerializedName("Value")
    private String value;

    /**
     * Kept as a plain String; nothing in this class checks its format or length.
     */
    @SerializedName("Photo")
    private String photo;



    public String getAgentId() {
        return agentId;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ModelReceipts{" +
                "Name='" + name + '\'' +
                ", AgentId='" + agentId + '\'' +
                ", OrderNo='" + orderNo + '\'' +
                ", Value='" + value + '\'' +
                ", Photo='" + photo + '\'' +
                '}';
    }


}
