/*
 * Request body for an enquiry, filled once through the constructor and serialized by Gson, with
 * the customer details nested as a FiberLandlineData object under customerData. The class has no
 * setters. toString builds a readable RequestEnquiry text from every field through ActivityUtils
 * helpers.
 */
package app.model.enquiry;

import app.util.ActivityUtils;

import com.google.gson.annotations.SerializedName;

public class EnquiryRequest {

	@SerializedName("CustomerPhone")
	private String customerPhone;

	@SerializedName("SecretKey")
	private String secretKey;

	@SerializedName("Phone")
	private String phone;

	@SerializedName("customerData")
	private FiberLandlineData customerData;

	@SerializedName("AgentId")
	private String agentId;

	@SerializedName("ServiceId")
	private String serviceId;

	public EnquiryRequest(String customerPhone, String secretKey, String phone, FiberLandlineData customerData, String agentId, String serviceId) {
		this.customerPhone = customerPhone;
		this.secretKey = secretKey;
		this.phone = phone;
		this.customerData = customerData;
		this.agentId = agentId;
		this.serviceId = serviceId;
	}

	@Override
	public String toString() {
		StringBuilder builder = ActivityUtils.newBuilderWith("RequestEnquiry{");
		builder.append("customerPhone = '");
		ActivityUtils.appendThree(builder, customerPhone, '\'', ",secretKey = '");
		ActivityUtils.appendThree(builder, secretKey, '\'', ",phone = '");
		ActivityUtils.appendThree(builder, phone, '\'', ",customerData = '");
		// customerData is appended directly, so its own toString supplies the nested CustomerData
		// text; a null customerData prints as null.
		builder.append(customerData).append('\'');
		builder.append(",agentId = '");
		ActivityUtils.appendThree(builder, agentId, '\'', ",serviceId = '");
		return builder.append(serviceId).append('\'').append("}").toString();
	}
}
