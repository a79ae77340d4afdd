// Backend replacement: a stand-in for the real server, used by tests and the start command (see the class comment).
package backend;

import backend.Backend.Req;
import backend.Store.Agent;
import backend.Store.Bill;
import backend.Store.Card;
import backend.Store.Item;
import backend.Store.Service;
import backend.Store.Txn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.AGENT_NOT_FOUND;
import static backend.Backend.KEY_ERROR;
import static backend.Backend.KEY_ERROR_DONE;
import static backend.Backend.TOKEN_ERROR;
import static backend.Backend.error;
import static backend.Backend.isNumber;
import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.parse;

/**
 * Backend replacement (stand-in for the real server): inquiry and payment routes. An inquiry
 * prices a service for a number (a due bill, a chosen amount or catalogue item, or the service's
 * price) plus its fee; a payment checks the session token and the credit, takes amount plus fee,
 * records a transaction and answers what the receipt prints. Also card stock, new lines,
 * proforma invoices, company invoices and the ADSL upgrade steps.
 */
final class PaymentRoutes {

    private PaymentRoutes() {
    }

    /** The reply words of one family of pay endpoints, as their callbacks compare them. */
    static final class Style {
        final String ok, keyError, creditError;

        Style(String ok, String keyError, String creditError) {
            this.ok = ok;
            this.keyError = keyError;
            this.creditError = creditError;
        }
    }

    static final Style SUCCESS = new Style("Success", KEY_ERROR, "Not enough credit");
    static final Style DONE = new Style("Done", KEY_ERROR_DONE, "NotEnoughtCreditMsg");
    static final Style DONE_SPACE = new Style("Done", KEY_ERROR, "Not enough credit");

