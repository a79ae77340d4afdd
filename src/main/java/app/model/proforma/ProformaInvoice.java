/*
 * Carries a proforma invoice reply that Gson fills from JSON and that can be sent between Android
 * components as a Parcel. It nests one ServiceCostInfo for the cost breakdown and a list of
 * ProformaItem entries for the customer's packages, and each of these is written and read by its
 * own Parcelable code. The Parcel order differs from the declared field order: the two strings
 * come first, then the cost object, then the list.
 */
package app.model.proforma;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProformaInvoice implements Parcelable {

	@SerializedName("Response")
	private String response;

	@SerializedName("InvoiceDetails")
	private ServiceCostInfo invoiceDetails;

	@SerializedName("Message")
	private String message;

	@SerializedName("CustomerDetails")
	private ArrayList<ProformaItem> customerDetails;

	/**
	 * Reads the fields in the same order writeToParcel writes them.
	 */
	public ProformaInvoice(Parcel in) {
		response = in.readString();
		message = in.readString();
		// The class loader lets the nested ServiceCostInfo class be found when it is unmarshalled;
		// a null written by writeParcelable reads back as null.
		invoiceDetails = in.readParcelable(ServiceCostInfo.class.getClassLoader());
		customerDetails = in.createTypedArrayList(ProformaItem.CREATOR);
	}

	public ArrayList<ProformaItem> getCustomerDetails() {
		return customerDetails;
	}

	public ServiceCostInfo getInvoiceDetails() {
		return invoiceDetails;
	}

	public String getMessage() {
		return message;
	}

	public String getResponse() {
		return response;
	}

	@Override
	public String toString() {
		return "ClassPojo [Response = " + response
				+ ", InvoiceDetails = " + invoiceDetails
				+ ", Message = " + message
				+ ", CustomerDetails = " + customerDetails
				+ "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(response);
		dest.writeString(message);
		dest.writeParcelable(invoiceDetails, flags);
		dest.writeTypedList(customerDetails);
	}

	public static final Creator<ProformaInvoice> CREATOR = new Creator() {
		@Override
		public ProformaInvoice createFromParcel(Parcel in) {
			return new ProformaInvoice(in);
		}

		@Override
		public ProformaInvoice[] newArray(int size) {
			return new ProformaInvoice[size];
		}
	};
}
