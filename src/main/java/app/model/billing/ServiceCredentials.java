/*
 * Holds the nested Obj block of an EnquiryResult: seven strings that Gson fills from the keys in
 * each @SerializedName. It parcels them so that EnquiryResult can carry it through writeParcelable
 * and readParcelable. The Parcel constructor and writeToParcel share one fixed order, starting
 * with secretKey, that differs from the declaration order.
 */
package app.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceCredentials implements Parcelable{

	@SerializedName("Username")
	private String username;

	@SerializedName("Phone")
	private String phone;

	@SerializedName("AgentId")
	private String agentId;

	@SerializedName("SecretKey")
	private String secretKey;

	@SerializedName("ServiceId")
	private String serviceId;

	/**
	 * Because this is a String field, Gson stores the JSON value as text, so a JSON true arrives
	 * as the string "true" rather than a boolean.
	 */
	@SerializedName("IsRequestFromSubSystem")
	private String isRequestFromSubSystem;

	@SerializedName("customerPhone")
	private String customerPhone;

	public ServiceCredentials(Parcel in) {
		// Same order as writeToParcel: secretKey, customerPhone, username, phone,
		// isRequestFromSubSystem, agentId, serviceId.
		this.secretKey= in.readString();
		this.customerPhone= in.readString();
		this.username= in.readString();
		this.phone= in.readString();
		this.isRequestFromSubSystem= in.readString();
		this.agentId= in.readString();
		this.serviceId=in.readString();
	}

	public static final Parcelable.Creator<ServiceCredentials> CREATOR = new Parcelable.Creator<ServiceCredentials>() {
		@Override
		public ServiceCredentials createFromParcel(Parcel in) {
			return new ServiceCredentials(in);
		}

		@Override
		public ServiceCredentials[] newArray(int size) {
			return new ServiceCredentials[size];
		}
	};


	@Override
	public String toString(){
		return "ClassPojo [SecretKey = "+secretKey+", customerPhone = "+customerPhone+", Username = "+username+", " +
				"Phone = "+phone+", IsRequestFromSubSystem = "+isRequestFromSubSystem+", AgentId = "+agentId+", " +
				"ServiceId = "+serviceId+"]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.secretKey);
		parcel.writeString(this.customerPhone);
		parcel.writeString(this.username);
		parcel.writeString(this.phone);
		parcel.writeString(this.isRequestFromSubSystem);
		parcel.writeString(this.agentId);
		parcel.writeString(this.serviceId);
	}
}
