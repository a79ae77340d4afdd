/*
 * Holds one Key/Value string pair from JSON, which EnquiryExpenses uses as an invoice detail line,
 * and lets that pair be passed between components as a Parcel.
 */
package app.model.enquiry2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KeyValue implements Parcelable {

	@SerializedName("Value")
	private String value;

	@SerializedName("Key")
	private String key;

	/**
	 * Reads value before key, the order writeToParcel writes them; if only one side were swapped,
	 * the two strings would trade places.
	 */
	public KeyValue(Parcel in) {
		value = in.readString();
		key = in.readString();
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "ClassPojo [Value = " + value + ", Key = " + key + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(value);
		dest.writeString(key);
	}

	public static final Creator<KeyValue> CREATOR = new Creator() {
		@Override
		public KeyValue createFromParcel(Parcel in) {
			return new KeyValue(in);
		}

		@Override
		public KeyValue[] newArray(int size) {
			return new KeyValue[size];
		}
	};
}
