/*
 * Search response that Gson fills with a response text, the user's name fields and a list of
 * SearchReportItem rows; only the response and the list have getters.
 */
package app.model.search;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchModel
{
    @SerializedName("Response")
    private String response;

    @SerializedName("Username")
    private String username;

    /**
     * Report is a JSON array here, unlike the single object under Report in ReprintModel; an
     * absent key leaves the list null.
     */
    @SerializedName("Report")
    private List<SearchReportItem> report;

    @SerializedName("FullName")
    private String fullName;

    public List<SearchReportItem> getReport()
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
        StringBuilder s = new StringBuilder("ModelSearch{");

        s.append("response = '").append(response).append('\'');
        s.append(",username = '").append(username).append('\'');
        s.append(",report = '").append(report).append('\'');
        s.append(",fullName = '").append(fullName).append('\'');
        s.append("}");

        return s.toString();
    }
}
