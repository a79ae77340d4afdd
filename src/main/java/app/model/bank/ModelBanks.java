/*
 * Built through setters rather than read back from JSON. Gson writes the fields under the keys
 * tooken and Id, and with its default settings it leaves out any field still null.
 */
package app.model.bank;

import com.google.gson.annotations.SerializedName;

public class ModelBanks {
    @SerializedName("tooken")
    private String token;
    @SerializedName("Id")
    private String id;


    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }


    @Override
    public String toString() {
        return "ModelBanks{" +
                "tooken = '" + token + '\'' +
                ",id = '" + id + '\'' +
                "}";
    }
}
