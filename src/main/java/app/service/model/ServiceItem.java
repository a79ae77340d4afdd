/*
 * Gson model of one service entry read from ServiceName, Id, Url, PivotServiceId and idItem. Only
 * id and name have getters, and toString lists every field except itemId.
 */
package app.service.model;

import com.google.gson.annotations.SerializedName;

public class ServiceItem {

	@SerializedName("ServiceName")
	private String serviceName;

	@SerializedName("Id")
	private int serviceId;

	@SerializedName("Url")
	private String url;

	@SerializedName("PivotServiceId")
	private int pivotServiceId;

	@SerializedName("idItem")
	private int itemId;

	public int getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	@Override
 	public String toString(){
		return 
			"ServiceItem{" + 
			"serviceName='" + serviceName + '\'' + 
			", id=" + serviceId + 
			", url='" + url + '\'' + 
			", PivotServiceId=" + pivotServiceId + 
			"}";
		}
}
