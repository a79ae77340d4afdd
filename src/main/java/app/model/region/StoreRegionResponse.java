package app.model.region;

import c.b.c.b0.b_2;

import java.util.ArrayList;

public class StoreRegionResponse{

	@b_2("Status")
	private Integer status;

	@b_2("Message")
	private String message;

	@b_2("storeRegionListAr")
	private ArrayList<String> storeRegionList = null;

	public String getMessage(){
		return message;
	}

	public Integer getStatus(){
		return status;
	}

	/**
	 * Returns null until the list is assigned, so callers must check it before iterating.
	 */
	public ArrayList<String> getStoreRegionList(){
		return storeRegionList;
	}
}
