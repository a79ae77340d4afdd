/*
 * Gson target for a response carrying an integer Status and a list of PackageItem entries, both
 * returned through getters.
 */
package app.model.packages;

import app.util.ActivityUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesResponse {

    @SerializedName("Status")
    private int status;

    @SerializedName("VodafonePackages")
    private List<PackageItem> vodafonePackages;

    public int getStatus() {
        return status;
    }

    public List<PackageItem> getVodafonePackages() {
        return vodafonePackages;
    }

    @Override
    public String toString() {
        StringBuilder builder = ActivityUtils.newBuilderWith("ResponsePackages{");
        builder.append("status = '").append(status).append('\'');
        // The list prints through each PackageItem's toString; an absent list prints as null.
        builder.append(",vodafonePackages = '").append(vodafonePackages).append('\'');
        return builder.append("}").toString();
    }
}
