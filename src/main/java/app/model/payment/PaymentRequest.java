/*
 * Request body for a payment, built once through the constructor from agent, service, phone,
 * amount and commission strings and a nested CustomerDetails, then serialized by Gson under the
 * annotated keys. toString prints each field under its JSON-style name as RequestPayment text.
 */
package app.model.payment;

import app.util.ActivityUtils;

import com.google.gson.annotations.SerializedName;

public class PaymentRequest {

	@SerializedName("AgentId")
	private String agentId;

	@SerializedName("SecretKey")
	private String secretKey;

	@SerializedName("ServiceId")
	private String serviceId;

	@SerializedName("Phone")
	private String phone;

	@SerializedName("CustomerPhone")
	private String customerPhone;

	@SerializedName("AmountInServiceProvider")
	private String amountInServiceProvider;

	@SerializedName("ActualAmount")
	private String actualAmount;

	@SerializedName("Commission")
	private String commission;

	/**
	 * Gson writes this as a nested JSON object under customerData, using the keys of
	 * CustomerDetails.
	 */
	@SerializedName("customerData")
	private CustomerDetails customerData;

	/**
	 * Amounts and commission arrive as strings; the class neither parses nor checks them, so their
	 * format is set by the caller.
	 */
	public PaymentRequest(String agentId, String secretKey, String serviceId, String phone, String customerPhone, String amountInServiceProvider, String actualAmount, String commission, CustomerDetails customerData) {
		this.agentId = agentId;
		this.secretKey = secretKey;
		this.serviceId = serviceId;
		this.phone = phone;
		this.customerPhone = customerPhone;
		this.amountInServiceProvider = amountInServiceProvider;
		this.actualAmount = actualAmount;
		this.commission = commission;
		this.customerData = customerData;
	}

	@Override
	public String toString() {
		StringBuilder builder = ActivityUtils.newBuilderWith("RequestPayment{");
		builder.append("AgentId='");
		ActivityUtils.appendThree(builder, agentId, '\'', ", SecretKey='");
		ActivityUtils.appendThree(builder, secretKey, '\'', ", ServiceId='");
		ActivityUtils.appendThree(builder, serviceId, '\'', ", Phone='");
		ActivityUtils.appendThree(builder, phone, '\'', ", CustomerPhone='");
		ActivityUtils.appendThree(builder, customerPhone, '\'', ", AmountInServiceProvider='");
		ActivityUtils.appendThree(builder, amountInServiceProvider, '\'', ", ActualAmount='");
		ActivityUtils.appendThree(builder, actualAmount, '\'', ", Commission='");
		ActivityUtils.appendThree(builder, commission, '\'', ", customerData=");
		// customerData is appended unquoted, so its CustomerData text follows the last label
		// directly.
		return builder.append(customerData).append('}').toString();
	}
}
