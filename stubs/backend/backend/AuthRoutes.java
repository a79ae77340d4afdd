// Backend replacement: a stand-in for the real server, used by tests and the start command (see the class comment).
package backend;

import backend.Backend.Req;
import backend.Store.Agent;
import backend.Store.Deposit;
import backend.Store.Ticket;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.AGENT_NOT_FOUND;
import static backend.Backend.KEY_ERROR;
import static backend.Backend.TOKEN_ERROR;
import static backend.Backend.error;
import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.reply;

/**
 * Backend replacement (stand-in for the real server): sign-in and account routes. App version,
 * login with its SMS confirmation code, credit and profile, password change, privileges, offers,
 * communication data, sub-agents and credit transfer, bank deposits, tickets and the map of sales
 * points.
 */
final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(Backend b) {
        b.on("POST", "/api/AndrowidVersion/Last", r -> map("Response", "Done", "Message", "", "Version", r.d.appVersion));
        b.on("POST", "/api/servicesapi/newLogin", AuthRoutes::login);
        b.on("POST", "/api/servicesapi/LoginConfirmation", AuthRoutes::confirm);
        b.on("POST", "/api/servicesapi/ReSendingTheActivationCode/{centerID}", AuthRoutes::resend);
        b.on("POST", "/api/servicesapi/updatepass", AuthRoutes::updatePassword);
        b.on("POST", "/api/servicesapi/ACCOUNTDATA", r -> {
            Agent a = r.d.auth(r.f("Id"), r.f("tooken"));
            return a == null ? map("status", TOKEN_ERROR) : map("cridet1", num(a.credit));
        });
        b.on("POST", "/api/servicesapi/resladata", r -> {
            Agent a = r.d.auth(r.f("Id"), r.f("tooken"));
            return a == null ? map("status", TOKEN_ERROR)
                    : map("mob", a.mobile, "namear", a.name, "namen", a.nameEn, "email", a.email);
        });
        b.on("POST", "/api/servicesapi/getCridet/{token}", r -> {
            Agent a = r.d.auth(r.f("UserId"), r.v("token"));
            return a == null ? TOKEN_ERROR : num(a.credit);
        });
        b.on("POST", "/api/servicesapi/transformationCredit", AuthRoutes::transfer);
        b.on("POST", "/api/servicesapi/usermapapi", r -> {
            Agent a = r.d.auth(r.f("userid"), r.f("tooken"));
            if (a == null) return map("status", TOKEN_ERROR);
            a.lang = r.f("lang");
            a.lut = r.f("lut");
            return map("status", "done");
        });
        b.on("POST", "/api/servicesapi/listusermapapi", AuthRoutes::nearby);
        b.on("GET", "/api/GetCommunicationData/{userID}/{token}", r -> r.d.auth(r.v("userID"), r.v("token")) == null
                ? error(KEY_ERROR) : with(reply("Success", ""), "CommunicationData", r.d.list("communication")));
        b.on("GET", "/api/GetServicesProvider/{userID}/{token}", r -> r.d.auth(r.v("userID"), r.v("token")) == null
                ? error(KEY_ERROR) : with(reply("Success", ""), "Data", r.d.list("serviceProviders")));
        b.on("POST", "/api/ApplicationPrivilages/new", r -> {
            Agent a = r.d.agent(r.f("AgentId"));
            if (a == null) return error(AGENT_NOT_FOUND);
            if (r.d.auth(r.f("AgentId"), r.f("SecretKey")) == null) return error(KEY_ERROR);
            return with(reply("Success", ""), "Privilages", a.privileges);
        });
        b.on("POST", "/api/Offers/GetAll", r -> {
            Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
            if (a == null) return error(AGENT_NOT_FOUND);
            return with(with(reply("Success", ""), "Obj", map("SecretKey", a.token, "AgentId", a.centerId)),
                    "Offers", r.d.list("offers"));
        });
        b.on("POST", "/api/Agents/Get", r -> {
            if (r.d.auth(r.f("CenterId"), r.f("SecretKey")) == null) return map("Response", KEY_ERROR);
            Agent other = r.d.agent(r.f("userid"));
            return other == null ? map("Response", AGENT_NOT_FOUND)
                    : map("Response", "Success", "AgentData", map("FullName", other.name, "Id", other.centerId));
        });
        b.on("POST", "/api/Agents/GetMyAgentsCredit", r -> {
            Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
            if (a == null) return error(KEY_ERROR);
            List<Object> list = new ArrayList<>();
            for (Agent sub : r.d.agents) {
                if (a.centerId.equals(sub.parentId)) {
                    list.add(map("CenterNumber", sub.centerId, "CenterName", sub.name, "creadit", num(sub.credit)));
                }
            }
            return with(with(reply("Success", ""), "MyAgentsCredit", list),
                    "Obj", map("SecretKey", a.token, "AgentId", a.centerId));
        });
        b.on("POST", "/api/Agents/Create", AuthRoutes::createAgent);
        b.on("POST", "/api/servicesapi/bindddlbanks", r -> firstAuth(r) == null ? Backend.unauthorized() : r.d.list("banks"));
        b.on("POST", "/api/servicesapi/SaveDeposite", r -> {
            Agent a = r.d.auth(r.f("Id"), r.f("tooken"));
            if (a == null) return map("status", TOKEN_ERROR);
            if (Backend.parse(r.f("Amount")) <= 0) return map("status", "Invalid amount");
            Deposit d = new Deposit();
            d.agentId = a.centerId;
            d.amount = r.f("Amount");
            d.name = r.f("Name");
            d.photo = r.f("image");
            d.orderNo = r.f("OrderNo");
            d.bankId = r.f("bankid");
            r.d.deposits.add(d);
            return map("status", "done");
        });
        b.on("POST", "/api/servicesapi/benDeposit", r -> {
            Agent a = firstAuth(r);
            if (a == null) return Backend.unauthorized();
            List<Object> list = new ArrayList<>();
            for (Deposit d : r.d.deposits) {
                if (d.agentId.equals(a.centerId)) {
                    list.add(map("Name", d.name, "AgentId", d.agentId, "OrderNo", d.orderNo, "Value", d.amount, "Photo", d.photo));
                }
            }
            return list;
        });
        b.on("POST", "/api/servicesapi/addTicket", r -> {
            Agent a = r.d.auth(r.f("usid"), r.f("tooken"));
            if (a == null) return map("status", TOKEN_ERROR);
            Ticket t = new Ticket();
            t.agentId = a.centerId;
            t.title = r.f("Title");
            t.des = r.f("Des");
            t.date = LocalDate.now().toString();
            r.d.tickets.add(t);
            return map("status", "done");
        });
        b.on("POST", "/api/servicesapi/TicketsbyPerresult", r -> {
            Agent a = r.d.auth(r.f("usid"), r.f("tooken"));
            if (a == null) return Backend.unauthorized();
            LocalDate from = ReportRoutes.day(r.f("from"), LocalDate.MIN), to = ReportRoutes.day(r.f("to"), LocalDate.MAX);
            List<Object> list = new ArrayList<>();
            for (Ticket t : r.d.tickets) {
                LocalDate day = LocalDate.parse(t.date);
                if (t.agentId.equals(a.centerId) && !day.isBefore(from) && !day.isAfter(to)) {
                    list.add(map("Title", t.title, "Des", t.des, "Date", t.date));
                }
            }
            return list;
        });
    }

    static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        m.put(key, value);
        return m;
    }

    /** The agent named by the first {Id, tooken} element of a JSON list body. */
    private static Agent firstAuth(Req r) {
        return r.d.auth(r.f("Id"), r.f("tooken"));
    }

    private static Object login(Req r) {
        Agent a = r.d.agent(r.f("Id"));
        if (a == null || !a.userName.equalsIgnoreCase(r.f("UserName"))) {
            return map("Status", "Error", "Message", "Account Not Found");
        }
        if (a.suspended) return map("Status", "Error", "Message", "Suspended Account");
        if (!a.password.equals(r.f("UserPassword"))) return map("Status", "Error", "Message", "Wrong password");
        a.fireBaseToken = r.f("FireBaseToken");
        a.deviceId = r.f("ID1");
        if (a.confirmed && a.confirmCode.equals(r.f("OldSmsCode"))) {
            return map("Status", "Success", "IsDirectLogin", true, "SecretKey", a.token, "CenterId", a.centerId,
                    "Name", a.name, "Message", "");
        }
        // A new device or an unconfirmed agent: the confirmation code goes out by SMS.
        a.ipRecord = String.valueOf(r.d.nextId++);
        return map("Status", "Success", "IsDirectLogin", false, "IpRecord", a.ipRecord, "CenterId", a.centerId,
                "Name", a.name, "Message", "Code sent");
    }

    private static Object confirm(Req r) {
        Agent a = r.d.agent(r.f("CenterId"));
        if (a == null) return map("Status", "Error", "Message", "Account Not Found");
        if (a.suspended) return map("Status", "Error", "Message", "Suspended Account");
        if (a.ipRecord == null || !a.ipRecord.equals(r.f("IpRecord"))) {
            return map("Status", "Error", "Message", "Sign in again");
        }
        if (!a.confirmCode.equals(r.f("Code"))) return map("Status", "Error", "Message", "Wrong code");
        a.confirmed = true;
        return map("Status", "Success", "Message", "", "SecretKey", a.token, "CenterId", a.centerId, "Name", a.name);
    }

    private static Object resend(Req r) {
        Agent a = r.d.agent(r.v("centerID"));
        if (a == null) return map("Status", "Error", "Message", "Account Not Found");
        if (a.suspended) return map("Status", "Error", "Message", "Suspended Account");
        if (a.ipRecord == null) a.ipRecord = String.valueOf(r.d.nextId++);
        return map("Status", "Success", "Message", "Code sent", "CenterId", a.centerId, "IpRecord", a.ipRecord);
    }

    private static Object updatePassword(Req r) {
        Agent a = r.d.auth(r.f("Id"), r.f("tooken"));
        if (a == null) return map("status", TOKEN_ERROR);
        if (!a.password.equals(r.f("oldpassword"))) return map("status", "Wrong old password");
        if (r.f("newpassword").isEmpty()) return map("status", "Enter the new password");
        a.password = r.f("newpassword");
        return map("status", "done");
    }

    private static Object transfer(Req r) {
        Agent a = r.d.auth(r.f("Id"), r.f("tooken"));
        if (a == null) return map("status", TOKEN_ERROR);
        Agent to = r.d.agent(r.f("resselerid"));
        if (to == null || !a.centerId.equals(to.parentId)) return map("status", AGENT_NOT_FOUND);
        double amount = Backend.parse(r.f("amount"));
        if (amount <= 0) return map("status", "Invalid amount");
        if (a.credit < amount) return map("status", "Not enough credit");
        Store.Service out = new Store.Service();
        out.id = "0";
        out.name = "Credit transfer";
        out.type = "TransferTo";
        r.d.charge(a, out, amount, to.centerId, to.name, r.f("notes"));
        out.type = "TransferFrom";
        Store.Txn in = r.d.charge(to, out, -amount, a.centerId, a.name, r.f("notes"));
        in.amount = amount;
        in.total = amount;
        return map("status", "done");
    }

    private static Object createAgent(Req r) {
        // Without IsUserHaveAscretKey (from Login) the new center has no parent.
        boolean inSystem = Boolean.parseBoolean(r.f("IsUserHaveAscretKey"));
        Agent parent = inSystem ? r.d.auth(r.f("CenterId"), r.f("SecretKey")) : null;
        if (inSystem && parent == null) return error(KEY_ERROR);
        if (r.f("UserName").isEmpty() || r.f("Password").isEmpty()) return error("Fill all fields");
        for (Agent x : r.d.agents) {
            if (x.userName.equalsIgnoreCase(r.f("UserName"))) return error("User name already exists");
        }
        Agent a = new Agent();
        int max = 0;
        for (Agent x : r.d.agents) max = Math.max(max, (int) Backend.parse(x.centerId));
        a.centerId = String.valueOf(max + 1);
        a.userName = r.f("UserName");
        a.password = r.f("Password");
        a.name = r.f("CeneterName");
        a.nameEn = r.f("FullName");
        a.email = r.f("EmailAddress");
        a.mobile = r.f("Mobile");
        a.parentId = parent == null ? null : parent.centerId;
        a.token = "tok-" + a.centerId;
        a.confirmCode = String.valueOf(1000 + r.d.nextId++ % 9000);
        if (parent != null) a.privileges = parent.privileges;
        r.d.agents.add(a);
        return reply("Success", a.centerId);
    }

    /** Volley: the sales points, nearest to the position sent (lut, lang) first, or ["tookeen not found"]. */
    private static Object nearby(Req r) {
        Agent a = r.d.auth(r.f("userid"), r.f("tooken"));
        JsonArray out = new JsonArray();
        if (a == null) {
            out.add(TOKEN_ERROR);
            return out;
        }
        List<JsonElement> points = new ArrayList<>();
        for (Agent x : r.d.agents) {
            if (x != a && x.lang != null && x.lut != null) {
                JsonObject p = new JsonObject();
                p.addProperty("lut", x.lut);
                p.addProperty("lang", x.lang);
                JsonObject o = new JsonObject();
                o.add("p", p);
                o.addProperty("name", x.name);
                points.add(o);
            }
        }
        for (JsonElement e : r.d.list("points")) points.add(e);
        double lut = Backend.parse(r.f("lut")), lang = Backend.parse(r.f("lang"));
        points.sort(Comparator.comparingDouble(e -> {
            JsonObject p = e.getAsJsonObject().getAsJsonObject("p");
            return Math.hypot(Backend.parse(p.get("lut").getAsString()) - lut, Backend.parse(p.get("lang").getAsString()) - lang);
        }));
        points.forEach(out::add);
        return out;
    }
}
