/*
 * Gson model of one service entry: a ServiceId, a ServiceName and a TurnOn flag. serviceName has
 * no getter and shows up only in toString.
 */
package app.credit.privilege;

import com.google.gson.annotations.SerializedName;

public class Service {

    @SerializedName("ServiceId")
    private String serviceId;

    /**
     * A missing TurnOn key leaves this false, so an absent flag reads the same as an explicit
     * false.
     */
    @SerializedName("TurnOn")
    private boolean turnOn ;

    @SerializedName("ServiceName")
    private String serviceName ;


    public String getServiceId() {
        return serviceId;
    }

    public boolean isTurnOn() {
        return turnOn;
    }

    @Override
    public String toString(){
        return "ClassPojo [TurnOn = "+turnOn+", ServiceName = "+serviceName+", ServiceId = "+serviceId+"]";
    }
}
