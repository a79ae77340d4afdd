/*
 * One entry of the Packages array, decoded by Gson from a lowercase value key and a capitalised
 * Name key.
 */
package app.packages;

import com.google.gson.annotations.SerializedName;

public class PackageItem {

    /**
     * Gson matches keys case-sensitively, so this one stays lowercase unlike the others.
     */
    @SerializedName("value")
    private String value;

    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Package{" +
                "value='" + value + '\'' +
                ", Name='" + name + '\'' +
                '}';
    }
}
