/*
 * Wraps a reply whose CommunicationData array Gson decodes into CompanyInfo objects, alongside
 * Response and Message strings. getCommunicationData returns the stored list itself, or null when
 * the key is absent.
 */
package app.company;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CommunicationResponse {

    @SerializedName("Response")
    private String response;

    @SerializedName("Message")
    private String message;

    @SerializedName("CommunicationData")
    private ArrayList<CompanyInfo> communicationData;

    public ArrayList<CompanyInfo> getCommunicationData() {
        return communicationData;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // The list prints through each CompanyInfo's toString.
        return "ClassPojo [Response = " + response + ", Message = " + message + ", CommunicationData = " + communicationData + "]";
    }
}
