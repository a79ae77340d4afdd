/*
 * Holds one package line of a proforma invoice, which Gson maps from lower-case JSON keys and
 * which can be passed as a Parcel. The SerializedName strings, including the spellings packadgeid
 * and packadgename, must match the incoming keys exactly, or those fields stay null after parsing.
 * The Parcel constructor and writeToParcel both handle the five strings in the same order.
 */
package app.model.proforma;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProformaItem implements Parcelable {

    @SerializedName("packadgeid")
    private String packageId;

    @SerializedName("proformanumber")
    private String proformaNumber;

    @SerializedName("proformadate")
    private String proformaDate;

    @SerializedName("packagenetamount")
    private String packageNetAmount;

    @SerializedName("packadgename")
    private String packageName;

    /**
     * Reads the five strings in the order writeToParcel writes them: ID, number, date, net amount,
     * then name. Because every field is a string, a mismatch silently swaps values instead of
     * failing.
     */
    public ProformaItem(Parcel in) {
        packageId = in.readString();
        proformaNumber = in.readString();
        proformaDate = in.readString();
        packageNetAmount = in.readString();
        packageName = in.readString();
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageNetAmount() {
        return packageNetAmount;
    }

    public String getProformaDate() {
        return proformaDate;
    }

    public String getProformaNumber() {
        return proformaNumber;
    }

    @Override
    public String toString() {
        // Labels each value with its JSON key name, not its field name.
        return "ClassPojo [packadgeid = " + packageId + ", proformanumber = " + proformaNumber + ", proformadate = "
                + proformaDate + ", packagenetamount = " + packageNetAmount + ", packadgename = " + packageName + "]";
    }

    public static final Creator<ProformaItem> CREATOR = new Creator() {
        @Override
        public ProformaItem createFromParcel(Parcel in) {
            return new ProformaItem(in);
        }

        @Override
        public ProformaItem[] newArray(int size) {
            return new ProformaItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(proformaNumber);
        dest.writeString(proformaDate);
        dest.writeString(packageNetAmount);
        dest.writeString(packageName);
    }

}
