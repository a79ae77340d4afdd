/*
 * A user's profile as Gson decodes it from short lowercase JSON keys: mob, namear, namen, email
 * and status. Every field is a String that stays null when its key is absent, and each annotation
 * must keep the exact key spelling to be filled.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

public class ModelUserData {

    @SerializedName("mob")
    private String mob;
    @SerializedName("namear")
    private String namear;
    @SerializedName("namen")
    private String namen;
    @SerializedName("email")
    private String email;
    @SerializedName("status")
    private String status;


    public String getEmail() {
        return email;
    }

    public String getMob() {
        return mob;
    }

    public String getNamen() {
        return namen;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Prints all five fields, namear included.
     */
    @Override
    public String toString() {
        return "ModelUserData{" +
                "mob='" + mob + '\'' +
                ", namear='" + namear + '\'' +
                ", namen='" + namen + '\'' +
                ", email='" + email + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
