/*
 * Gson model of a reply that lists Service entries under Privilages, next to the Message and
 * Response strings.
 */
package app.credit.privilege;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class PrivilegesResponse {
    @SerializedName("Message")
    private String message ;
    @SerializedName("Response")
    private String response ;
    /**
     * The field and its getter keep the Privilages spelling of the JSON key. The list is null when
     * that key is absent.
     */
    @SerializedName("Privilages")
    private ArrayList<Service> privilages ;

    public String getMessage() {
        return message;
    }

    public ArrayList<Service> getPrivilages() {
        return privilages;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // Each Service in the list prints through its own toString.
        return "ClassPojo [Response = " + response + ", Message = " + message + ", Privilages = " + privilages + "]";
    }
}
