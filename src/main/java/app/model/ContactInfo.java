/*
 * Holds one contact entry (id, address and description) mapped to the JSON keys Id, Address and
 * Description for Gson; the id can be set but has no getter here.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ContactInfo {

	@SerializedName("Id")
	private String id;

	@SerializedName("Address")
	private String address;

	@SerializedName("Description")
	private String description;



	public String getAddress() {
		return this.address;
	}

	public String getDescription() {
		return this.description;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}


}
