/*
 * Decodes a reply listing services: the List array becomes GeneralService objects, next to
 * Response and Message strings. Message has no getter and appears only in toString, and getList
 * returns null when the key is missing.
 */
package app.services;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class GeneralServicesList {
    @SerializedName("Response")
    private String response;

    @SerializedName("Message")
    private String message;

    @SerializedName("List")
    private ArrayList<GeneralService> list;

    public ArrayList<GeneralService> getList() {
        return list;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // Elements print through GeneralService's toString.
        return "GeneralServicesList{" +
                "Response='" + response + '\'' +
                ", Message='" + message + '\'' +
                ", List=" + list +
                '}';
    }
}
