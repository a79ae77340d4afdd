/*
 * Gson model of a reply with an int Status and a list of LineTypeItem entries under LineType, each
 * read through a getter.
 */
package app.payment.line;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResponseTypeLine {

    /**
     * Status is an int, so a missing key reads as 0.
     */
    @SerializedName("Status")
    private int status;

    @SerializedName("LineType")
    private List<LineTypeItem> lineType;

    public List<LineTypeItem> getLineType() {
        return lineType;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // The list's own toString fills the quoted lineType part.
        return "ResponseTypeLine{" +
                "status = '" + status + '\'' +
                ",lineType = '" + lineType + '\'' +
                "}";
    }
}
