/*
 * One service entry, an id and a name as strings, that Gson fills from ServiceId and ServiceName
 * inside the List array of GeneralServicesList.
 */
package app.services;

import com.google.gson.annotations.SerializedName;

public class GeneralService {
    @SerializedName("ServiceId")
    private String serviceId;

    @SerializedName("ServiceName")
    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String toString() {
        return "ClassPojo [ServiceName = " + serviceName + ", ServiceId = " + serviceId + "]";
    }
}
