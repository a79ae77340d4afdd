/*
 * Holds the Reports array of a returned-reports response as a list of ReturnedReportItem.
 */
package app.model.returned;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReturnedReportsModel
{
    @SerializedName("Reports")
    private List<ReturnedReportItem> reports;

    public List<ReturnedReportItem> getReports()
    {
        return reports;
    }

    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder("ModelReturnedReports{");

        // A missing Reports key prints as reports = 'null'; otherwise the items print in brackets.
        s.append("reports = '").append(reports).append('\'');
        s.append("}");

        return s.toString();
    }
}
