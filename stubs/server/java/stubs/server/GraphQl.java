// Stand-in for the shop's backend (test and start-up use only): the one GraphQL endpoint. It reads
// the operation the app's Apollo client sends ({"operationName","variables","query"}, with
// automatic persisted queries), resolves each root field from the Store's data and state, and
// answers {"data":{...}} projected onto the operation's own selection set, or {"errors":[...]}.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.ApiError;
import static stubs.server.StubServer.Request;
import static stubs.server.StubServer.Response;
import static stubs.server.StubServer.arr;
import static stubs.server.StubServer.bool;
import static stubs.server.StubServer.dbl;
import static stubs.server.StubServer.integer;
import static stubs.server.StubServer.list;
import static stubs.server.StubServer.m;
import static stubs.server.StubServer.obj;
import static stubs.server.StubServer.round2;
import static stubs.server.StubServer.str;

final class GraphQl {

    /** Documents seen so far, by their sha256 hash, for persisted-query requests without text. */
    private static final Map<String, String> PERSISTED = new HashMap<>();

    private GraphQl() {
    }

    static Response handle(Store store, Request r) {
        Map<String, Object> body;
        if (r.method.equals("GET")) {
            body = new LinkedHashMap<>();
            body.put("operationName", r.query.get("operationName"));
            body.put("query", r.query.get("query"));
            if (r.query.get("variables") != null) body.put("variables", StubServer.GSON.fromJson(r.query.get("variables"), Object.class));
            if (r.query.get("extensions") != null) body.put("extensions", StubServer.GSON.fromJson(r.query.get("extensions"), Object.class));
        } else {
            body = r.json();
        }
        String text = str(body.get("query"));
        String hash = str(obj(obj(body.get("extensions")).get("persistedQuery")).get("sha256Hash"));
        // The text and hash are stored together as they arrive, without taking the sha256 of the
        // text. The automatic persisted queries protocol has the server check that the hash
        // matches its query and refuse a mismatch.
        synchronized (PERSISTED) {
            if (text == null && hash != null) text = PERSISTED.get(hash);
            else if (text != null && hash != null) PERSISTED.put(hash, text);
        }
        if (text == null) {
            return Response.json(m("errors", list(m("message", "PersistedQueryNotFound",
                    "extensions", m("code", "PERSISTED_QUERY_NOT_FOUND")))));
        }
        Gql.Document doc;
        try {
            doc = Gql.parse(text);
        } catch (RuntimeException e) {
            return Response.json(400, m("errors", list(m("message", "Syntax error: " + e.getMessage()))));
        }
        Map<String, Object> variables = obj(body.get("variables"));
        String operation = doc.operationName != null ? doc.operationName : str(body.get("operationName"));
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            store.completeFinishedOrders();
            Context ctx = new Context(store, r, operation);
            try {
                // Root fields are resolved one by one as they are met, so an unknown field fails
                // only after the fields before it have run and may have changed the store. Its 400
                // is then answered as a 200 with errors (see the catch below). The GraphQL
                // specification validates the whole document first, so there no field would run at
                // all.
                for (Gql.Selection s : doc.selections) {
                    if (s.fragment != null || s.name == null) continue;
                    Map<String, Object> args = new LinkedHashMap<>();
                    for (Map.Entry<String, Object> e : s.args.entrySet()) {
                        args.put(e.getKey(), Gql.resolve(e.getValue(), variables));
                    }
                    Object value = s.name.equals("__typename")
                            ? (doc.operationType.equals("mutation") ? "Mutation" : "Query")
                            : resolve(ctx, s.name, args);
                    data.put(s.alias, Gql.project(value, s.selections, doc.fragments));
                }
            } catch (ApiError e) {
                // A missing or expired token answers HTTP 401, which the app's re-authentication
                // handles; other refusals are GraphQL errors in a 200 answer, as GraphQL servers do.
                Map<String, Object> error = m("message", e.getMessage(), "extensions", m("code", e.code, "status", e.status));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("errors", list(error));
                answer.put("data", null);
                return Response.json(e.status == 401 ? 401 : 200, answer);
            }
        }
        return Response.json(m("data", data));
    }

    /** What one request knows: the store, the request and the operation's name. */
    private record Context(Store store, Request request, String operation) {
        Store.Account account() {
            return store.requireAccount(request);
        }
    }

    private static Object resolve(Context c, String field, Map<String, Object> args) {
        switch (field) {
            case "generateSession": return generateSession(c, obj(args.get("session")));
            case "createAccount": return createAccount(c, obj(args.get("account")));
            case "deleteSession": return deleteSession(c);
            case "fentaRen": return fentaRen(c);
            case "getAccountProfile": return accountProfile(c);
            case "getMemberships": return memberships(c);
            case "addAddress": return addAddress(c, args);
            case "setQuaneTixList": return setMarketing(c, arr(args.get("preferences")));
            case "slotDates": return slotDates(c, obj(args.get("slotDatesInput")));
            case "slotDays": return slotDays(c, obj(args.get("slotDaysInput")));
            case "filedSlotTimesV2": return filedSlotTimes(c, obj(args.get("filedSlotTimesInput")));
            case "bookSlot": return bookSlot(c, obj(args.get("bookSlotInput")));
            case "currentSlot": return currentSlot(c, obj(args.get("currentSlotInput")));
            case "getTrolley": return getTrolley(c, str(args.get("orderId")));
            case "updateTrolleyItems": return updateTrolley(c, str(args.get("orderId")), arr(args.get("trolleyItems")));
            case "emptyTrolley": return emptyTrolley(c, str(args.get("orderId")));
            case "getOrders": return getOrders(c, obj(args.get("getOrdersInput")));
            case "getOrder": return getOrder(c, str(args.get("customerOrderId")));
            case "cancelOrder": return orderResult(c.store.cancelOrder(c.account(), str(args.get("customerOrderId"))));
            case "melbeLio": return orderResult(c.store.startAmend(c.account(), str(args.get("customerOrderId"))));
            case "cancelMelbeLio": return orderResult(c.store.cancelAmend(c.account(), str(args.get("customerOrderId"))));
            case "createShop": return createShop(c, str(args.get("branchId")), str(args.get("myWtrCardNo")));
            case "getShop": return getShop(c, str(args.get("shopId")));
            case "checkoutShop": return checkoutShop(c, str(args.get("shopId")), str(args.get("scoId")));
            case "scanItemToShopTrolley": return scanItem(c, str(args.get("shopId")), str(args.get("ean")), str(args.get("operationId")));
            case "updateShopTrolleyItems": return updateShopItem(c, str(args.get("shopId")), obj(args.get("item")), str(args.get("operationId")));
            case "campaigns": return campaigns(c);
            case "earlyAccess": return m("__typename", "EarlyAccess", "christmas2021EarlyAccess", c.account().deliveryPass != null);
            case "slotCharges": return slotCharges(c, obj(args.get("slotChargeInput")));
            default:
                throw new ApiError(400, "GRAPHQL_VALIDATION_FAILED", "Cannot query field \"" + field + "\"");
        }
    }

    // ---------------------------------------------------------------- sessions and account

    private static Map<String, Object> sessionPayload(Store store, Store.Account a, List<Object> failures) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("__typename", "SetSessionPayload");
        if (a != null) {
            Store.Token access = store.issue(a, false, Store.ACCESS_TOKEN_SECONDS);
            Store.Token refresh = store.issue(a, true, 30L * 24 * 3600);
            Store.Order t = store.trolley(a);
            p.put("accessToken", access.value);
            p.put("refreshToken", refresh.value);
            p.put("customerId", a.customerId);
            p.put("customerOrderId", t.amendingOrderId != null ? t.amendingOrderId : t.customerOrderId);
            p.put("customerOrderState", t.amendingOrderId != null ? "AMENDING" : "PENDING");
            p.put("defaultBranchId", a.defaultBranchId);
            p.put("expiresIn", Store.ACCESS_TOKEN_SECONDS);
        }
        p.put("failures", failures);
        return p;
    }

    /**
     * NewSession signs in with username (or email) and password, or turns a valid access token
     * into a fresh session; with neither it opens a guest session. RefreshSession needs the
     * refresh token in the Authorization header (or a still valid access token) and the same
     * customerId.
     */
    private static Object generateSession(Context c, Map<String, Object> in) {
        Store store = c.store;
        if ("RefreshSession".equals(c.operation)) {
            String bearer = c.request.bearer();
            Store.Account a = store.refreshTokenOwner(bearer);
            if (a == null) a = store.accountOrNull(c.request);
            String customerId = str(in.get("customerId"));
            if (a == null || (customerId != null && !customerId.equals(a.customerId))) {
                throw new ApiError(401, "UNAUTHENTICATED", "The refresh token is not valid for this customer");
            }
            return sessionPayload(store, a, new ArrayList<>());
        }
        String user = str(in.get("username") != null ? in.get("username") : in.get("email"));
        String password = str(in.get("password") != null ? in.get("password") : in.get("hashPassword"));
        Store.Account a;
        if (user != null) {
            a = store.signIn(user, password);
        } else {
            a = store.accountOrNull(c.request);
            if (a == null) a = store.newAccount(null, null);
        }
        return sessionPayload(store, a, new ArrayList<>());
    }

    private static Object createAccount(Context c, Map<String, Object> in) {
        Store store = c.store;
        String email = str(in.get("email"));
        String password = str(in.get("password"));
        if (email == null || !email.contains("@") || password == null || password.length() < 8) {
            return sessionPayload(store, null, list(m("type", "CREATE_ACCOUNT_ERROR",
                    "message", "A valid email and a password of at least 8 characters are required")));
        }
        if (store.findByEmail(email) != null) {
            return sessionPayload(store, null, list(m("type", "ACCOUNT_ALREADY_EXISTS",
                    "message", "An account already exists for " + email)));
        }
        Store.Account a = store.newAccount(email.trim(), password);
        a.title = str(in.get("title"));
        a.firstName = str(in.get("firstName"));
        a.lastName = str(in.get("lastName"));
        a.phone = str(in.get("contactTelephonePrimary"));
        Map<String, Object> prefs = obj(in.get("preferences"));
        if (prefs.get("defaultBranchId") != null && store.branches.containsKey(str(prefs.get("defaultBranchId")))) {
            a.defaultBranchId = str(prefs.get("defaultBranchId"));
        }
        a.membershipNumber = "90000" + a.customerId + "0";
        return sessionPayload(store, a, new ArrayList<>());
    }

    private static Object deleteSession(Context c) {
        String bearer = c.request.bearer();
        if (bearer == null || !c.store.tokens.containsKey(bearer)) {
            throw new ApiError(401, "UNAUTHENTICATED", "No session to delete");
        }
        c.store.revoke(bearer);
        return "OK";
    }

    private static Object fentaRen(Context c) {
        Store.Account a = c.account();
        Store.Order t = c.store.trolley(a);
        return m("customerId", a.customerId,
                "customerOrderId", t.amendingOrderId != null ? t.amendingOrderId : t.customerOrderId,
                "customerOrderState", t.amendingOrderId != null ? "AMENDING" : "PENDING",
                "defaultBranchId", a.defaultBranchId);
    }

    private static Object accountProfile(Context c) {
        Store.Account a = c.account();
        return m("__typename", "AccountProfile", "id", a.customerId, "email", a.email,
                "title", a.title, "firstName", a.firstName, "lastName", a.lastName, "created", a.created,
                "contactAddress", a.contactAddressId == null ? null : c.store.address(a, a.contactAddressId));
    }

    private static Object memberships(Context c) {
        Store.Account a = c.account();
        List<Object> list = new ArrayList<>();
        // The type is the app's name for the rewards card membership (MembershipType.MY_ALRATO).
        if (a.membershipNumber != null) list.add(m("number", a.membershipNumber, "type", "raltezo"));
        return m("memberships", list);
    }

    private static Object addAddress(Context c, Map<String, Object> args) {
        Store.Account a = c.account();
        Map<String, Object> in = obj(args.get("address"));
        List<Object> failures = new ArrayList<>();
        if (str(in.get("line1")) == null || str(in.get("postalCode")) == null || str(in.get("town")) == null) {
            failures.add(m("type", "VALIDATION_ERROR"));
            return m("failures", failures);
        }
        boolean contact = bool(args.get("setContactAddress")) || bool(args.get("setDefault"));
        Map<String, Object> address = new LinkedHashMap<>(c.store.addAddress(a, in, contact));
        address.put("isContactAddress", address.get("id").equals(a.contactAddressId));
        address.put("failures", failures);
        return address;
    }

    private static Object setMarketing(Context c, List<Object> preferences) {
        Store.Account a = c.account();
        List<Object> out = new ArrayList<>();
        for (Object o : preferences) {
            Map<String, Object> p = obj(o);
            String entity = str(p.get("entity"));
            Map<String, Object> consent = obj(p.get("consent"));
            Map<String, Object> stored = m("SMS", bool(consent.get("SMS")), "EMAIL", bool(consent.get("EMAIL")));
            a.marketing.put(entity, stored);
        }
        for (Map.Entry<String, Object> e : a.marketing.entrySet()) {
            out.add(m("consent", e.getValue(), "entity", e.getKey()));
        }
        return out;
    }

    // ---------------------------------------------------------------- slots

    private static Store.Order orderForSlots(Context c, String customerOrderId) {
        Store.Account a = c.account();
        return c.store.trolleyFor(a, customerOrderId);
    }

    private static Object slotDates(Context c, Map<String, Object> in) {
        Store.Order o = orderForSlots(c, str(in.get("customerOrderId")));
        LocalDate from = in.get("fromDate") == null ? c.store.firstSlotDay() : LocalDate.parse(str(in.get("fromDate")).substring(0, 10));
        int size = in.get("size") == null ? c.store.slotDays() : integer(in.get("size"));
        List<Object> content = new ArrayList<>();
        LocalDate last = c.store.firstSlotDay().plusDays(c.store.slotDays() - 1);
        for (int i = 0; i < size; i++) {
            LocalDate d = from.plusDays(i);
            if (d.isBefore(c.store.firstSlotDay()) || d.isAfter(last)) continue;
            content.add(m("id", d.toString(), "dayOfWeek", Store.dayOfWeek(d)));
        }
        return m("content", content, "failures", new ArrayList<>());
    }

    private static Object slotDays(Context c, Map<String, Object> in) {
        Store.Account a = c.account();
        Store.Order o = c.store.trolleyFor(a, str(in.get("customerOrderId")));
        String slotType = str(in.get("slotType"));
        if (slotType == null || in.get("fromDate") == null) {
            return m("content", null, "failures", list(m("message", "slotType and fromDate are required", "type", "VALIDATION_ERROR")), "variant", null);
        }
        String branchId = str(in.get("branchId"));
        if (slotType.contains("COLLECTION") && (branchId == null || !c.store.branches.containsKey(branchId))) {
            return m("content", null, "failures", list(m("message", "Unknown branch " + branchId, "type", "VALIDATION_ERROR")), "variant", null);
        }
        if (!slotType.contains("COLLECTION")) branchId = a.defaultBranchId;
        LocalDate from = LocalDate.parse(str(in.get("fromDate")).substring(0, 10));
        int size = in.get("size") == null ? 7 : integer(in.get("size"));
        List<Object> grids = arr(in.get("slotGridType"));
        LocalDate first = c.store.firstSlotDay();
        LocalDate last = first.plusDays(c.store.slotDays() - 1);
        List<Object> content = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            LocalDate d = from.plusDays(i);
            if (d.isBefore(first) || d.isAfter(last)) continue;
            List<Object> slots = new ArrayList<>();
            for (Map<String, Object> s : c.store.slotsOn(d, slotType, branchId, o)) {
                if (grids.isEmpty() || grids.contains(s.get("slotGridType"))) slots.add(s);
            }
            content.add(m("id", d.toString(), "branchId", branchId, "slotType", slotType, "date", d.toString(), "slots", slots));
        }
        return m("content", content, "failures", new ArrayList<>(), "variant", "DEFAULT");
    }

    private static Object filedSlotTimes(Context c, Map<String, Object> in) {
        Store.Account a = c.account();
        String slotType = str(in.get("slotType"));
        if (slotType == null || in.get("fromDate") == null) {
            return m("timesByGrids", null, "failures", list(m("message", "slotType and fromDate are required", "type", "VALIDATION_ERROR")));
        }
        String branchId = in.get("branchId") != null ? str(in.get("branchId")) : a.defaultBranchId;
        LocalDate day = LocalDate.parse(str(in.get("fromDate")).substring(0, 10));
        List<Object> times = new ArrayList<>();
        for (Map<String, Object> s : c.store.slotsOn(day, slotType, branchId, null)) {
            times.add(m("id", s.get("id"), "start", str(s.get("startDateTime")).substring(11, 16),
                    "end", str(s.get("endDateTime")).substring(11, 16)));
        }
        return m("timesByGrids", list(m("slotGridType", "DEFAULT_GRID", "slotTimes", times)), "failures", new ArrayList<>());
    }

    private static Object bookSlot(Context c, Map<String, Object> in) {
        Store.Account a = c.account();
        Store.Order o = c.store.trolleyFor(a, str(in.get("customerOrderId")));
        String failure = c.store.bookSlot(a, o, in);
        if (failure != null) {
            return m("failures", list(m("type", failure, "message", failureMessage(failure))), "variant", null);
        }
        Map<String, Object> s = o.slot;
        return m("slotExpiryDateTime", s.get("expiryDateTime"), "orderCutoffDateTime", s.get("orderCutoffDateTime"),
                "melbeLioCutoffDateTime", s.get("melbeLioCutoffDateTime"), "shopByDateTime", s.get("shopByDateTime"),
                "failures", new ArrayList<>(), "variant", "DEFAULT");
    }

    private static String failureMessage(String type) {
        switch (type) {
            case "FULLY_BOOKED": return "This slot has just been booked. Please choose another.";
            case "SLOT_CHARGE_MISMATCH": return "The charge for this slot has changed.";
            default: return "The slot request is not valid.";
        }
    }

    /** The charge of the slot starting at startDateTime, for this customer (a delivery pass makes deliveries free). */
    private static Object slotCharges(Context c, Map<String, Object> in) {
        Store.Account a = c.account();
        String slotType = str(in.get("slotType")) == null ? "DELIVERY" : str(in.get("slotType"));
        String start = str(in.get("startDateTime"));
        if (start == null) {
            return m("__typename", "SlotCharge", "amount", null, "currencyCode", null,
                    "failures", list(m("__typename", "SlotChargeFailure", "message", "startDateTime is required", "type", "VALIDATION_ERROR")));
        }
        LocalDateTime at = LocalDateTime.parse(start, java.time.format.DateTimeFormatter.ISO_DATE_TIME);
        String branchId = in.get("branchId") != null ? str(in.get("branchId")) : a.defaultBranchId;
        for (Map<String, Object> s : c.store.slotsOn(at.toLocalDate(), slotType, branchId, null)) {
            if (s.get("startDateTime").equals(at.format(Store.ISO))) {
                double charge = a.deliveryPass != null && !slotType.contains("COLLECTION") ? 0 : dbl(obj(s.get("charge")).get("amount"));
                return m("__typename", "SlotCharge", "amount", charge, "currencyCode", "GBP", "failures", new ArrayList<>());
            }
        }
        return m("__typename", "SlotCharge", "amount", null, "currencyCode", null,
                "failures", list(m("__typename", "SlotChargeFailure", "message", "No slot at " + start, "type", "VALIDATION_ERROR")));
    }

    private static Object currentSlot(Context c, Map<String, Object> in) {
        Store.Account a = c.account();
        Store.Order o = c.store.trolleyFor(a, str(in.get("customerOrderId")));
        if (o.slot == null) return null;
        Map<String, Object> s = o.slot;
        return m("slotType", s.get("slotType"), "branchId", s.get("branchId"), "addressId", s.get("addressId"),
                "postcode", s.get("postcode"), "startDateTime", s.get("startDateTime"), "endDateTime", s.get("endDateTime"),
                "expiryDateTime", s.get("expiryDateTime"), "orderCutoffDateTime", s.get("orderCutoffDateTime"),
                "melbeLioCutoffDateTime", s.get("melbeLioCutoffDateTime"), "shopByDateTime", s.get("shopByDateTime"),
                "deliveryCharge", m("amount", c.store.deliveryCharge(o, a), "currencyCode", "GBP"),
                "slotGridType", s.get("slotGridType"));
    }

    // ---------------------------------------------------------------- trolley

    static Map<String, Object> price(double amount, String typename) {
        return m("__typename", typename, "amount", round2(amount), "currencyCode", "GBP");
    }

    static Map<String, Object> trolleyProduct(Store store, Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> category = store.categories.get(str(p.get("category")));
        String uom = str(p.get("uom"));
        double price = store.price(p);
        out.put("__typename", "TrolleyProduct");
        out.put("categories", list(m("__typename", "TrolleyProductCategory", "id", category.get("id"), "name", category.get("name"))));
        out.put("currentSaleUnitPrice", m("__typename", "QuantityPrice", "price", price(price, "Price"),
                "quantity", m("__typename", "Quantity", "amount", 1.0, "uom", uom)));
        out.put("defaultQuantity", m("__typename", "Quantity", "amount", "KGM".equals(uom) ? 0.5 : 1.0, "uom", uom));
        out.put("displayPrice", Store.money(price));
        out.put("displayPriceEstimated", "KGM".equals(uom));
        out.put("displayPriceQualifier", "KGM".equals(uom) ? "per kg" : Store.money(price) + " each");
        out.put("formattedPriceRange", null);
        out.put("formattedWeightRange", null);
        out.put("hfss", m("__typename", "Hfss", "status", false));
        out.put("id", p.get("id"));
        out.put("leadTime", 0);
        out.put("lineNumber", p.get("lineNumber"));
        out.put("maxPersonalisedMessageLength", null);
        out.put("name", p.get("name"));
        out.put("brandName", p.get("brand"));
        out.put("productImageUrls", m("__typename", "ProductImage", "extraLarge", store.image(p, "xl"),
                "large", store.image(p, "l"), "medium", store.image(p, "m"), "small", store.image(p, "s")));
        out.put("productType", "G");
        List<Object> promos = new ArrayList<>();
        Map<String, Object> promo = store.promotion(p);
        if (promo != null) {
            promos.add(m("__typename", "TrolleyProductPromotion", "groups", list(m("__typename", "Group", "name", promo.get("description"))),
                    "ralteZoPromotion", bool(promo.get("members")), "promotionDescription", promo.get("description"),
                    "promotionExpiryDate", promo.get("endDate"), "promotionId", integer(promo.get("id")),
                    "promotionTypeCode", promo.get("typeCode"),
                    "promotionUnitPrice", price(price - store.unitSaving(p), "Price"),
                    "promotionalPricePerUnit", Store.money(price - store.unitSaving(p)),
                    "discount", m("type", "PERCENT_OFF"), "hidden", false));
        }
        out.put("promotions", promos);
        List<Object> dates = new ArrayList<>();
        if (p.get("availableFrom") != null) {
            dates.add(m("__typename", "AvailableDate", "startDate", p.get("availableFrom"), "endDate", null));
        }
        out.put("restriction", m("__typename", "Restriction", "availableDates", dates));
        out.put("reviews", m("__typename", "ProductReview", "averageRating", dbl(p.get("rating")), "reviewCount", integer(p.get("reviews"))));
        out.put("servings", null);
        out.put("substitutionsProhibited", false);
        out.put("size", p.get("size"));
        out.put("thumbnail", store.image(p, "s"));
        out.put("weights", m("__typename", "ProductWeight", "uoms", list(uom)));
        out.put("depositCharge", null);
        return out;
    }

    private static Map<String, Object> trolleyValue(Store store, Store.Account a, Store.Order o, List<Object> failures) {
        List<Object> products = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (Store.Line l : o.lines.values()) {
            Map<String, Object> p = store.product(l.lineNumber);
            products.add(trolleyProduct(store, p));
            List<Object> triggered = new ArrayList<>();
            List<Object> untriggered = new ArrayList<>();
            Map<String, Object> promo = store.promotion(p);
            // An offer the trolley leaves incomplete (too few of its products) is listed as untriggered.
            if (promo != null) (store.offerComplete(o, promo) ? triggered : untriggered).add(str(promo.get("id")));
            items.add(m("__typename", "TrolleyItem", "canSubstitute", l.canSubstitute, "lineNumber", l.lineNumber,
                    "noteToShopper", l.noteToShopper, "personalisedMessage", l.personalisedMessage,
                    "quantity", m("__typename", "Quantity", "amount", l.quantity, "uom", l.uom),
                    "reservedQuantity", null,
                    "totalPrice", price(store.lineTotal(l) - store.lineSaving(l), "Price"),
                    "triggeredPromotions", triggered, "trolleyItemId", l.trolleyItemId,
                    "untriggeredPromotions", untriggered));
        }
        List<Map<String, Object>> conflicts = store.conflicts(o);
        int hard = 0;
        int soft = 0;
        for (Map<String, Object> cf : conflicts) {
            if ("HARD".equals(cf.get("type"))) hard++;
            else soft++;
        }
        double itemsTotal = store.itemsTotal(o);
        double savings = store.savings(o);
        double delivery = store.deliveryCharge(o, a);
        double membersSavings = 0;
        for (Store.Line l : o.lines.values()) {
            Map<String, Object> promo = store.promotion(store.product(l.lineNumber));
            if (promo != null && bool(promo.get("members"))) membersSavings += store.lineSaving(l);
        }
        Map<String, Object> slots = obj(store.data.get("slots"));
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("__typename", "TrolleyTotals");
        totals.put("collectionMinimumOrderValue", price(dbl(slots.get("collectionMinimumOrderValue")), "Price"));
        totals.put("deliveryCharge", price(delivery, "Price"));
        totals.put("deliveryMinimumOrderValue", price(dbl(slots.get("deliveryMinimumOrderValue")), "Price"));
        totals.put("itemTotalEstimatedCost", price(itemsTotal - savings, "Price"));
        totals.put("minimumSpendThresholdMet", itemsTotal - savings >= store.minimumOrderValue(o));
        totals.put("savingsFromOffers", price(savings - membersSavings, "Price"));
        totals.put("savingsFromRalteZo", price(membersSavings, "Price"));
        totals.put("totalDepositCharge", price(0, "Price"));
        totals.put("totalEstimatedCost", price(itemsTotal - savings + delivery, "Price"));
        totals.put("trolleyItemCounts", m("__typename", "TrolleyItemCounts", "hardConflicts", hard,
                "noConflicts", o.lines.size() - hard - soft, "softConflicts", soft));
        Map<String, Object> trolley = m("__typename", "TrolleyResponse", "amendingOrder", o.amendingOrderId != null,
                "conflicts", conflicts, "orderId", o.amendingOrderId != null ? o.amendingOrderId : o.customerOrderId,
                "trolleyItems", items, "trolleyTotals", totals);
        return m("checkoutReadiness", m("__typename", "CheckoutReadiness", "slotTypeValid", o.slot != null),
                "products", products, "slotChangeable", o.amendingOrderId == null, "trolley", trolley,
                "valsaNia", "ALLOWED", "failures", failures);
    }

    private static Object getTrolley(Context c, String orderId) {
        Store.Account a = c.account();
        Store.Order o = c.store.trolleyFor(a, orderId);
        return trolleyValue(c.store, a, o, new ArrayList<>());
    }

    private static Object updateTrolley(Context c, String orderId, List<Object> items) {
        Store.Account a = c.account();
        Store.Order o = c.store.trolleyFor(a, orderId);
        List<Object> failures = new ArrayList<>();
        for (Object item : items) {
            String failure = c.store.setLine(o, obj(item));
            if (failure != null) {
                failures.add(m("__typename", "TrolleyFailure", "message", failure, "type", "PRODUCT_NOT_FOUND"));
            }
        }
        return trolleyValue(c.store, a, o, failures);
    }

    private static Object emptyTrolley(Context c, String orderId) {
        Store.Account a = c.account();
        Store.Order o = c.store.trolleyFor(a, orderId);
        o.lines.clear();
        o.lastUpdated = Store.now();
        return trolleyValue(c.store, a, o, new ArrayList<>());
    }

    // ---------------------------------------------------------------- orders

    private static Map<String, Object> orderAddress(Map<String, Object> a, String id) {
        if (a == null) return null;
        return m("__typename", "OrderAddress", "id", id, "line1", a.get("line1") != null ? a.get("line1") : a.get("address1"),
                "line2", a.get("line2") != null ? a.get("line2") : a.get("address2"), "line3", a.get("line3"),
                "postalCode", a.get("postalCode") != null ? a.get("postalCode") : a.get("postcode"),
                "town", a.get("town") != null ? a.get("town") : a.get("city"),
                "region", a.get("region") != null ? a.get("region") : a.get("county"), "country", a.get("country"));
    }

    private static Map<String, Object> orderSlot(Store store, Store.Account a, Store.Order o) {
        Map<String, Object> s = o.slot;
        Map<String, Object> branch = store.branches.get(str(s.get("branchId")));
        String status = switch (o.status) {
            case "CANCELLED" -> "CANCELLED";
            case "COMPLETED" -> "EXPIRED";
            default -> "CONFIRMED";
        };
        return m("__typename", "OrderSlot", "branchId", integer(branch.get("id")), "branchName", branch.get("name"),
                "branchAddress", orderAddress(branch, str(branch.get("id"))), "type", s.get("slotType"),
                "startDateTime", s.get("startDateTime"), "endDateTime", s.get("endDateTime"),
                "melbeLioCutoffDateTime", s.get("melbeLioCutoffDateTime"),
                "deliveryAddress", s.get("addressId") == null ? null
                        : orderAddress(store.address(a, str(s.get("addressId"))), str(s.get("addressId"))),
                "status", status);
    }

    static Map<String, Object> orderValue(Store store, Store.Account a, Store.Order o) {
        double items = store.itemsTotal(o);
        double savings = store.savings(o);
        double delivery = store.deliveryCharge(o, a);
        double total = round2(items - savings + delivery);
        boolean finished = "COMPLETED".equals(o.status);
        Map<String, Object> estimated = m("__typename", "EstimatedTotals",
                "giftCards", price(0, "OrderPrice"), "giftVouchers", price(0, "OrderPrice"),
                "paymentCard", price(total, "OrderPrice"), "carrierBagCharge", price(0, "OrderPrice"),
                "deliveryCharge", price(delivery, "OrderPrice"), "depositCharge", price(0, "OrderPrice"),
                "orderLines", price(items, "OrderPrice"), "offerSavings", price(savings, "OrderPrice"),
                "membershipSavings", price(0, "OrderPrice"), "incentiveSavings", price(0, "OrderPrice"),
                "totalSavings", price(savings, "OrderPrice"), "totalPrice", price(total, "OrderPrice"),
                "toPay", price(total, "OrderPrice"));
        Map<String, Object> actual = m("__typename", "ActualTotals",
                "paid", finished ? price(total, "OrderPrice") : null, "savings", price(savings, "OrderPrice"),
                "carrierBagCharge", price(0, "OrderPrice"), "deliveryCharge", price(delivery, "OrderPrice"),
                "depositCharge", price(0, "OrderPrice"), "offerSavings", price(savings, "OrderPrice"),
                "partnerDiscountSavings", price(0, "OrderPrice"), "membershipSavings", price(0, "OrderPrice"),
                "pickedPrice", finished ? price(items, "OrderPrice") : null);
        List<Object> lines = new ArrayList<>();
        for (Store.Line l : o.lines.values()) {
            Map<String, Object> p = store.product(l.lineNumber);
            double unit = store.price(p);
            Map<String, Object> qty = m("__typename", "Quantity", "amount", l.quantity, "uom", l.uom);
            List<Object> personal = new ArrayList<>();
            if (l.personalisedMessage != null) personal.add(m("__typename", "PersonalisedInfo", "message", l.personalisedMessage));
            lines.add(m("__typename", "OrderLine", "lineNumber", l.lineNumber, "orderLineStatus", "IN_STOCK",
                    "estimatedQuantity", qty, "quantity", qty,
                    "estimatedUnitPrice", price(unit, "OrderPrice"),
                    "estimatedTotalPrice", price(store.lineTotal(l) - store.lineSaving(l), "OrderPrice"),
                    "estimatedDepositCharge", price(0, "OrderPrice"), "estimatedPrice", price(store.lineTotal(l), "OrderPrice"),
                    "price", price(store.lineTotal(l), "OrderPrice"), "unitPrice", price(unit, "OrderPrice"),
                    "depositCharge", price(0, "OrderPrice"),
                    "totalPrice", price(store.lineTotal(l) - store.lineSaving(l), "OrderPrice"),
                    "substitutionAllowed", l.canSubstitute, "noteToShopper", l.noteToShopper,
                    "personalisedInfos", personal));
        }
        List<Object> slots = new ArrayList<>();
        if (o.slot != null) slots.add(orderSlot(store, a, o));
        Map<String, Object> card = a.paymentCards.isEmpty() ? null : a.paymentCards.get(0);
        Map<String, Object> contact = store.address(a, a.contactAddressId);
        // The actions the order offers (rel init-amend, cancel), as Store.startAmend and cancelOrder allow them.
        String href = store.origin + "/orders/" + o.customerOrderId;
        List<Object> links = new ArrayList<>(list(m("rel", "self", "title", "Order " + o.customerOrderId, "href", href)));
        if ("PLACED".equals(o.status) && !o.amendCutOffPassed()) links.add(m("rel", "init-amend", "title", "Amend", "href", href));
        if (o.cancellable()) links.add(m("rel", "cancel", "title", "Cancel", "href", href));
        return m("__typename", "OrderContent", "customerOrderId", o.customerOrderId, "status", o.status,
                "created", o.created, "lastUpdated", o.lastUpdated,
                "links", links,
                "totals", m("estimated", estimated, "actual", actual),
                "slots", slots, "containsEntertainingLines", false, "orderLines", lines,
                "substitutionsAllowed", true, "bagless", true, "paperStatement", false,
                "paymentInfo", m("giftCards", new ArrayList<>(), "giftVouchers", new ArrayList<>(),
                        "cardPayment", card == null ? null : m("__typename", "CardPayment", "cardType", card.get("cardType"),
                                "cardholderName", card.get("cardholderName"), "maskedCardNumber", card.get("maskedCardNumber"),
                                "startDate", null, "expiryDate", card.get("expiryDate"), "businessAccount", false,
                                "billingAddress", orderAddress(contact, a.contactAddressId))));
    }

    private static Object getOrders(Context c, Map<String, Object> in) {
        Store.Account a = c.account();
        List<String> statuses = new ArrayList<>();
        for (Object s : arr(in.get("statuses"))) if (s != null) statuses.add(str(s));
        int start = in.get("start") == null ? 0 : integer(in.get("start"));
        int size = in.get("size") == null ? 20 : integer(in.get("size"));
        List<Store.Order> all = new ArrayList<>();
        for (Store.Order o : c.store.ordersOf(a)) {
            if (statuses.isEmpty() || statuses.contains(o.status)) all.add(o);
        }
        if ("+created".equals(str(in.get("sortBy"))) || "created".equals(str(in.get("sortBy")))) {
            java.util.Collections.reverse(all);
        }
        List<Object> content = new ArrayList<>();
        for (int i = start; i < Math.min(all.size(), start + size); i++) content.add(orderValue(c.store, a, all.get(i)));
        List<Object> links = new ArrayList<>();
        if (start + size < all.size()) {
            links.add(m("rel", "next", "title", "next", "href", "?start=" + (start + size) + "&size=" + size));
        }
        return m("content", content, "links", links);
    }

    private static Object getOrder(Context c, String id) {
        Store.Account a = c.account();
        Store.Order o = c.store.orders.get(id);
        if (o == null || !o.customerId.equals(a.customerId) || "TROLLEY".equals(o.status)) {
            throw new ApiError(404, "ORDER_NOT_FOUND", "No order " + id);
        }
        return orderValue(c.store, a, o);
    }

    private static Object orderResult(String failure) {
        List<Object> failures = new ArrayList<>();
        if (failure != null) failures.add(m("__typename", "OrderFailure", "type", failure, "message", failure.replace('_', ' ').toLowerCase()));
        return m("failures", failures);
    }

    // ---------------------------------------------------------------- Scan & Go

    private static Object createShop(Context c, String branchId, String cardNumber) {
        Store.Account a = c.account();
        if (branchId == null || !c.store.branches.containsKey(branchId)) throw new ApiError(400, "BRANCH_NOT_FOUND", "No branch " + branchId);
        if (cardNumber == null || !cardNumber.equals(a.membershipNumber)) throw new ApiError(400, "MEMBERSHIP_NOT_FOUND", "Card " + cardNumber + " is not this customer's");
        Store.Shop s = new Store.Shop();
        s.id = c.store.newId("shop-");
        s.customerId = a.customerId;
        s.branchId = branchId;
        s.membershipNumber = cardNumber;
        c.store.shops.put(s.id, s);
        return shopValue(c.store, s);
    }

    private static Map<String, Object> shopTrolley(Store store, Store.Shop s) {
        List<Object> items = new ArrayList<>();
        double total = 0;
        double saving = 0;
        for (Store.Line l : s.items.values()) {
            Map<String, Object> p = store.product(l.lineNumber);
            Map<String, Object> promo = store.promotion(p);
            double lineSaving = store.lineSaving(l);
            double lineTotal = store.lineTotal(l) - lineSaving;
            total += lineTotal;
            saving += lineSaving;
            List<Object> promos = new ArrayList<>();
            if (promo != null) {
                promos.add(m("__typename", "ShopTrolleyItemPromotion", "promotionId", str(promo.get("id")),
                        "promotionDescription", promo.get("description"), "promotionStatus", "TRIGGERED"));
            }
            items.add(m("__typename", "ShopTrolleyItem", "itemId", l.trolleyItemId, "lineNumber", l.lineNumber, "ean", p.get("ean"),
                    "quantity", m("__typename", "Quantity", "amount", l.quantity, "uom", l.uom),
                    "retailPrice", m("price", price(store.price(p), "Price"), "quantity", m("__typename", "Quantity", "amount", 1.0, "uom", l.uom)),
                    "saving", price(lineSaving, "Price"), "totalPrice", price(lineTotal, "Price"), "promotions", promos,
                    "productDetails", m("lineNumber", l.lineNumber, "name", p.get("name"),
                            "productImageUrls", m("__typename", "ProductImage", "small", store.image(p, "s"), "medium", store.image(p, "m"),
                                    "large", store.image(p, "l"), "extraLarge", store.image(p, "xl")),
                            "productType", "G")));
        }
        return m("__typename", "ShopTrolley", "trolleyId", s.id + "-trolley",
                "totals", m("savingsFromRalteZo", price(saving, "Price"), "totalEstimatedCost", price(total, "Price")),
                "items", items);
    }

    private static Map<String, Object> shopValue(Store store, Store.Shop s) {
        return m("__typename", "Shop", "id", s.id, "branchId", s.branchId, "trolley", shopTrolley(store, s),
                "transactionId", s.transactionId, "rescanId", s.rescanId, "status", s.status);
    }

    /**
     * A shop at the till is PAYING; the first read after that finds the till has taken the payment
     * and the shop COMPLETE.
     */
    private static Object getShop(Context c, String shopId) {
        Store.Shop s = c.store.shop(c.account(), shopId);
        Map<String, Object> value = shopValue(c.store, s);
        if ("PAYING".equals(s.status)) s.status = "COMPLETE";
        return value;
    }

    private static Store.Shop scanningShop(Context c, String shopId, String operationId) {
        Store.Shop s = c.store.shop(c.account(), shopId);
        if (!"SCANNING".equals(s.status) && !"PENDING_RESCAN".equals(s.status)) {
            throw new ApiError(409, "SHOP_NOT_SCANNING", "Shop " + shopId + " is " + s.status);
        }
        return s;
    }

    private static Object scanItem(Context c, String shopId, String ean, String operationId) {
        Store.Shop s = scanningShop(c, shopId, operationId);
        if (operationId != null && s.operations.contains(operationId)) return shopTrolley(c.store, s);
        Map<String, Object> p = null;
        for (Map<String, Object> q : c.store.products.values()) if (q.get("ean").equals(ean)) p = q;
        if (p == null) throw new ApiError(404, "PRODUCT_NOT_FOUND", "No product with barcode " + ean);
        Store.Line line = null;
        for (Store.Line l : s.items.values()) if (l.lineNumber.equals(p.get("lineNumber"))) line = l;
        if (line == null) {
            line = new Store.Line();
            line.trolleyItemId = s.items.size() + 1;
            line.lineNumber = str(p.get("lineNumber"));
            line.uom = str(p.get("uom"));
            s.items.put(line.trolleyItemId, line);
        }
        line.quantity += "KGM".equals(line.uom) ? 0.5 : 1;
        if (operationId != null) s.operations.add(operationId);
        return shopTrolley(c.store, s);
    }

    private static Object updateShopItem(Context c, String shopId, Map<String, Object> item, String operationId) {
        Store.Shop s = scanningShop(c, shopId, operationId);
        if (operationId != null && s.operations.contains(operationId)) return shopTrolley(c.store, s);
        Integer itemId = integer(item.get("itemId"));
        Store.Line line = s.items.get(itemId);
        if (line == null) throw new ApiError(404, "ITEM_NOT_FOUND", "No item " + itemId + " in shop " + shopId);
        double amount = dbl(obj(item.get("quantity")).get("amount"));
        if (amount <= 0) s.items.remove(itemId);
        else line.quantity = amount;
        if (operationId != null) s.operations.add(operationId);
        return shopTrolley(c.store, s);
    }

    private static Object checkoutShop(Context c, String shopId, String scoId) {
        Store.Shop s = c.store.shop(c.account(), shopId);
        if (s.items.isEmpty()) throw new ApiError(409, "SHOP_EMPTY", "Nothing scanned yet");
        if (!"SCANNING".equals(s.status) && !"PENDING_RESCAN".equals(s.status)) {
            throw new ApiError(409, "SHOP_NOT_SCANNING", "Shop " + shopId + " is " + s.status);
        }
        s.transactionId = "txn-" + scoId + "-" + s.id;
        s.status = "PAYING";
        return shopValue(c.store, s);
    }

    // ---------------------------------------------------------------- campaigns

    private static Object campaigns(Context c) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : c.store.promotions.values()) {
            String start = str(p.get("startDate")) + "T00:00:00Z";
            String end = str(p.get("endDate")) + "T23:59:59Z";
            out.add(m("id", str(p.get("id")), "name", p.get("description"), "marketingStartDate", start,
                    "marketingEndDate", end, "startDate", start, "endDate", end));
        }
        return out;
    }
}
