// Backend replacement: a stand-in for the real server, used by tests and the start command (see the class comment).
package backend;

import backend.Backend.Req;
import backend.Store.Agent;
import backend.Store.Txn;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.KEY_ERROR;
import static backend.Backend.error;
import static backend.Backend.map;
import static backend.Backend.parse;

/**
 * Backend replacement (stand-in for the real server): report routes. They list and total the
 * transactions that payments recorded: operations between two dates, the daily credit summary,
 * returned operations, search by number and the reprint of one operation.
 */
final class ReportRoutes {

    private ReportRoutes() {
    }

    private static final DateTimeFormatter[] DAYS = {
            DateTimeFormatter.ofPattern("M-d-yyyy"), DateTimeFormatter.ofPattern("M/d/yyyy"),
            DateTimeFormatter.ofPattern("yyyy-M-d")};

    static void register(Backend b) {
        b.on("POST", "/api/Agents/GetAgentNewReports", r -> {
            Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
            if (a == null) return Backend.unauthorized();
            List<Object> list = new ArrayList<>();
            for (Txn t : between(r, a)) list.add(record(t));
            return map("Username", a.userName, "FullName", a.name, "Report", list);
        });
        b.on("POST", "/api/Agents/GetDailyTransaction", ReportRoutes::daily);
        b.on("POST", "/api/Agents/ReportAllProcessesRetrieved", r -> {
            Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
            if (a == null) return Backend.unauthorized();
            List<Object> list = new ArrayList<>();
            for (Txn t : between(r, a)) {
                if (!t.returned) continue;
                list.add(map("IsInvoiceIsCanceled", true, "Status", "Returned", "PrinterCardCount", "0",
                        "CardSerial", t.cardSerial, "Amount", t.amount, "Commission", Backend.num(t.commission),
                        "CardCode", t.chargeCode, "ActionDate", t.time, "ServiceId", (int) parse(t.serviceId),
                        "CustomerPhone", t.number, "CenterName", a.name, "PrintType", "", "RawId", t.id,
                        "PaidDate", t.time, "UserActionId", t.id, "ServiceName", t.serviceName,
                        "ProcessNumber", t.invoiceId, "FullName", a.name, "Note", t.notes,
                        "CardOperation", t.transactionNumber, "CustomerName", t.customerName,
                        "CenterId", (int) parse(a.centerId)));
            }
            return map("Reports", list);
        });
        b.on("GET", "/api/Agents/NumberReports/{userID}/{token}/{num}", r -> {
            Agent a = r.d.auth(r.v("userID"), r.v("token"));
            if (a == null) return error(KEY_ERROR);
            List<Object> list = new ArrayList<>();
            for (Txn t : r.d.transactions) {
                if (t.agentId.equals(a.centerId) && (r.v("num").equals(t.number) || r.v("num").equals(t.invoiceId))) {
                    list.add(map("Type", type(t), "Amount", t.amount, "Time", t.time, "RecordId", t.id,
                            "Net", t.netAfter, "Notes", t.notes));
                }
            }
            return map("Response", "Success", "Username", a.userName, "FullName", a.name, "Report", list);
        });
        b.on("POST", "/api/MobReports/Reprinting", r -> {
            Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
            if (a == null) return error(KEY_ERROR);
            Txn t = r.d.txn(r.f("ResellerCreditId"));
            if (t == null || !t.agentId.equals(a.centerId)) return error("Operation not found");
            Map<String, Object> report = record(t);
            report.put("CenterName", a.name);
            report.put("CenterId", a.centerId);
            report.put("NationalNumber", "");
            report.put("UserActionId", t.id);
            report.put("NewServiceId", t.serviceId);
            return map("Response", "Success", "Report", report,
                    "Data", map("SecretKey", a.token, "ResellerCreditId", t.id, "AgentId", (int) parse(a.centerId)));
        });
    }

    /** A day as the app sends it ("3-15-2025"); the fallback when empty or unreadable. */
    static LocalDate day(String text, LocalDate fallback) {
        for (DateTimeFormatter f : DAYS) {
            try {
                return LocalDate.parse(text.trim(), f);
            } catch (RuntimeException e) {
                // next pattern
            }
        }
        return fallback;
    }

    /** The agent's transactions from From to To, both days included. */
    static List<Txn> between(Req r, Agent a) {
        LocalDate from = day(r.f("From"), LocalDate.MIN);
        LocalDate to = day(r.f("To"), LocalDate.MAX);
        List<Txn> out = new ArrayList<>();
        for (Txn t : r.d.transactions) {
            LocalDate d = t.at().toLocalDate();
            if (t.agentId.equals(a.centerId) && !d.isBefore(from) && !d.isAfter(to)) out.add(t);
        }
        return out;
    }

    static String type(Txn t) {
        return t.returned ? t.type + "-Return" : t.type;
    }

    /** One InvoiceRecord of the operations report. */
    static Map<String, Object> record(Txn t) {
        return map("InvoiceId", t.invoiceId, "CancelInvoice", String.valueOf(t.returned), "RecordId", t.id,
                "ServiceId", (int) parse(t.serviceId), "ResellerCreditId", t.id, "InvoiceType", type(t), "Type", type(t),
                "Notes", t.notes == null ? "" : t.notes, "Time", t.time, "Amount", t.amount, "NetBefore", t.netBefore,
                "commission", t.commission, "NetAfter", t.netAfter, "CustomerName", t.customerName,
                "CustometPhone", t.number, "ChargeCode", t.chargeCode, "CardSerial", t.cardSerial, "Gov", t.gov,
                "CardOperationNumber", t.transactionNumber, "CommissionDifference", 0.0, "ServiceName", t.serviceName);
    }

    /** The credit summary between two dates: spent, transferred, returned and earned. */
    static Object daily(Req r) {
        Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
        if (a == null) return error(KEY_ERROR);
        double consumer = 0, redux = 0, from = 0, to = 0, added = 0, profit = 0;
        for (Txn t : between(r, a)) {
            if (t.type.equals("TransferTo")) {
                to += t.total;
            } else if (t.type.equals("TransferFrom")) {
                from += t.total;
            } else if (t.returned) {
                redux += t.total;
            } else {
                consumer += t.total;
                profit += t.commission;
            }
        }
        for (Store.Deposit d : r.d.deposits) if (d.agentId.equals(a.centerId)) added += parse(d.amount);
        return map("Response", "Done", "Message", "",
                "Report", map("Consumer", consumer, "TheRedux", redux, "TransferFrom", from, "TransferTo", to,
                        "AddedBalance", added, "ProfitReturn", profit, "CommissionDifference", 0.0),
                "obj", map("SecretKey", a.token, "From", r.f("From"), "To", r.f("To"), "AgentId", (int) parse(a.centerId)));
    }
}
