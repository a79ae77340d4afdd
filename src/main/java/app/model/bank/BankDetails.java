/*
 * One bank entry as Gson decodes it: a name string and an int ID, where a missing ID reads as 0.
 */
package app.model.bank;

import com.google.gson.annotations.SerializedName;

public class BankDetails {
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("ID")
    private int id;

    public String getBankName() {
        return bankName;
    }

    public int getId() {
        return id;
    }

}
