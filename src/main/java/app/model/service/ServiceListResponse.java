/*
 * Gson maps the ServiceList JSON array into a list of ServiceEntry objects; if the key is absent,
 * the getter returns null.
 */
package app.model.service;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ServiceListResponse {

	@SerializedName("ServiceList")
	private ArrayList<ServiceEntry> serviceList;

	public ArrayList<ServiceEntry> getServiceList() {
		return serviceList;
	}

	@Override
	public String toString() {
		return "ClassPojo [ServiceList = " + serviceList + "]";
	}
}
