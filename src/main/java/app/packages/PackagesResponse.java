/*
 * Decodes a packages reply: Gson fills the Response and Message strings and turns the Packages
 * array into PackageItem objects. getPackages returns the stored list, or null if the key is
 * missing.
 */
package app.packages;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class PackagesResponse {

    @SerializedName("Response")
    private String response;

    @SerializedName("Message")
    private String message;

    @SerializedName("Packages")
    private ArrayList<PackageItem> packages;

    public String getMessage() {
        return message;
    }

    public ArrayList<PackageItem> getPackages() {
        return packages;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // Labels the list Package; its elements print through PackageItem's toString.
        return "ClassPojo [Response = " + response + ", Message = " + message + ", Package = " + packages + "]";
    }
}
