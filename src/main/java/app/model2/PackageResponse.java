/*
 * Gson model of a service-package reply, mapping the JSON keys Data, Response and Message.
 * toString shows the data list and response but not the message.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackageResponse{

	@SerializedName("Data")
	private ArrayList<ServicePackage> data;

	@SerializedName("Response")
	private String response;

	@SerializedName("Message")
	private String message;

	public ArrayList<ServicePackage> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getResponse() {
		return response;
	}

	@Override
 	public String toString(){
		return 
			"ClassPojo [" +
			"Data = "+data+
			", Response = "+response+"]";
		}
}