    static void register(Backend b) {
        b.on("POST", "/api/{VersionNum}/InqueryMobServices/GetInvoce", PaymentRoutes::inquiry);
        b.on("POST", "/api/PaymentMobServices/PayInvoice", r -> r.has("Count") ? buyCards(r)
                : new Pay("ServiceId").number("Phone").handle(r));
        b.on("POST", "/api/servicesapi/getserviceCost/{token}", r -> {
            if (r.d.auth(r.f("usid"), r.v("token")) == null) return map("status", TOKEN_ERROR);
            Service s = r.d.service(r.f("ServiceID"));
            return map("Cost", r.d.fee(s, r.num("Amount")), "returns", s.commission);
        });
        b.on("POST", "/api/PaymentMobServices/Advertisement/{ServiceID}/Pay",
                new Pay("{ServiceID}").number("Number", "Phone").amount("ServiceAmount"));
        b.on("POST", "/api/PaymentMobServices/Donations/{ServiceID}/Pay",
                new Pay("{ServiceID}").number("Phone").amount("ServiceAmount"));
        b.on("POST", "/api/PaymentMobServices/CommercialRegistryExtraction",
                new Pay("=CommercialRegistryExtraction").number("CommercialRegistrationNumber", "NationalNumber"));
        b.on("POST", "/api/PaymentMobServices/ExtractNationalNumber",
                new Pay("=ExtractNationalNumber").number("NationalNumber"));
        // A success statement sends the applicant's name and national ID as Key1 and Key2; the birth
        // certificate authentication (ExtractMechanicalBirth) posts here without them.
        b.on("POST", "/api/PaymentMobServices/Extractsuccessstatement", r -> r.has("Key1")
                ? new Pay("ServiceId", "=Extractsuccessstatement").number("Key2").customer("Key1").handle(r)
                : new Pay("=ExtractMechanicalBirth").number("NationalNumber").handle(r));
        b.on("POST", "/api/PaymentMobServices/ExtractMechanicalBirthCertificate",
                new Pay("=ExtractMechanicalBirthCertificate").number("NationalNumber"));
        b.on("POST", "/api/PaymentMobServices/ExtractMechanicalDeathCertificate",
                new Pay("=ExtractMechanicalDeathCertificate").number("NationalNumber"));
        b.on("POST", "/api/PaymentMobServices/ExtractFirstBirthCertificate",
                new Pay("=ExtractFirstBirthCertificate").number("NationalNumber", "TheNationalNumberOfTheHusband"));
        b.on("POST", "/api/PaymentMobServices/ExtractPossibleDivorce",
                new Pay("=ExtractPossibleDivorce").number("TheNationalNumberOfTheHusband").customer("HusbandisName"));
        b.on("POST", "/api/PaymentMobServices/Pay_Passport", new Pay("ServiceId").number("NationalNumber"));
        b.on("POST", "/api/AddNewContract", PaymentRoutes::addContract);
        b.on("POST", "/api/FinancialTransactions/MachineManager",
                new Pay("ServiceId").number("MachineNumber").amount("Amount").type("FinancialTransactions"));
        b.on("POST", "/api/FinancialTransactions/Add",
                new Pay("ServiceId").number("Mobile").amount("Amount").type("FinancialTransactions").style(DONE));
        b.on("POST", "/api/BankEgypt/Add", new Pay("=BankEgypt").number("Phone").amount("Amount").style(DONE_SPACE));
        b.on("POST", "/api/NewLandLine/Add", new Pay("=NewLandLine").number("Phone").style(DONE));
        b.on("POST", "/api/Insurances/PayYanz", new Pay("ServiceId").number("DocumentId").agent("CenterId"));
        b.on("POST", "/api/TuitionExpenses/FeesForThePreparatoryAndSecondarySchoolExams", r -> r.has("CustomerName")
                ? new Pay("=OrangeMoney").number("Mobile").style(DONE_SPACE).handle(r) : billInfo(r));
        b.on("POST", "/api/TuitionExpenses/PayMinistryofEducation", PaymentRoutes::billInfo);
        b.on("POST", "/api/CompanyInvoices/get", r -> {
            Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
            if (a == null) return error(KEY_ERROR);
            Service s = r.d.byEndpoint("CompanyInvoices");
            Due due = resolve(r.d, s, r.f("Phone"), "", false);
            return due.error != null ? error(due.error) : quote(r.d, a, s, due, r.f("Phone"), r);
        });
        b.on("POST", "/api/CompanyInvoices/pay", new Pay("=CompanyInvoices").number("Phone"));
        b.on("POST", "/api/DisterMob/GetPendingProforma", PaymentRoutes::proforma);
        b.on("POST", "/api/DisterMob/PayPendingProforma", PaymentRoutes::payProforma);
        b.on("GET", "/api/InqueryMobServices/GetNewLineMobileNumbers/{userID}/{token}/{company}", PaymentRoutes::lines);
        b.on("POST", "/api/PaymentMobServices/OrderMobileNumber", PaymentRoutes::orderLine);
        b.on("GET", "/api/InqueryMobServices/GetNewCard/{token}/{userID}/{serviceID}/null", PaymentRoutes::cardValues);
        b.on("POST", "/api/Product/{code}/Order", PaymentRoutes::orderProduct);
        b.on("POST", "/api/UpgradDowngrad/GetStep1", r -> upDown(r, 1));
        b.on("POST", "/api/UpgradDowngrad/GetStep2", r -> upDown(r, 2));
        b.on("POST", "/api/UpgradDowngrad/GetStep3", r -> upDown(r, 3));
        b.on("POST", "/api/UpgradDowngrad/Pay", r -> upDown(r, 4));
    }

    // ---- pricing ------------------------------------------------------------------------

    /** What is due for a service and number: an amount, the bill or item it came from, or an error. */
    static final class Due {
        double amount;
        Bill bill;
        String customer = "";
        String error;
    }

    /**
     * Prices a service: a catalogue item chosen by key (inquiries only), the price of a "fixed"
     * service, the unpaid bill of the number, the amount chosen, else the service's price.
     */
    static Due resolve(Store d, Service s, String number, String chosen, boolean items) {
        Due due = new Due();
        Item item = items && !chosen.isEmpty() ? d.item(chosen) : null;
        if (item != null) {
            due.amount = parse(item.Amount);
            due.customer = item.Value;
            return due;
        }
        if (s.kind.equals("fixed")) {
            due.amount = s.price;
            return due;
        }
        Bill bill = number.isEmpty() || s.kind.equals("amount") ? null : d.bill(s.id, number);
        if (bill != null) {
            if (bill.paid) {
                due.error = "This bill is already paid";
                return due;
            }
            due.bill = bill;
            // A payment of a typed service charges the amount typed or changed on its screen.
            due.amount = s.typed && !items && isNumber(chosen) ? parse(chosen) : bill.amount;
            due.customer = bill.customer == null ? "" : bill.customer;
            return due;
        }
        if (s.kind.equals("bill")) {
            due.error = number.isEmpty() ? "Enter the bill number" : "No bill found for this number";
        } else if (isNumber(chosen)) {
            due.amount = parse(chosen);
        } else if (s.price > 0) {
            due.amount = s.price;
        } else {
            due.error = number.isEmpty() || s.kind.equals("amount") ? "Invalid amount" : "No bill found for this number";
        }
        return due;
    }

