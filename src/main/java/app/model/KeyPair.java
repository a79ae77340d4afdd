/*
 * A Gson-mapped pair of strings read from the lowercase JSON keys key and value, with plain
 * getters and setters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class KeyPair {

	@SerializedName("value")
	private String value;

	@SerializedName("key")
	private String key;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
