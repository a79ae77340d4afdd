/*
 * Gson maps a products reply into this class, with a Response status, a Message, a list of Product
 * entries and an AgentSecret under Obj.
 */
package app.model.products;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProductsResponse {
	@SerializedName("Response")
	private String response;

	@SerializedName("Products")
	private ArrayList<Product> products;

	@SerializedName("Message")
	private String message;

	/**
	 * No getter exposes this object; only toString prints it.
	 */
	@SerializedName("Obj")
    private AgentSecret obj;

	public String getMessage() {
		return message;
	}

	public ArrayList<Product> getProducts() {
		return products;
	}

	public String getResponse() {
		return response;
	}

	@Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Products = " + products + ", Message = "
                + message + ", Obj = " + obj + "]";
    }
}
