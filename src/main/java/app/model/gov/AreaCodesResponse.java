/*
 * Gson target for a response carrying an integer Status and the list of AreaCodeItem entries under
 * areaCodes, both returned through getters.
 */
package app.model.gov;

import app.util.ActivityUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaCodesResponse{

	@SerializedName("Status")
	private int status;

	@SerializedName("areaCodes")
	private List<AreaCodeItem> areaCodes;

	public List<AreaCodeItem> getAreaCodes() {
		return areaCodes;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		StringBuilder builder = ActivityUtils.newBuilderWith("ResponseGov{");
		builder.append("status = '").append(status).append('\'');
		// The list is appended directly, so each item prints through AreaCodeItem.toString, and a
		// missing list shows as null.
		builder.append(",areaCodes = '").append(areaCodes).append('\'');
        return builder.append("}").toString();
	}
}
