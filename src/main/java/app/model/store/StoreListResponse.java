/*
 * Wraps a status, a message and a list of StoreItem that Gson parses from the storesListAr key. It
 * parcels them in that order and hands each list element to StoreItem.
 */
package app.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoreListResponse implements Parcelable{

	@SerializedName("Status")
	private Integer status;

	@SerializedName("Message")
	private String message;

	@SerializedName("storesListAr")
	private ArrayList<StoreItem> stores = null;

	public StoreListResponse(Parcel in)
	{
		this.status= in.readInt();
		this.message= in.readString();
		// writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
		// null. As a result, a null list and an empty list each survive the round trip as they
		// were.
		this.stores= in.createTypedArrayList(StoreItem.CREATOR);
	}

	public static final Parcelable.Creator<StoreListResponse> CREATOR = new Parcelable.Creator<StoreListResponse>() {
		@Override
		public StoreListResponse createFromParcel(Parcel in) {
			return new StoreListResponse(in);
		}

		@Override
		public StoreListResponse[] newArray(int size) {
			return new StoreListResponse[size];
		}
	};

	public String getMessage(){
		return message;
	}

	public Integer getStatus(){
		return status;
	}

	public ArrayList<StoreItem> getStores(){
		return stores;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(this.status);
		parcel.writeString(this.message);
		parcel.writeTypedList(this.stores);
	}
}
