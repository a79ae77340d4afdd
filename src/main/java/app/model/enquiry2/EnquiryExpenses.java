/*
 * Carries an expense enquiry reply that Gson fills from JSON and that Android can pass between
 * components as a Parcel. The Parcel constructor and writeToParcel must handle the nine fields in
 * the same order, because a Parcel holds no field names. The nested KeyValue list and the
 * ServiceCredentials object are written and read through their own Parcelable code. Amounts stay
 * as strings exactly as received, so callers must parse them before any arithmetic.
 */
package app.model.enquiry2;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.billing.ServiceCredentials;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EnquiryExpenses implements Parcelable {

	@SerializedName("Response")
	private String response;

	@SerializedName("ServiceCost")
	private String serviceCost;

	@SerializedName("Message")
	private String message;

	@SerializedName("AmountInServiceProvider")
	private String amountInServiceProvider;

	@SerializedName("Commission")
	private String commission;

	@SerializedName("EndUserPay")
	private String endUserPay;

	@SerializedName("BalancePayable")
	private boolean balancePayable;

	@SerializedName("InvoiceDetails")
	private ArrayList<KeyValue> invoiceDetails;

	@SerializedName("Obj")
	private ServiceCredentials obj;

	/**
	 * Reads the fields back in the exact order writeToParcel wrote them; adding, removing or
	 * reordering a field on one side but not the other shifts every later read.
	 */
	public EnquiryExpenses(Parcel in) {
		response = in.readString();
		serviceCost = in.readString();
		message = in.readString();
		amountInServiceProvider = in.readString();
		commission = in.readString();
		endUserPay = in.readString();
		// The boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
		// back as true.
		balancePayable = in.readByte() != 0;
		// Rebuilds the list through KeyValue.CREATOR, which matches the writeTypedList call on the
		// write side.
		invoiceDetails = in.createTypedArrayList(KeyValue.CREATOR);
		// Passes the ServiceCredentials class loader so the nested Parcelable class can be found
		// when it is unmarshalled.
		obj = in.readParcelable(ServiceCredentials.class.getClassLoader());
	}

	public String getAmountInServiceProvider() {
		return amountInServiceProvider;
	}

	public boolean getBalancePayable() {
		return balancePayable;
	}

	public String getCommission() {
		return commission;
	}

	public String getEndUserPay() {
		return endUserPay;
	}

	public ArrayList<KeyValue> getInvoiceDetails() {
		return invoiceDetails;
	}

	public String getMessage() {
		return message;
	}

	public String getResponse() {
		return response;
	}

	public String getServiceCost() {
		return serviceCost;
	}

	@Override
	public String toString() {
		return "ModelEnquiryExpenses{" +
				"Response='" + response + '\'' +
				", ServiceCost='" + serviceCost + '\'' +
				", Message='" + message + '\'' +
				", AmountInServiceProvider='" + amountInServiceProvider + '\'' +
				", Commission='" + commission + '\'' +
				", EndUserPay='" + endUserPay + '\'' +
				", BalancePayable='" + balancePayable + '\'' +
				", InvoiceDetails=" + invoiceDetails +
				", Obj=" + obj +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(response);
		dest.writeString(serviceCost);
		dest.writeString(message);
		dest.writeString(amountInServiceProvider);
		dest.writeString(commission);
		dest.writeString(endUserPay);
		dest.writeByte((byte) (balancePayable ? 1 : 0));
		dest.writeTypedList(invoiceDetails);
		dest.writeParcelable(obj, flags);
	}

	public static final Creator<EnquiryExpenses> CREATOR = new Creator() {
		@Override
		public EnquiryExpenses createFromParcel(Parcel in) {
			return new EnquiryExpenses(in);
		}

		@Override
		public EnquiryExpenses[] newArray(int size) {
			return new EnquiryExpenses[size];
		}
	};
}
