/*
 * Wraps a list of strings that Gson maps to the JSON key Attachments and that Android can pass
 * between components as a Parcelable, with writeToParcel, the Parcel constructor and CREATOR
 * moving the whole list in one step.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Attachments implements Parcelable {

    @SerializedName("Attachments")
    private List<String> attachments;

    public Attachments() {
        this.attachments = null;

    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public Attachments(Parcel in) {
        // Starts from a fresh ArrayList, so an instance rebuilt from a Parcel always holds a list,
        // even where the no-arg constructor leaves it null.
        this.attachments = new ArrayList<>();
        in.readList(attachments, String.class.getClassLoader());

    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(attachments);

    }


    public static final Parcelable.Creator<Attachments> CREATOR = new Parcelable.Creator<Attachments>() {
        public Attachments createFromParcel(Parcel in) {
            return new Attachments(in);
        }

        public Attachments[] newArray(int size) {
            return new Attachments[size];
        }
    };

}
