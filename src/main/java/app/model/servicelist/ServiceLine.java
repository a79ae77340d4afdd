/*
 * Holds one line from JSON with Amount, Value and Key strings; Amount has no getter, so only
 * toString shows it.
 */
package app.model.servicelist;

import com.google.gson.annotations.SerializedName;

public class ServiceLine {

	@SerializedName("Amount")
	private String amount;

	@SerializedName("Value")
	private String value;

	@SerializedName("Key")
	private String key;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "ClassPojo [Amount = " + amount + ", Value = " + value
				+ ", Key = " + key + "]";
	}
}
