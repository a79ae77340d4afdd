/*
 * One area code entry read from JSON, holding the code and a landlineLength kept as a string; only
 * the code has a getter, and toString prints both as AreaCodesItem text.
 */
package app.model.gov;

import app.util.ActivityUtils;

import com.google.gson.annotations.SerializedName;

public class AreaCodeItem{

	@SerializedName("areaCode")
	private String areaCode;

	@SerializedName("landlineLength")
	private String landlineLength;

	public String getAreaCode() {
		return areaCode;
	}

	@Override
	public String toString() {
		StringBuilder builder = ActivityUtils.newBuilderWith("AreaCodesItem{");
		builder.append("areaCode = '");
		ActivityUtils.appendThree(builder, areaCode, '\'', ",landlineLength = '");
		return builder.append(landlineLength).append('\'').append("}").toString();
	}
}
