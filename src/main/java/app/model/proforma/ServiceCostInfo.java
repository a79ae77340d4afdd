/*
 * Holds the cost breakdown of a proforma invoice: service cost, provider amount, commission and
 * end-user payment as strings, plus a balance-payable flag. Gson fills it from JSON, and
 * ProformaInvoice nests it in its own Parcel. EnquiryExpenses carries the same five fields, but
 * keeps them flat instead of in a nested object.
 */
package app.model.proforma;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceCostInfo implements Parcelable {

	@SerializedName("ServiceCost")
	private String serviceCost;

	@SerializedName("AmountInServiceProvider")
	private String amountInServiceProvider;

	@SerializedName("Commission")
	private String commission;

	@SerializedName("EndUserPay")
	private String endUserPay;

	@SerializedName("BalancePayable")
	private boolean balancePayable;

	/**
	 * Reads the four strings and then the flag byte, in the order writeToParcel writes them.
	 */
	public ServiceCostInfo(Parcel in) {
		serviceCost = in.readString();
		amountInServiceProvider = in.readString();
		commission = in.readString();
		endUserPay = in.readString();
		balancePayable = in.readByte() != 0;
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

	public String getServiceCost() {
		return serviceCost;
	}

	@Override
	public String toString() {
		return "ClassPojo [ServiceCost = " + serviceCost
				+ ", AmountInServiceProvider = " + amountInServiceProvider
				+ ", Commission = " + commission + ", EndUserPay = " + endUserPay
				+ ", BalancePayable = " + balancePayable + "]";
	}

	public static final Creator<ServiceCostInfo> CREATOR = new Creator() {
		@Override
		public ServiceCostInfo createFromParcel(Parcel in) {
			return new ServiceCostInfo(in);
		}

		@Override
		public ServiceCostInfo[] newArray(int size) {
			return new ServiceCostInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serviceCost);
		dest.writeString(amountInServiceProvider);
		dest.writeString(commission);
		dest.writeString(endUserPay);
		// The flag takes one byte: for example, balancePayable true writes 1, and the constructor
		// reads it back as true because 1 != 0.
		dest.writeByte((byte) (balancePayable ? 1 : 0));
	}
}
