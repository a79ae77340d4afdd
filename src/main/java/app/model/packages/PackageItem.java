/*
 * One package entry read by Gson: a description from the ratePlanDescriptionAr key, a fiber flag,
 * a price string and a rate plan id. Only the description and the id have getters; toString lists
 * all four.
 */
package app.model.packages;

import app.util.ActivityUtils;

import com.google.gson.annotations.SerializedName;

public class PackageItem {

    @SerializedName("ratePlanDescriptionAr")
    private String ratePlanDescriptionAr;

    @SerializedName("fiber")
    private boolean fiber;

    @SerializedName("price")
    private String price;

    @SerializedName("ratePlanId")
    private String ratePlanId;

    /**
     * Returns the value of the ratePlanDescriptionAr key; the getter name drops that suffix.
     */
    public String getRatePlanDescription() {
        return ratePlanDescriptionAr;
    }

    public String getRatePlanId() {
        return ratePlanId;
    }

    @Override
    public String toString() {
        StringBuilder builder = ActivityUtils.newBuilderWith("VodafonePackagesItem{");
        builder.append("ratePlanDescriptionAr = '");
        ActivityUtils.appendThree(builder, ratePlanDescriptionAr, '\'', ",fiber = '");
        builder.append(fiber).append('\'');
        builder.append(",price = '");
        ActivityUtils.appendThree(builder, price, '\'', ",ratePlanId = '");
        return builder.append(ratePlanId).append('\'').append("}").toString();
    }
}
