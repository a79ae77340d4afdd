/*
 * Customer details for an enquiry (a fiber-landline flag, a selected area and a landline number),
 * serialized by Gson and nested inside EnquiryRequest under customerData; toString renders them as
 * CustomerData text.
 */
package app.model.enquiry;

import app.util.ActivityUtils;

import com.google.gson.annotations.SerializedName;

public class FiberLandlineData {

	@SerializedName("fiberLandline")
	private boolean fiberLandline;

	@SerializedName("selectedArea")
	private String selectedArea;

	@SerializedName("landLineNumber")
	private String landLineNumber;

	public FiberLandlineData(boolean fiberLandline, String selectedArea, String landLineNumber) {
		this.fiberLandline = fiberLandline;
		this.selectedArea = selectedArea;
		this.landLineNumber = landLineNumber;
	}

	@Override
	public String toString() {
		StringBuilder builder = ActivityUtils.newBuilderWith("CustomerData{");
		// The boolean is appended as true or false inside quotes, in the same form as the string
		// fields.
		builder.append("fiberLandline = '").append(fiberLandline).append('\'');
		builder.append(",selectedArea = '");
		ActivityUtils.appendThree(builder, selectedArea, '\'', ",landLineNumber = '");
		return builder.append(landLineNumber).append('\'').append("}").toString();
	}
}
