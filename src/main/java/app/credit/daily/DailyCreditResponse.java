/*
 * Gson model of a daily credit reply: Response and Message strings, a nested Report of amounts,
 * and a TransferObj under the lowercase key obj.
 */
package app.credit.daily;

import com.google.gson.annotations.SerializedName;

public class DailyCreditResponse {

    @SerializedName("Response")
    private String response;
    @SerializedName("Message")
    private String message;
    @SerializedName("Report")
    private Report report;
    /**
     * The key is lowercase obj, unlike the capitalised keys beside it, and Gson matches keys
     * case-sensitively, so JSON using Obj would leave this null.
     */
    @SerializedName("obj")
    private TransferObj obj;

    public String getMessage() {
        return message;
    }

    public Report getReport() {
        return report;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // Labels itself ModelDailyCredit and nests the output of Report and TransferObj.
        return "ModelDailyCredit{" +
                "response='" + response + '\'' +
                ", message='" + message + '\'' +
                ", report=" + report +
                ", obj=" + obj +
                '}';
    }
}
