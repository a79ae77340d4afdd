/*
 * Holds one store's id and name, which Gson fills from the storeId and storeNameAr keys. It
 * parcels them, id first, so that StoreListResponse can carry a list of them.
 */
package app.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoreItem implements Parcelable {

	@SerializedName("storeNameAr")
	private String storeName;

	@SerializedName("storeId")
	private Integer storeId;

	public StoreItem(Parcel in)
	{
		// readInt returns a primitive, so storeId is never null after unparcelling. writeToParcel
		// unboxes it, so a null storeId throws NullPointerException there.
		this.storeId= in.readInt();
		this.storeName= in.readString();
	}

	public static final Parcelable.Creator<StoreItem> CREATOR = new Parcelable.Creator<StoreItem>() {
		@Override
		public StoreItem createFromParcel(Parcel in) {
			return new StoreItem(in);
		}

		@Override
		public StoreItem[] newArray(int size) {
			return new StoreItem[size];
		}
	};

	public Integer getStoreId(){
		return storeId;
	}

	public String getStoreName(){
		return storeName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(this.storeId);
		parcel.writeString(this.storeName);
	}
}
