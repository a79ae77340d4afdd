/*
 * Holds one line's msisdn and simSerial, which Gson fills from keys of the same names. It parcels
 * them so that FlexlineListResponse can carry a list of them.
 */
package app.model.flexline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SimDetails  implements Parcelable {
    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("simSerial")
    private String simSerial;


    /**
     * Reads msisdn and then simSerial, the order in which writeToParcel writes them. Either may be
     * null, since writeString and readString carry null through.
     */
    public SimDetails(Parcel in)
    {
        this.msisdn = in.readString();
        this.simSerial = in.readString();
    }

    public static final Creator<SimDetails> CREATOR = new Creator<SimDetails>() {
        @Override
        public SimDetails createFromParcel(Parcel in) {
            return new SimDetails(in);
        }

        @Override
        public SimDetails[] newArray(int size) {
            return new SimDetails[size];
        }
    };

    public String getMsisdn() {
        return msisdn;
    }

    public String getSimSerial() {
        return simSerial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.msisdn);
        parcel.writeString(this.simSerial);
    }
}
