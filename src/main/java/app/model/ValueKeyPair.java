/*
 * Public string pair whose toString renders a ClassPojo text with Value and Key through
 * ActivityUtils helpers.
 */
package app.model;

import app.util.ActivityUtils;

public class ValueKeyPair {

	public String value;
	public String key;

	@Override
	public String toString() {
		return ActivityUtils.appendTwo(ActivityUtils.newBuilderWith("ClassPojo [Value = ").append(value).append(", Key = "), key, "]");
	}
}
