/*
 * Plain holder pairing a name with an integer count, both set by the constructor.
 */
package app.model;

public class NamedCount {

	public String name;
	public int count;

	public NamedCount(String name, int count) {
		this.name = name;
		this.count = count;
	}
}
