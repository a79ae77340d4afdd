/*
 * Wraps a status code, a message and a list of SimDetails that Gson parses from the
 * availableFlexlinesList key. It parcels all three in that order and hands the list elements to
 * SimDetails.CREATOR.
 */
package app.model.flexline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FlexlineListResponse implements Parcelable{

	@SerializedName("Status")
	private Integer status;

	@SerializedName("Message")
	private String message;

	@SerializedName("availableFlexlinesList")
	private ArrayList<SimDetails> flexlines = null;


	public FlexlineListResponse(Parcel in)
	{
		// readInt gives a primitive that is boxed into status, so after a round trip status is
		// never null.
		this.status = in.readInt();
		this.message = in.readString();
		this.flexlines =in.createTypedArrayList(SimDetails.CREATOR);
	}

	public static final Creator<FlexlineListResponse> CREATOR = new Creator<FlexlineListResponse>() {
		@Override
		public FlexlineListResponse createFromParcel(Parcel in) {
			return new FlexlineListResponse(in);
		}

		@Override
		public FlexlineListResponse[] newArray(int size) {
			return new FlexlineListResponse[size];
		}
	};

	public ArrayList<SimDetails> getFlexlines() {
		return flexlines;
	}

	public String getMessage(){
		return message;
	}

	public Integer getStatus(){
		return status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// status is unboxed here, so a null status throws NullPointerException before anything is
		// written.
		parcel.writeInt(this.status);
		parcel.writeString(this.message);
		parcel.writeTypedList(this.flexlines);
	}
}
