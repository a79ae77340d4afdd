/*
 * Decodes a reply with a Response status, a Type string and a CardList array, which Gson turns
 * into CardKeyValue pairs. The list getter returns the field itself, null when the array key is
 * missing.
 */
package app.cards.list;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CardList {

    @SerializedName("Response")
    private String response;

    @SerializedName("Type")
    private String type;

    @SerializedName("CardList")
    private ArrayList<CardKeyValue> cardList;

    public ArrayList<CardKeyValue> getCardList() {
        return cardList;
    }

    public String getResponse() {
        return response;
    }

    public String getType() {
        return type;
    }


    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Type = " + type + ", CardList = " + cardList + "]";
    }
}
