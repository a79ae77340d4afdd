/*
 * Holds a bill reply that Gson fills from the JSON keys Response, Message and BillNumber; the
 * values can only be read, through the getters.
 */
package app.model.enquiry2;

import com.google.gson.annotations.SerializedName;

public class BillInfo {

	@SerializedName("Response")
	private String response;

	@SerializedName("Message")
	private String message;

	@SerializedName("BillNumber")
	private String billNumber;

	public String getBillNumber() {
		return billNumber;
	}

	public String getMessage() {
		return message;
	}

	public String getResponse() {
		return response;
	}
}
