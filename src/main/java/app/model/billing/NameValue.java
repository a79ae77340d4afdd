/*
 * Holds one name/value pair that Gson fills from the keys value and Name, and parcels both
 * strings. EnquiryResult parcels lists of these through CREATOR.
 */
package app.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NameValue implements Parcelable {

	/**
	 * Reads value before name, mirroring writeToParcel. Reversing the order on only one side would
	 * swap the two fields.
	 */
	public NameValue(Parcel in) {
		this.value= in.readString();
		this.name = in.readString();
	}

	public static final Parcelable.Creator<NameValue> CREATOR = new Parcelable.Creator<NameValue>() {
		@Override
		public NameValue createFromParcel(Parcel in) {
			return new NameValue(in);
		}

		@Override
		public NameValue[] newArray(int size) {
			return new NameValue[size];
		}
	};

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
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.value);
		parcel.writeString(this.name);
	}
}
