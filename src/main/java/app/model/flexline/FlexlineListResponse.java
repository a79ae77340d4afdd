package app.model.flexline;

import android.os.Parcel;
import android.os.Parcelable;

import c.b.c.b0.b_2;

import java.util.ArrayList;

public class FlexlineListResponse implements Parcelable{

	@b_2("Status")
	private Integer status;

	@b_2("Message")
	private String message;

	@b_2("availableFlexlinesList")
	private ArrayList<SimDetails> flexlines = null;


	/**
	 * Reads in the order writeToParcel writes: status, message, then the SimDetails list through
	 * its CREATOR. A list written as null comes back as null, not as an empty list.
	 */
	public FlexlineListResponse(Parcel in)
	{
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
		parcel.writeInt(this.status);
		parcel.writeString(this.message);
		parcel.writeTypedList(this.flexlines);
	}
}
