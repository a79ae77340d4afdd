// Backend replacement: a stand-in for the real server, used by tests and the start command (see the class comment).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend replacement (stand-in for the real server): its in-memory data, read from the class-path
 * resource backend/seed.json on every reset. Agents with password, token and credit; services with
 * fees and commission; bills, card stock and catalogue items to inquire and pay; the transactions
 * that payments record and reports list; plus reference lists served as they are. Tests may change
 * these public fields directly (Backend.get().data).
 */
public class Store {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public String appVersion;
    public List<Agent> agents = new ArrayList<>();
    public List<Service> services = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<Item> catalog = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Txn> transactions = new ArrayList<>();
    public List<Deposit> deposits = new ArrayList<>();
    public List<Ticket> tickets = new ArrayList<>();
    /** Reference lists (offers, products, area codes, ...) served as they are. */
    public JsonObject lists = new JsonObject();
    public int nextId = 1;

    public static class Agent {
        public String centerId, userName, password, name, nameEn, mobile, email, token, confirmCode;
        public String parentId, ipRecord, fireBaseToken, deviceId, lang, lut;
        public double credit;
        public boolean suspended, confirmed;
        public List<Privilege> privileges = new ArrayList<>();
    }

    public static class Privilege {
        public String ServiceId, ServiceName;
        public boolean TurnOn;
    }

    /**
     * kind "bill": needs an unpaid bill for the number; "amount": the amount the customer chooses;
     * "fixed": the price; "auto" (the "*" default): a bill when one exists, else the chosen
     * amount, else the price. endpoint names the pay URL a service without a ServiceId field uses.
     * typed: the screen lets the amount be typed or changed, so a payment charges the amount it
     * carries rather than the bill's.
     */
    public static class Service {
        public String id, name, kind = "auto", endpoint, type, provider;
        public double price, fee, percent, commission;
        public boolean typed;
    }

    /**
     * A due bill of a service for a number; also a proforma invoice (ref = proforma number, date,
     * packageId) or a new line for sale (ref = number id, company).
     */
    public static class Bill {
        public String service, number, customer, newServiceId, from, to, ref, date, packageId, company;
        public double amount;
        public boolean paid, pending;
    }

    /** A choosable value of a company's list (charge plans, card types): Key, Value, Amount. */
    public static class Item {
        public String company, group, Key, Value, Amount;
    }

    public static class Card {
        public String service, code, serial;
        public double value;
        public boolean sold;
    }

    public static class Txn {
        public int id;
        public String agentId, serviceId, serviceName, type, number, customerName, notes, gov;
        public String chargeCode, cardSerial, invoiceId, transactionNumber, time;
        public double amount, fee, commission, total, netBefore, netAfter;
        public boolean returned;
        public int daysAgo;

        public LocalDateTime at() {
            return LocalDateTime.parse(time, TIME);
        }
    }

    public static class Deposit {
        public String agentId, amount, name, orderNo, bankId, photo;
    }

    public static class Ticket {
        public String agentId, title, des, date;
    }

    static Store load() {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json");
        if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
        Store s = Backend.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (Txn t : s.transactions) {
            if (t.time == null) t.time = now.minusDays(t.daysAgo).format(TIME);
            s.nextId = Math.max(s.nextId, t.id + 1);
        }
        return s;
    }

    // ---- look-ups -----------------------------------------------------------------------

    public Agent agent(String centerId) {
        for (Agent a : agents) if (a.centerId.equals(centerId)) return a;
        return null;
    }

    /** The agent whose id and session token these are, or null. */
    public Agent auth(String centerId, String token) {
        Agent a = agent(centerId);
        return a != null && a.token != null && a.token.equals(token) ? a : null;
    }

    /** The service with this id; an unknown id gets the "*" entry's rules under its own id. */
    public Service service(String id) {
        Service any = null;
        for (Service s : services) {
            if (s.id.equals(id)) return s;
            if (s.id.equals("*")) any = s;
        }
        Service s = new Service();
        s.id = id;
        s.name = "Service " + id;
        s.kind = any.kind;
        s.fee = any.fee;
        s.percent = any.percent;
        s.commission = any.commission;
        s.type = any.type;
        return s;
    }

    public boolean known(String id) {
        for (Service s : services) if (s.id.equals(id)) return true;
        return false;
    }

    public Service byEndpoint(String endpoint) {
        for (Service s : services) if (endpoint.equalsIgnoreCase(s.endpoint)) return s;
        return service("*");
    }

    /** Landline numbers come as "gov-number" (02-25550001); the dash is not part of the number. */
    public Bill bill(String serviceId, String number) {
        number = number.replace("-", "");
        for (Bill b : bills) if (b.number.equals(number) && b.service.equals(serviceId)) return b;
        for (Bill b : bills) if (b.number.equals(number) && b.service.equals("*")) return b;
        return null;
    }

    public Item item(String key) {
        for (Item i : catalog) if (i.Key.equals(key)) return i;
        return null;
    }

    public Txn txn(String id) {
        for (Txn t : transactions) if (String.valueOf(t.id).equals(id) || id.equals(t.invoiceId)) return t;
        return null;
    }

    public JsonArray list(String name) {
        JsonElement e = lists.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    // ---- money --------------------------------------------------------------------------

    public double fee(Service s, double amount) {
        return s.fee + amount * s.percent / 100.0;
    }

    /** Takes amount plus fee from the agent's credit and records the transaction. */
    public Txn charge(Agent a, Service s, double amount, String number, String customer, String notes) {
        double fee = fee(s, amount);
        Txn t = new Txn();
        t.id = nextId++;
        t.agentId = a.centerId;
        t.serviceId = s.id;
        t.serviceName = s.name;
        t.type = s.type == null ? "MomkenPaymentRecord" : s.type;
        t.number = number;
        t.customerName = customer;
        t.notes = notes;
        t.amount = amount;
        t.fee = fee;
        t.commission = s.commission;
        t.total = amount + fee;
        t.netBefore = a.credit;
        a.credit -= t.total;
        t.netAfter = a.credit;
        t.invoiceId = String.valueOf(100000 + t.id);
        t.transactionNumber = String.valueOf(900000 + t.id);
        t.time = LocalDateTime.now().withNano(0).format(TIME);
        transactions.add(t);
        return t;
    }
}
