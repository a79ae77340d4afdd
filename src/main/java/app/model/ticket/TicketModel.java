/*
 * A ticket as Gson reads it from JSON: a title, a description under the Des key and a date, each
 * exposed through a getter.
 */
package app.model.ticket;

import com.google.gson.annotations.SerializedName;

public class TicketModel
{
    @SerializedName("Title")
    private String title;

    @SerializedName("Des")
    private String des;

    /**
     * Date stays the raw text sent by the server, and nothing here parses or checks it.
     */
    @SerializedName("Date")
    private String date;

    public String getDate()
    {
        return date;
    }

    public String getDes()
    {
        return des;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder("ModelTickets{");

        s.append("Title='").append(title).append('\'');
        s.append(", Des='").append(des).append('\'');
        s.append(", Date='").append(date).append('\'');
        s.append('}');

        return s.toString();
    }
}