    /** The inquiry answer; one shape serves EnquiryResult, ModelInvoice and EnquiryExpenses. */
    static Map<String, Object> quote(Store d, Agent a, Service s, Due due, String number, Req r) {
        double fee = d.fee(s, due.amount);
        double total = due.amount + fee;
        Bill b = due.bill;
        List<Object> dynamic = new ArrayList<>();
        dynamic.add(map("Name", "Customer", "value", due.customer));
        dynamic.add(map("Name", "Amount", "value", num(due.amount)));
        List<Object> details = new ArrayList<>();
        details.add(map("Key", "Customer", "Value", due.customer));
        details.add(map("Key", "Amount", "Value", num(due.amount)));
        List<Object> bils = new ArrayList<>();
        if (b != null) {
            bils.add(map("NME", due.customer, "BillRefNumber", b.ref == null ? b.number : b.ref, "NUM", b.number,
                    "BNM", s.name, "DUE", num(b.amount), "aVSA", num(b.amount), "PaymentNotes", ""));
        }
        Map<String, Object> m = map("Response", "Success", "Message", "", "Status", "Success",
                "AmountInServiceProvider", num(due.amount), "ServiceCost", num(fee), "Commission", num(s.commission),
                "EndUserPay", num(total), "WillBeDeducted", num(total), "LasttCredit", num(a.credit),
                "BalancePayable", a.credit >= total, "InvoiceIsPending", b != null && b.pending,
                "NewServiceId", b != null && b.newServiceId != null ? b.newServiceId : s.id,
                "CustomerName", due.customer, "From", b != null && b.from != null ? b.from : "",
                "To", b != null && b.to != null ? b.to : "", "NoteTheDateOfPayment", "", "PrePayment", "0",
                "ServiceType", s.name, "ProgramName", s.name, "Description", s.name, "Notes", "",
                "CPRID", "CPR" + s.id + "-" + number, "PaymentPostBillInfo", "",
                "DynamicList", dynamic, "BIL", bils, "InvoiceDetails", details,
                "Packages", new ArrayList<>(), "Offers", new ArrayList<>());
        m.put("Obj", map("Username", "", "Phone", number, "AgentId", a.centerId, "SecretKey", a.token,
                "ServiceId", s.id, "IsRequestFromSubSystem", "false", "customerPhone", r.f("CustomerPhone")));
        return m;
    }

    /** GetInvoce, by form fields or a JSON body. */
    static Object inquiry(Req r) {
        Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
        if (a == null) return error(KEY_ERROR);
        Service s = r.d.service(r.f("ServiceId"));
        String number = r.f("Phone");
        Due due = resolve(r.d, s, number, r.f("shhipping_val"), true);
        return due.error != null ? error(due.error) : quote(r.d, a, s, due, number, r);
    }

    // ---- paying -------------------------------------------------------------------------

    /** Takes amount plus fee from the agent, records the transaction, answers the receipt data. */
    static Object settle(Store d, Agent a, Service s, Due due, String number, String customer, String notes,
                         Style style, String type) {
        double total = due.amount + d.fee(s, due.amount);
        if (due.amount <= 0) return error("Invalid amount");
        if (a.credit < total) return error(style.creditError);
        Txn t = d.charge(a, s, due.amount, number, customer.isEmpty() ? due.customer : customer, notes);
        if (due.bill != null) due.bill.paid = true;
        if (type != null) t.type = type;
        return receipt(style, t);
    }

    static Map<String, Object> receipt(Style style, Txn t) {
        return map("Response", style.ok, "Message", "Paid successfully", "Status", style.ok,
                "InvoiceId", t.invoiceId, "TranactionNumber", t.transactionNumber, "OperationNumber", t.transactionNumber,
                "ChargeCode", t.chargeCode, "CardSerial", t.cardSerial, "Paytype", "Cash");
    }

    /** One pay endpoint: where its agent, service, number, amount and customer come from. */
    static final class Pay implements Backend.Handler {
        final String[] service;
        String[] number = {"Phone"};
        String amount, customer = "CustomerName", agent = "AgentId", notes = "Note", type;
        Style style = SUCCESS;

