/*
 * Gson-mapped public string pair using the capitalized JSON keys Key and Value.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class KeyValue {

	@SerializedName("Key")
	public String key;

	@SerializedName("Value")
	public String value;



}
