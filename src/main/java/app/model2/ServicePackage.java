/*
 * Gson model of one service package read from Notes, Price, Id and ServicePackageName, all as
 * strings. Notes has no getter.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class ServicePackage{

	@SerializedName("Notes")
	private String notes;

	@SerializedName("Price")
	private String price;

	@SerializedName("Id")
	private String id;

	@SerializedName("ServicePackageName")
	private String servicePackageName;

	public String getId() {
		return id;
	}

	public String getPrice() {
		return price;
	}

	public String getServicePackageName() {
		return servicePackageName;
	}
}