        /**
         * Each source: a form field, "{var}" a path variable, "=Name" the service paid at that URL.
         * A field naming no seeded service falls through to the next source.
         */
        Pay(String... service) {
            this.service = service;
        }

        Pay number(String... fields) {
            number = fields;
            return this;
        }

        Pay amount(String field) {
            amount = field;
            return this;
        }

        Pay customer(String field) {
            customer = field;
            return this;
        }

        Pay agent(String field) {
            agent = field;
            return this;
        }

        Pay notes(String field) {
            notes = field;
            return this;
        }

        /** The report type of what this endpoint records, whatever the service. */
        Pay type(String t) {
            type = t;
            return this;
        }

        Pay style(Style s) {
            style = s;
            return this;
        }

        Service service(Req r) {
            for (String src : service) {
                if (src.startsWith("=")) return r.d.byEndpoint(src.substring(1));
                String id = src.startsWith("{") ? r.v(src.substring(1, src.length() - 1)) : r.f(src);
                if (!id.isEmpty() && (r.d.known(id) || src == service[service.length - 1])) return r.d.service(id);
            }
            return r.d.service("*");
        }

        @Override
        public Object handle(Req r) {
            Agent a = r.d.auth(r.f(agent), r.f("SecretKey"));
            if (a == null) return error(style.keyError);
            Service s = service(r);
            String num = "";
            for (String f : number) if (num.isEmpty()) num = r.f(f);
            Due due;
            if (amount != null) {
                due = new Due();
                due.amount = r.num(amount);
            } else {
                due = resolve(r.d, s, num, r.f("AmountInServiceProvider"), false);
            }
            if (due.error != null) return error(due.error);
            return settle(r.d, a, s, due, num, r.f(customer), r.f(notes), style, type);
        }
    }

    /** PayInvoice with a Count: sells that many cards of the value from the stock. */
    static Object buyCards(Req r) {
        Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
        if (a == null) return error(KEY_ERROR);
        Service s = r.d.service(r.f("ServiceId"));
        double value = r.num("AmountInServiceProvider");
        int count = Math.max(1, (int) r.num("Count"));
        List<Card> stock = new ArrayList<>();
        for (Card c : r.d.cards) {
            if (!c.sold && c.service.equals(s.id) && c.value == value && stock.size() < count) stock.add(c);
        }
        if (stock.size() < count) return error("No cards available");
        if (a.credit < count * (value + r.d.fee(s, value))) return error(SUCCESS.creditError);
        List<Object> collection = new ArrayList<>();
        Txn first = null;
        for (Card c : stock) {
            Txn t = r.d.charge(a, s, value, r.f("CustomerPhone"), "", "cards");
            t.type = "Card";
            t.chargeCode = c.code;
            t.cardSerial = c.serial;
            c.sold = true;
            // CardPurchaseCallback takes the first card from the top level, the others from CardCollection.
            if (first == null) first = t;
            else collection.add(map("Response", "Success", "Message", "", "ChargeCode", c.code, "CardSerial", c.serial,
                    "NumberOfCount", "1", "OperationNumber", t.transactionNumber, "InvoiceId", t.invoiceId));
        }
        Map<String, Object> m = receipt(SUCCESS, first);
        m.put("CardCollection", collection);
        m.put("NumberOfSuccessfulOperations", String.valueOf(count));
        m.put("NumberOfUnSuccessfulOperations", "0");
        return m;
    }

    /** The values of a card service still in stock. */
    static Object cardValues(Req r) {
        if (r.d.auth(r.v("userID"), r.v("token")) == null) return map("Response", "Error", "Message", KEY_ERROR);
        Service s = r.d.service(r.v("serviceID"));
        List<Object> list = new ArrayList<>();
        List<Double> seen = new ArrayList<>();
        for (Card c : r.d.cards) {
            if (!c.sold && c.service.equals(s.id) && !seen.contains(c.value)) {
                seen.add(c.value);
                list.add(map("Key", s.name + " " + num(c.value), "Value", num(c.value)));
            }
        }
        String provider = s.provider == null ? "" : s.provider;
        return map("Response", "Success", "Type", provider, "Message", provider, "CardList", list);
    }

