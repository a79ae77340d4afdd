/*
 * Gson maps an offers reply into this class: a Response status, a Message, an AgentCredentials
 * object under Obj and the list of OfferItem entries.
 */
package app.model.offers;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OffersResponse {

	@SerializedName("Response")
	private String response;

	@SerializedName("Message")
	private String message;

	@SerializedName("Obj")
	private AgentCredentials obj;

	@SerializedName("Offers")
	private ArrayList<OfferItem> offers;

	public String getMessage() {
		return message;
	}

	public ArrayList<OfferItem> getOffers() {
		return offers;
	}

	public String getResponse() {
		return response;
	}

	/**
	 * Appends each part in turn; a null field or list prints as the word null instead of throwing.
	 */
	@Override
	public String toString() {

		return new StringBuilder()
				.append("ClassPojo [Response = ").append(response)
				.append(", Message = ").append(message)
				.append(", obj = ").append(obj)
				.append(", Offers = ").append(offers)
				.append("]")
				.toString();
	}
}
