/*
 * Holds the result of an enquiry as Gson parses it from the keys in each @SerializedName,
 * including a nested ServiceCredentials, a list of NameValue pairs and a list of BillInfo entries,
 * and passes it between Android components as a Parcelable. writeToParcel emits the scalar fields,
 * then hands obj to ServiceCredentials and each list element to NameValue or BillInfo, and the
 * Parcel constructor reads them back in that same sequence. The two booleans go through the parcel
 * as single bytes. Each nested type keeps its own read/write order, so a change there must match
 * on both of its sides as well.
 */
package app.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EnquiryResult implements Parcelable {

	@SerializedName("Message")
	private String message;

	@SerializedName("InvoiceIsPending")
	private boolean invoiceIsPending;

	@SerializedName("Commission")
	private String commission;

	/**
	 * The JSON key is spelled LasttCredit, and Gson binds this field only to that exact key.
	 */
	@SerializedName("LasttCredit")
	private String lastCredit;

	@SerializedName("NewServiceId")
	private String newServiceId;

	@SerializedName("Response")
	private String response;

	@SerializedName("ServiceCost")
	private String serviceCost;

	@SerializedName("WillBeDeducted")
	private String willBeDeducted;

	@SerializedName("AmountInServiceProvider")
	private String amountInServiceProvider;

	@SerializedName("EndUserPay")
	private String endUserPay;

	@SerializedName("NoteTheDateOfPayment")
	private String paymentDateNote;

	@SerializedName("To")
	private String to;

	@SerializedName("From")
	private String from;

	@SerializedName("BalancePayable")
	private boolean balancePayable;

	@SerializedName("ServiceType")
	private String serviceType;

	@SerializedName("ProgramName")
	private String programName;

	@SerializedName("Description")
	private String description;

	/**
	 * Gson builds this nested object from the Obj JSON object, and the parcel stores it together
	 * with its class name through writeParcelable.
	 */
	@SerializedName("Obj")
	private ServiceCredentials obj;

	@SerializedName("Notes")
	private String notes;

	@SerializedName("DynamicList")
	private ArrayList<NameValue> dynamicList;

	@SerializedName("CPRID")
	private String cprid;

	@SerializedName("CustomerName")
	private String customerName;

	@SerializedName("BIL")
	private ArrayList<BillInfo> bils;


	/**
	 * Reads fields in the order writeToParcel writes them, which differs from the declaration
	 * order (customerName comes right after amountInServiceProvider). A single mismatch shifts
	 * every later read onto the wrong field.
	 */
	public EnquiryResult(Parcel in)
	{
	    this.message = in.readString();
	    // The boolean is written as a byte of 1 or 0, and any non-zero byte reads back as true.
	    this.invoiceIsPending = (in.readByte()!=0);
	    this.commission = in.readString();
	    this.lastCredit = in.readString();
	    this.newServiceId = in.readString();
	    this.response= in.readString();
	    this.serviceCost = in.readString();
	    this.willBeDeducted = in.readString();
	    this.amountInServiceProvider= in.readString();
	    this.customerName = in.readString();
	    this.endUserPay= in.readString();
	    this.paymentDateNote= in.readString();
	    this.to= in.readString();
	    this.from=in.readString();
	    this.balancePayable= (in.readByte()!=0);
	    this.serviceType= in.readString();
	    this.programName= in.readString();
	    this.description= in.readString();
		// The class loader lets the Parcel load ServiceCredentials by the class name that
		// writeParcelable stored. A null obj round-trips as null.
		this.obj= in.readParcelable(ServiceCredentials.class.getClassLoader());
	    this.notes= in.readString();
		// Uses NameValue.CREATOR for each element. A null list is written by writeTypedList as a
		// -1 count and comes back as null, while an empty list comes back empty.
		this.dynamicList=in.createTypedArrayList(NameValue.CREATOR);
		this.cprid =in.readString();
		this.bils=in.createTypedArrayList(BillInfo.CREATOR);
	}

	/**
	 * The class declares only the Parcel constructor, so instances come either from this creator
	 * or from Gson.
	 */
	public static final Parcelable.Creator<EnquiryResult> CREATOR = new Parcelable.Creator<EnquiryResult>() {
		@Override
		public EnquiryResult createFromParcel(Parcel in) {
			return new EnquiryResult(in);
		}

		@Override
		public EnquiryResult[] newArray(int size) {
			return new EnquiryResult[size];
		}
	};

	public String getAmountInServiceProvider() {
		return amountInServiceProvider;
	}

	public boolean isBalancePayable() {
		return balancePayable;
	}

	public ArrayList<BillInfo> getBils() {
		return bils;
	}

	public String getCprid() {
		return cprid;
	}

	public String getCommission() {
		return commission;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<NameValue> getDynamicList() {
		return dynamicList;
	}

	public String getEndUserPay() {
		return endUserPay;
	}

	public String getFrom() {
		return from;
	}

	public boolean isInvoiceIsPending() {
		return invoiceIsPending;
	}

	public String getMessage(){
		return message;
	}

	public String getNewServiceId() {
		return newServiceId;
	}

	public String getPaymentDateNote() {
		return paymentDateNote;
	}

	public String getProgramName() {
		return programName;
	}

	public String getResponse() {
		return response;
	}

	public String getServiceCost() {
		return serviceCost;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getTo() {
		return to;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "ModelEnquiry{" +
				"Message='" + message + '\'' +
				", InvoiceIsPending=" + invoiceIsPending +
				", Commission='" + commission + '\'' +
				", LasttCredit='" + lastCredit + '\'' +
				", NewServiceId='" + newServiceId + '\'' +
				", Response='" + response + '\'' +
				", ServiceCost='" + serviceCost + '\'' +
				", WillBeDeducted='" + willBeDeducted + '\'' +
				", AmountInServiceProvider='" + amountInServiceProvider + '\'' +
				", CustomerName='" + customerName + '\'' +
				", EndUserPay='" + endUserPay + '\'' +
				", NoteTheDateOfPayment='" + paymentDateNote + '\'' +
				", To='" + to + '\'' +
				", From='" + from + '\'' +
				", BalancePayable=" + balancePayable +
				", ServiceType='" + serviceType + '\'' +
				", ProgramName='" + programName + '\'' +
				", Description='" + description + '\'' +
				", Obj=" + obj +
				", Notes='" + notes + '\'' +
				", dynamicList=" + dynamicList +
				", CPRID='" + cprid + '\'' +
				", bils=" + bils +
				'}';
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.message);
		parcel.writeByte((byte) (this.invoiceIsPending ? 1:0));
		parcel.writeString(this.commission);
		parcel.writeString(this.lastCredit);
		parcel.writeString(this.newServiceId);
		parcel.writeString(this.response);
		parcel.writeString(this.serviceCost);
		parcel.writeString(this.willBeDeducted);
		parcel.writeString(this.amountInServiceProvider);
		parcel.writeString(this.customerName);
		parcel.writeString(this.endUserPay);
		parcel.writeString(this.paymentDateNote);
		parcel.writeString(this.to);
		parcel.writeString(this.from);
		parcel.writeByte((byte) (this.balancePayable ? 1: 0));
		parcel.writeString(this.serviceType);
		parcel.writeString(this.programName);
		parcel.writeString(this.description);
		// Passes the flags on to ServiceCredentials.writeToParcel.
		parcel.writeParcelable(this.obj,i);
		parcel.writeString(this.notes);
		// writeTypedList writes a count and then each element through its own writeToParcel,
		// without class names, so the reader must name the element type through its CREATOR.
		parcel.writeTypedList(this.dynamicList);
		parcel.writeString(this.cprid);
		parcel.writeTypedList(this.bils);
	}
}