    /**
     * The tuition and ministry pay forms (BillInfo): pays the bill of a national number like any
     * payment; BillNumber is the operation number the receipt prints.
     */
    static Object billInfo(Req r) {
        Agent a = r.d.auth(r.f("CenterId"), r.f("SecretKey"));
        if (a == null) return error(KEY_ERROR);
        Service s = r.d.service(r.f("ServiceId"));
        Bill b = r.d.bill(s.id, r.f("NationalNumber"));
        if (b == null) return error("No bill found for this number");
        if (b.paid) return error("This bill is already paid");
        Due due = new Due();
        due.bill = b;
        due.amount = b.amount;
        due.customer = b.customer == null ? "" : b.customer;
        Object paid = settle(r.d, a, s, due, b.number, "", "", SUCCESS, null);
        if (paid instanceof Map && "Success".equals(((Map<?, ?>) paid).get("Response"))) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) paid;
            m.put("BillNumber", m.get("InvoiceId"));
        }
        return paid;
    }

    static Object proforma(Req r) {
        Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
        if (a == null) return error(KEY_ERROR);
        Service s = r.d.byEndpoint("Proforma");
        List<Object> items = new ArrayList<>();
        double amount = 0;
        for (Bill b : r.d.bills) {
            if (b.service.equals(s.id) && b.number.equals(r.f("Phone")) && !b.paid) {
                amount += b.amount;
                items.add(map("packadgeid", b.packageId, "proformanumber", b.ref, "proformadate", b.date,
                        "packagenetamount", num(b.amount), "packadgename", b.customer));
            }
        }
        if (items.isEmpty()) return error("No pending proforma for this number");
        double fee = r.d.fee(s, amount);
        return map("Response", "Success", "Message", "", "CustomerDetails", items,
                "InvoiceDetails", map("ServiceCost", num(fee), "AmountInServiceProvider", num(amount),
                        "Commission", num(s.commission), "EndUserPay", num(amount + fee), "BalancePayable", a.credit >= amount + fee));
    }

    static Object payProforma(Req r) {
        Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
        if (a == null) return error(KEY_ERROR);
        Service s = r.d.byEndpoint("Proforma");
        // Settles every pending proforma of the number, the sum the inquiry quoted.
        List<Bill> pending = new ArrayList<>();
        Due due = new Due();
        for (Bill b : r.d.bills) {
            if (b.service.equals(s.id) && b.number.equals(r.f("Phone")) && !b.paid) {
                pending.add(b);
                due.amount += b.amount;
            }
        }
        if (pending.isEmpty()) return error("No pending proforma for this number");
        due.customer = pending.get(0).customer;
        int before = r.d.transactions.size();
        Object paid = settle(r.d, a, s, due, r.f("Phone"), "", r.f("Gov"), SUCCESS, null);
        if (r.d.transactions.size() > before) for (Bill b : pending) b.paid = true;
        return paid;
    }

    /** New line numbers for sale by company (ServicePricing). */
    static Object lines(Req r) {
        Agent a = r.d.auth(r.v("userID"), r.v("token"));
        if (a == null) return error(KEY_ERROR);
        Service s = r.d.byEndpoint("OrderMobileNumber");
        List<Object> list = new ArrayList<>();
        double price = s.price;
        for (Bill b : r.d.bills) {
            if (b.service.equals(s.id) && !b.paid && b.company.equalsIgnoreCase(r.v("company"))) {
                list.add(map("Id", b.ref, "Number", b.number, "CompanyType", b.company));
                price = b.amount;
            }
        }
        double fee = r.d.fee(s, price);
        return map("Response", "Success", "Message", "", "Data", list, "Price", num(price), "ServiceCost", num(fee),
                "Commission", num(s.commission), "EndUserPay", num(price + fee), "WillBeDeducted", num(price + fee),
                "LasttCredit", num(a.credit), "BalancePayable", a.credit >= price + fee);
    }

    static Object orderLine(Req r) {
        Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
        if (a == null) return error(KEY_ERROR);
        Service s = r.d.byEndpoint("OrderMobileNumber");
        for (Bill b : r.d.bills) {
            if (b.service.equals(s.id) && r.f("NumberId").equals(b.ref)) {
                if (b.paid) return error("This number is sold");
                Due due = new Due();
                due.bill = b;
                due.amount = b.amount;
                return settle(r.d, a, s, due, b.number, r.f("CustomerName"), r.f("SerialNumber"), SUCCESS, null);
            }
        }
        return error("No such number");
    }

    static Object orderProduct(Req r) {
        Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
        if (a == null) return error(AGENT_NOT_FOUND);
        for (JsonElement e : r.d.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("Code").getAsString().equals(r.v("code"))) {
                Service s = r.d.byEndpoint("Products");
                Due due = new Due();
                due.amount = parse(p.get("Price").getAsString());
                due.customer = p.get("Name").getAsString();
                return settle(r.d, a, s, due, r.v("code"), "", "", SUCCESS, null);
            }
        }
        return error("No such product");
    }

    /** A new internet contract, priced from the package chosen of the chosen provider. */
    static Object addContract(Req r) {
        Agent a = r.d.auth(r.f("AgentId"), r.f("SecretKey"));
        if (a == null) return error(KEY_ERROR);
        for (JsonElement e : r.d.list("servicePackages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("ProviderId").getAsString().equals(r.f("ServiecProviderId"))
                    && p.get("Id").getAsString().equals(r.f("ServicePackageId"))) {
                Due due = new Due();
                due.amount = parse(p.get("Price").getAsString());
                return settle(r.d, a, r.d.byEndpoint("AddNewContract"), due, r.f("ServiceMobileNumber"),
                        r.f("CustomerName"), "", SUCCESS, null);
            }
        }
        return error("No such package");
    }

    // ---- ADSL upgrade / downgrade (Volley, JSON bodies) ---------------------------------

    static Object upDown(Req r, int step) {
        Agent a = r.d.auth(r.f("AgentId"), r.f("Secretkey"));
        JsonObject data = r.d.lists.getAsJsonObject("updown");
        if (a == null) return step == 4 ? map("Message", KEY_ERROR_DONE) : state("503", KEY_ERROR_DONE);
        JsonObject customer = null;
        for (JsonElement e : data.getAsJsonArray("customers")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(r.f("CustomerPhone"))) customer = e.getAsJsonObject();
        }
        if (customer == null) return step == 4 ? map("Message", "Customer not found") : state("404", "Customer not found");
        Map<String, Object> m = state("200", "");
        if (step == 1) {
            m.put("CustomerName", customer.get("name").getAsString());
            m.put("AccountNumber", customer.get("account").getAsString());
            m.put("Promotions", customer.get("promotions"));
            return m;
        }
        if (step == 2) {
            m.put("Adsl_Speed", data.get("speeds"));
            m.put("Adsl_Limitation", data.get("limitations"));
            m.put("Adsl_Duration", data.get("durations"));
            return m;
        }
        JsonObject speed = option(data, "speeds", r.f("Adsl_Speed"));
        JsonObject limit = option(data, "limitations", r.f("Adsl_Limitation"));
        JsonObject duration = option(data, "durations", r.f("Adsl_Duration"));
        if (speed == null || limit == null || duration == null) {
            return step == 4 ? map("Message", "Choose speed, limit and duration") : state("400", "Choose speed, limit and duration");
        }
        int months = duration.get("months").getAsInt();
        if (months <= 0 || speed.get("price").getAsDouble() <= 0) {
            return step == 4 ? map("Message", "Choose speed, limit and duration") : state("400", "Choose speed, limit and duration");
        }
        double amount = (speed.get("price").getAsDouble() + limit.get("price").getAsDouble()) * months;
        Service s = r.d.byEndpoint("UpgradDowngrad");
        double fee = r.d.fee(s, amount);
        if (step == 3) {
            m.put("StartDate", LocalDate.now().toString());
            m.put("EndDate", LocalDate.now().plusMonths(months).toString());
            m.put("InvoiceDetails", map("ServiceCost", num(fee), "Commission", num(s.commission),
                    "EndUserPay", num(amount + fee), "AmountInServiceProvider", num(amount),
                    "BalancePayable", a.credit >= amount + fee));
            return m;
        }
        if (a.credit < amount + fee) return map("Message", DONE.creditError);
        Txn t = r.d.charge(a, s, amount, r.f("CustomerPhone"), customer.get("name").getAsString(),
                speed.get("Key").getAsString() + " / " + limit.get("Key").getAsString() + " / " + duration.get("Key").getAsString());
        return map("Message", "Done", "InvoiceId", t.invoiceId);
    }

    private static Map<String, Object> state(String state, String message) {
        return map("Response", map("RequestState", state, "Message", message));
    }

    private static JsonObject option(JsonObject data, String list, String value) {
        JsonArray options = data.getAsJsonArray(list);
        for (JsonElement e : options) {
            if (e.getAsJsonObject().get("Value").getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
