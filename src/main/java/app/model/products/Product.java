/*
 * Describes one product as received in JSON, with its code, name, description, price and image
 * address all kept as strings and read through getters. Price stays text, so the caller has to
 * parse it before doing any arithmetic.
 */
package app.model.products;

import com.google.gson.annotations.SerializedName;

public class Product {

	@SerializedName("Description")
	private String description;

	@SerializedName("Price")
	private String price;

	@SerializedName("ImgUrl")
	private String imgUrl;

	@SerializedName("Code")
	private String code;

	@SerializedName("Name")
	private String name;

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return "ClassPojo [Description = " + description + ", Price = " + price
				+ ", ImgUrl = " + imgUrl + ", Code = " + code + ", Name = "
				+ name + "]";
	}
}
