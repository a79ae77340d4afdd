/*
 * Customer data sent inside a PaymentRequest: thirteen fields covering the client, the landline,
 * the chosen rate plan and the router options. All are set once by the constructor and serialized
 * by Gson under their annotated keys. The class has no getters or setters, so its values leave the
 * object through Gson or toString.
 */
package app.model.payment;

import app.util.ActivityUtils;

import com.google.gson.annotations.SerializedName;

public class CustomerDetails {

	@SerializedName("address")
	private String address;

	@SerializedName("clientFullName")
	private String clientFullName;

	@SerializedName("fiberLandline")
	private boolean fiberLandline;

	@SerializedName("ratePlanId")
	private String ratePlanId;

	@SerializedName("dealerOtherInfo")
	private String dealerOtherInfo;

	@SerializedName("routerPickupOption")
	private boolean routerPickupOption;

	@SerializedName("landLineOwnerName")
	private String landLineOwnerName;

	@SerializedName("selectedArea")
	private String selectedArea;

	@SerializedName("additionalContactNumber")
	private String additionalContactNumber;

	/**
	 * Mobile_msisdn is the only key in this class with an underscore and a capital letter, while
	 * the Java field name uses camel case.
	 */
	@SerializedName("Mobile_msisdn")
	private String mobileMsisdn;

	@SerializedName("nationalId")
	private String nationalId;

	@SerializedName("routerPayment")
	private String routerPayment;

	@SerializedName("landLineNumber")
	private String landLineNumber;

	/**
	 * Arguments are positional, two booleans and eleven strings, many of them adjacent, so
	 * swapping two string arguments still compiles and sends the values under the wrong keys.
	 */
	public CustomerDetails(String address, String clientFullName, boolean fiberLandline, String ratePlanId, String dealerOtherInfo, boolean routerPickupOption, String landLineOwnerName, String selectedArea, String additionalContactNumber, String mobileMsisdn, String nationalId, String routerPayment, String landLineNumber) {
		this.address = address;
		this.clientFullName = clientFullName;
		this.fiberLandline = fiberLandline;
		this.ratePlanId = ratePlanId;
		this.dealerOtherInfo = dealerOtherInfo;
		this.routerPickupOption = routerPickupOption;
		this.landLineOwnerName = landLineOwnerName;
		this.selectedArea = selectedArea;
		this.additionalContactNumber = additionalContactNumber;
		this.mobileMsisdn = mobileMsisdn;
		this.nationalId = nationalId;
		this.routerPayment = routerPayment;
		this.landLineNumber = landLineNumber;
	}

	@Override
	public String toString() {
		// Uses the same CustomerData header as FiberLandlineData, so text from the two classes
		// starts alike.
		StringBuilder builder = ActivityUtils.newBuilderWith("CustomerData{");
		builder.append("address = '");
		ActivityUtils.appendThree(builder, address, '\'', ",clientFullName = '");
		ActivityUtils.appendThree(builder, clientFullName, '\'', ",fiberLandline = '");
		builder.append(fiberLandline).append('\'');
		builder.append(",ratePlanId = '");
		ActivityUtils.appendThree(builder, ratePlanId, '\'', ",dealerOtherInfo = '");
		ActivityUtils.appendThree(builder, dealerOtherInfo, '\'', ",routerPickupOption = '");
		builder.append(routerPickupOption).append('\'');
		builder.append(",landLineOwnerName = '");
		ActivityUtils.appendThree(builder, landLineOwnerName, '\'', ",selectedArea = '");
		ActivityUtils.appendThree(builder, selectedArea, '\'', ",additionalContactNumber = '");
		// The label written here is lowercase mobile_msisdn, which differs from the JSON key
		// Mobile_msisdn.
		ActivityUtils.appendThree(builder, additionalContactNumber, '\'', ",mobile_msisdn = '");
		ActivityUtils.appendThree(builder, mobileMsisdn, '\'', ",nationalId = '");
		ActivityUtils.appendThree(builder, nationalId, '\'', ",routerPayment = '");
		ActivityUtils.appendThree(builder, routerPayment, '\'', ",landLineNumber = '");
		return builder.append(landLineNumber).append('\'').append("}").toString();
	}
}
