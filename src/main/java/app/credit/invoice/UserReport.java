/*
 * Gson model of one user's report: Username, FullName and a list of InvoiceRecord rows under
 * Report. Only the list has a getter.
 */
package app.credit.invoice;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UserReport {
    @SerializedName("Username")
    private String username;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("Report")
    private ArrayList<InvoiceRecord> report;


    public ArrayList<InvoiceRecord> getReport() {
        return report;
    }
}
