/*
 * Describes one offer as received in JSON, with a title, detail text and an image address string,
 * all read through getters and printed by toString.
 */
package app.model.offers;

import com.google.gson.annotations.SerializedName;

public class OfferItem {
	@SerializedName("Details")
	private String details;

	@SerializedName("Title")
	private String title;

	@SerializedName("ImgUrl")
	private String imgUrl;

	public String getDetails() {
		return details;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return "ClassPojo [Details = " + details + ", Title = " + title
				+ ", ImgUrl = " + imgUrl + "]";
	}
}
