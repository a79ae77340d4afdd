/*
 * Holds the same pair as ModelBanks: it is set through setters and written by Gson under Id and
 * tooken, with no getters and no toString override.
 */
package app.model.upload;

import com.google.gson.annotations.SerializedName;

public class ModelIdToken {
    @SerializedName("Id")
    private String id;
    @SerializedName("tooken")
    private String token;


    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
