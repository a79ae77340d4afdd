// Backend replacement: a stand-in for the real server, used by tests and the start command (see the class comment).
package backend;

import backend.Backend.Req;
import backend.Store.Item;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static backend.Backend.AGENT_NOT_FOUND;
import static backend.Backend.KEY_ERROR;
import static backend.Backend.error;
import static backend.Backend.map;

/**
 * Backend replacement (stand-in for the real server): list routes. Service codes, bill companies
 * per category, charge plans and card types per company (the catalogue), ADSL packages, area
 * codes and line types, universities, products, stores, regions and flex lines, and offer photos.
 */
final class ListRoutes {

    private ListRoutes() {
    }

    /** A 1x1 PNG served for offer photos. */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static void register(Backend b) {
        b.on("GET", "/api/Services/GetAllOurServices", r -> map("Service", r.d.list("serviceCodes"), "Status", 200));
        b.on("GET", "/api/Vodafone/GetareaCodes", r -> map("Status", 200, "areaCodes", r.d.list("areaCodes")));
        b.on("GET", "/api/Vodafone/LineType", r -> map("Status", 200, "LineType", r.d.list("lineTypes")));
        b.on("GET", "/api/Vodafone/routerPayment", r -> map("Status", 200, "routerPayment", r.d.list("routerPayment")));
        b.on("GET", "/api/Vodafone/GetPackages", r -> map("Status", 200, "VodafonePackages", r.d.list("vodafonePackages")));
        b.on("POST", "/api/Vodafone/getRegion", r -> {
            if (r.d.auth(r.f("Id"), r.f("tooken")) == null) return map("Status", 401, "Message", KEY_ERROR);
            List<String> regions = new ArrayList<>();
            for (JsonElement e : r.d.list("stores")) {
                String region = e.getAsJsonObject().get("region").getAsString();
                if (!regions.contains(region)) regions.add(region);
            }
            return map("Status", 200, "Message", "", "storeRegionListAr", regions);
        });
        b.on("POST", "/api/Vodafone/getStoresByRegion", r -> {
            if (r.d.auth(r.f("Id"), r.f("tooken")) == null) return map("Status", 401, "Message", KEY_ERROR);
            List<Object> stores = new ArrayList<>();
            for (JsonElement e : r.d.list("stores")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("region").getAsString().equals(r.f("selectedStoreRegion"))) {
                    stores.add(map("storeNameAr", s.get("storeNameAr").getAsString(), "storeId", s.get("storeId").getAsInt()));
                }
            }
            return map("Status", 200, "Message", "", "storesListAr", stores);
        });
        b.on("POST", "/api/Vodafone/getAvailableFlexlines", r -> {
            if (r.d.auth(r.f("Id"), r.f("tooken")) == null) return map("Status", 401, "Message", KEY_ERROR);
            List<Object> lines = new ArrayList<>();
            for (JsonElement e : r.d.list("flexlines")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("storeId").getAsString().equals(r.f("storeId"))) {
                    lines.add(map("msisdn", l.get("msisdn").getAsString(), "simSerial", l.get("simSerial").getAsString()));
                }
            }
            return map("Status", 200, "Message", "", "availableFlexlinesList", lines);
        });
        b.on("GET", "/api/InqueryMobServices/service/{billsID}/GetListOfBills/{token}/{userID}",
                r -> companies(r, r.v("billsID")));
        b.on("GET", "/api/InqueryMobServices/GetListOfElectricityBills/{token}/{userID}", r -> companies(r, "electricity"));
        b.on("GET", "/api/InqueryServices/GetTeDataPackages/{token}/{userID}/{gov}/{phone}", r -> {
            if (r.d.auth(r.v("userID"), r.v("token")) == null) return error(KEY_ERROR);
            List<Object> list = new ArrayList<>();
            for (Item i : r.d.catalog) if (i.company.equals("TeData")) list.add(map("Name", i.Value, "value", i.Key));
            return map("Response", "Success", "Message", "", "Packages", list);
        });
        b.on("GET", "/api/InqueryMobServices/Mard/Vodafone/CardType", r -> items(r, "Vodafone", r.f("ServiceId")));
        b.on("GET", "/api/InqueryMobServices/Mard/{company}/ServiceList", r -> items(r, r.v("company"), ""));
        b.on("GET", "/api/InqueryMobServices/Mard/{typeCompany}/{typeService}/ServiceList",
                r -> items(r, r.v("typeCompany"), r.v("typeService")));
        b.on("GET", "/api/InqueryMobServices/GetOnlinePaymentsServicesList/{ServiceID}", r -> items(r, "Online", r.v("ServiceID")));
        b.on("GET", "/api/InqueryMobServices/University/GetList", r -> map("UniversityList", r.d.list("universities")));
        b.on("GET", "/api/GetServicePackagesInServicProvider/{speedID}/{userID}/{token}", r -> {
            if (r.d.auth(r.v("userID"), r.v("token")) == null) return error(KEY_ERROR);
            JsonArray list = new JsonArray();
            for (JsonElement e : r.d.list("servicePackages")) {
                if (e.getAsJsonObject().get("ProviderId").getAsString().equals(r.v("speedID"))) list.add(e);
            }
            return map("Response", "Success", "Message", "", "Data", list);
        });
        b.on("POST", "/api/Products/GetAll", r -> {
            Store.Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
            if (a == null) return error(AGENT_NOT_FOUND);
            return map("Response", "Success", "Message", "", "Products", r.d.list("products"),
                    "Obj", map("SecretKey", a.token, "AgentId", a.centerId));
        });
        b.on("GET", "/DepositsPhoto/{name}", r -> new Backend.Reply(200, PHOTO, "image/png"));
    }

    /** The bill companies of one category (GeneralServicesList). */
    private static Object companies(Req r, String category) {
        if (r.d.auth(r.v("userID"), r.v("token")) == null) return error(KEY_ERROR);
        JsonElement list = r.d.lists.getAsJsonObject("billLists").get(category);
        return map("Response", "Success", "Message", "", "List", list == null ? new JsonArray() : list);
    }

    /** The catalogue items of a company and group: Key, Value, Amount. */
    private static Object items(Req r, String company, String group) {
        List<Object> list = new ArrayList<>();
        for (Item i : r.d.catalog) {
            String g = i.group == null ? "" : i.group;
            if (i.company.equalsIgnoreCase(company) && g.equals(group)) {
                list.add(map("Key", i.Key, "Value", i.Value, "Amount", i.Amount));
            }
        }
        return map("ServiceList", list);
    }
}
