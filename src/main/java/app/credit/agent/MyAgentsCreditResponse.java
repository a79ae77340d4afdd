/*
 * Gson model of a reply that lists CenterCredit entries under MyAgentsCredit, alongside the
 * Response and Message strings and an AgentSecret under Obj.
 */
package app.credit.agent;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class MyAgentsCreditResponse {

    @SerializedName("Response")
    private String response ;

    @SerializedName("MyAgentsCredit")
    private ArrayList<CenterCredit> myAgentsCredit ;

    @SerializedName("Message")
    private String message ;

    /**
     * Has no getter. It is reached only through toString, which embeds AgentSecret's own toString.
     */
    @SerializedName("Obj")
    private AgentSecret obj ;

    public String getMessage() {
        return message;
    }

    public ArrayList<CenterCredit> getMyAgentsCredit() {
        return myAgentsCredit;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // Printing the list calls CenterCredit.toString for each element through ArrayList's
        // toString.
        return "ClassPojo [Response = " + response + ", MyAgentsCredit = " + myAgentsCredit + ", Message = " + message + ", obj = " + obj + "]";
    }
}
