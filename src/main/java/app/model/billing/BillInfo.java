/*
 * Holds one bill entry that Gson fills from the JSON keys named in each @SerializedName, and lets
 * it travel between Android components as a Parcelable. CREATOR rebuilds it through the Parcel
 * constructor, which must read strings in exactly the order writeToParcel writes them.
 * EnquiryResult carries a list of these through that same CREATOR.
 */
package app.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BillInfo implements Parcelable {

	@SerializedName("NME")
	private String payerName;

	@SerializedName("aVSA")
	private String vsa;

	@SerializedName("BillRefNumber")
	private String billRefNumber;

	@SerializedName("NUM")
	private String number;

	@SerializedName("BNM")
	private String bankName;

	@SerializedName("DUE")
	private String dueAmount;

	@SerializedName("PaymentNotes")
	private String paymentNotes;

	/**
	 * Reads seven strings in this order: payerName, number, dueAmount, bankName, vsa, billRefNumber, paymentNotes.
	 * This matches writeToParcel rather than the field declarations. A new field must go at the
	 * same position on both sides.
	 */
	public BillInfo(Parcel in)
	{
		this.payerName = in.readString();
		this.number= in.readString();
		this.dueAmount=in.readString();
		this.bankName=in.readString();
		this.vsa=in.readString();
		this.billRefNumber= in.readString();
		this.paymentNotes= in.readString();
	}

	/**
	 * Android looks up this static field by name to unparcel the class. createFromParcel delegates
	 * to the Parcel constructor, and EnquiryResult passes this creator to createTypedArrayList.
	 */
	public static final Parcelable.Creator<BillInfo> CREATOR = new Parcelable.Creator<BillInfo>() {
		@Override
		public BillInfo createFromParcel(Parcel in) {
			return new BillInfo(in);
		}

		@Override
		public BillInfo[] newArray(int size) {
			return new BillInfo[size];
		}
	};

	public String getBillRefNumber() {
		return billRefNumber;
	}

	public String getDueAmount() {
		return dueAmount;
	}

	public String getPayerName() {
		return payerName;
	}

	public String getNumber() {
		return number;
	}

	public String getPaymentNotes() {
		return paymentNotes;
	}

	public String getVsa() {
		return vsa;
	}

	@Override
	public String toString() {
		return "BIL{" +
				"NME='" + payerName + '\'' +
				", NUM='" + number + '\'' +
				", DUE='" + dueAmount + '\'' +
				", BNM='" + bankName + '\'' +
				", aVSA='" + vsa + '\'' +
				", BillRefNumber='" + billRefNumber + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Seven writeString calls. A null field is written as null and comes back as null from
		// readString, so no default value is substituted on the reading side.
		parcel.writeString(this.payerName);
		parcel.writeString(this.number);
		parcel.writeString(this.dueAmount);
		parcel.writeString(this.bankName);
		parcel.writeString(this.vsa);
		parcel.writeString(this.billRefNumber);
		parcel.writeString(this.paymentNotes);

	}
}
