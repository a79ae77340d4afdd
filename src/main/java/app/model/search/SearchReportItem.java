/*
 * One row of search results as Gson reads it from JSON: a type, amount, time, record id, net value
 * and notes.
 */
package app.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchReportItem
{
    @SerializedName("Type")
    private String type;

    @SerializedName("Amount")
    private double amount;

    @SerializedName("Time")
    private String time;

    @SerializedName("RecordId")
    private int recordId;

    /**
     * Net is a separate double from Amount, and neither is computed from the other in this class.
     */
    @SerializedName("Net")
    private double net;

    @SerializedName("Notes")
    private String notes;

    public double getAmount()
    {
        return amount;
    }

    public double getNet()
    {
        return net;
    }

    public String getNotes()
    {
        return notes;
    }

    public String getTime()
    {
        return time;
    }

    @Override
    public String toString()
    {
        // All values print in quotes, so a record id of 7 shows as recordId = '7' and a missing
        // time as time = 'null'.
        StringBuilder s = new StringBuilder("ReportItem{");

        s.append("type = '").append(type).append('\'');
        s.append(",amount = '").append(amount).append('\'');
        s.append(",time = '").append(time).append('\'');
        s.append(",recordId = '").append(recordId).append('\'');
        s.append(",net = '").append(net).append('\'');
        s.append(",notes = '").append(notes).append('\'');
        s.append("}");

        return s.toString();
    }

}
