/*
 * Wraps the UniversityList JSON array, which Gson decodes element by element into
 * UniversityListItem objects using the List type argument. The getter returns that list itself, or
 * null if the key is absent.
 */
package app.model.university;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResponseUniversityList {
    @SerializedName("UniversityList")
    private List<UniversityListItem> universityList;

    public List<UniversityListItem> getUniversityList() {
        return universityList;
    }


    @Override
    public String toString() {
        return "ResponseUniversityList{" +
                "universityList = '" + universityList + '\'' +
                "}";
    }
}
