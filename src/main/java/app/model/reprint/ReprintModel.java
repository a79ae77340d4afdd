/*
 * Top-level reprint response that Gson fills from the Response, Report and Data keys; callers read
 * the response text and the ReprintReport through getters.
 */
package app.model.reprint;

import com.google.gson.annotations.SerializedName;

public class ReprintModel
{
    @SerializedName("Response")
    private String response;

    @SerializedName("Report")
    private ReprintReport report;

    @SerializedName("Data")
    private ReprintData data;

    public ReprintReport getReport()
    {
        return report;
    }

    public String getResponse()
    {
        return response;
    }

    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder("ModelReprint{");

        s.append("response = '").append(response).append('\'');
        // Report and data print through their own toString methods, so the output nests
        // Report{...} and Data{...} inside the quotes.
        s.append(",report = '").append(report).append('\'');
        s.append(",data = '").append(data).append('\'');
        s.append("}");

        return s.toString();
    }

}
