/*
 * Holds a status, a message and a list of region-name strings that Gson fills from the JSON. The
 * class is not Parcelable, and the list stays null when its key is absent.
 */
package app.model.region;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoreRegionResponse{

	@SerializedName("Status")
	private Integer status;

	@SerializedName("Message")
	private String message;

	@SerializedName("storeRegionListAr")
	private ArrayList<String> storeRegionList = null;

	public String getMessage(){
		return message;
	}

	public Integer getStatus(){
		return status;
	}

	public ArrayList<String> getStoreRegionList(){
		return storeRegionList;
	}
}
