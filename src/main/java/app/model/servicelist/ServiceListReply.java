/*
 * Gson maps the ServiceList JSON array into a list of ServiceLine entries; if the key is absent,
 * the getter returns null.
 */
package app.model.servicelist;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ServiceListReply {

	@SerializedName("ServiceList")
	private ArrayList<ServiceLine> serviceList;

	public ArrayList<ServiceLine> getServiceList() {
		return serviceList;
	}

	@Override
	public String toString() {
		return "ClassPojo [ServiceList = " + serviceList + "]";
	}
}
