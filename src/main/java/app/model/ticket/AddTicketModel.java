/*
 * Reads the status text returned in answer to an add-ticket request.
 */
package app.model.ticket;

import com.google.gson.annotations.SerializedName;

public class AddTicketModel
{

    /**
     * The key is lowercase status, and Gson matches it exactly; if it is absent, getStatus returns
     * null.
     */
    @SerializedName("status")
    private String status;

    public String getStatus()
    {
        return status;
    }

    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder("ModelAddTicket{");

        s.append("status='").append(status).append('\'');
        s.append('}');

        return s.toString();
    }
}
