/*
 * Gson model of a reply holding a ServiceItem list under Service and an integer Status, which has
 * no getter.
 */
package app.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceResponse{

	@SerializedName("Service")
	private List<ServiceItem> services;

	@SerializedName("Status")
	private int status;

	public List<ServiceItem> getServices() {
		return services;
	}
}
