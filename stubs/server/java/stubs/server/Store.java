// Stand-in for the shop's backend (test and start-up use only): the data set read from
// catalogue.json and the in-memory state the stand-in server keeps per account and session
// (tokens, addresses, trolleys, slot bookings, orders, favourites, vouchers, delivery passes and
// Scan & Go shops). Nothing is written to disk; stopping the server forgets it all.
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.server.StubServer.ApiError;
import static stubs.server.StubServer.arr;
import static stubs.server.StubServer.dbl;
import static stubs.server.StubServer.integer;
import static stubs.server.StubServer.obj;
import static stubs.server.StubServer.round2;
import static stubs.server.StubServer.str;

final class Store {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    static final int MAX_LINE_QUANTITY = 24;
    static final int ACCESS_TOKEN_SECONDS = 3600;

    final String origin;
    final Map<String, Object> data;
    final Map<String, Map<String, Object>> products = new LinkedHashMap<>();   // by lineNumber
    final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> promotions = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> branches = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> recipes = new LinkedHashMap<>();

    final Map<String, Account> accounts = new LinkedHashMap<>();            // by customerId
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();                 // by customerOrderId
    final Map<String, String> slotBookings = new HashMap<>();                // slot key -> customerOrderId
    final Map<String, Shop> shops = new LinkedHashMap<>();
    final Map<String, OAuthCode> oauthCodes = new HashMap<>();
    final Map<String, String> resetTokens = new LinkedHashMap<>();           // reset token -> customerId
    final List<Map<String, Object>> adEvents = new ArrayList<>();             // ad clicks, impressions and orders, in arrival order

    private final AtomicInteger nextCustomerId = new AtomicInteger(410001);
    private final AtomicInteger nextOrderId = new AtomicInteger(8800001);
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- state types

    static final class Account {
        String customerId;
        String email;
        String password;
        String title;
        String firstName;
        String lastName;
        String phone;
        String created;
        boolean guest;
        String contactAddressId;
        String defaultBranchId;
        String membershipNumber;
        String currentOrderId;
        boolean contactAddressPromptDismissed;
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final Map<String, Integer> favourites = new LinkedHashMap<>();       // lineNumber -> times ordered, last ordered or added last
        final Map<String, String> voucherStates = new LinkedHashMap<>();     // promoCode -> state
        final List<Integer> seenMilestones = new ArrayList<>();
        final List<Map<String, Object>> paymentCards = new ArrayList<>();
        final Map<String, Object> marketing = new LinkedHashMap<>();
        Map<String, Object> deliveryPass;
        String webSessionId;
    }

    static final class Token {
        String value;
        String customerId;
        boolean refresh;
        long expiresAt;
    }

    static final class Line {
        int trolleyItemId;
        String lineNumber;
        double quantity;
        String uom;
        boolean canSubstitute = true;
        String noteToShopper;
        String personalisedMessage;
        String recipeId;
    }

    static final class Order {
        String customerOrderId;
        String customerId;
        String status = "TROLLEY";  // TROLLEY until placed; then the OrderStatus values
        String created;
        String lastUpdated;
        final Map<String, Line> lines = new LinkedHashMap<>();
        Map<String, Object> slot;   // booked slot, see bookSlot
        String amendingOrderId;     // set on a trolley that amends a placed order
        Map<String, Line> linesBeforeAmend;

        /** Its slot's amend cut-off has passed. */
        boolean amendCutOffPassed() {
            return slot != null && LocalDateTime.parse(str(slot.get("melbeLioCutoffDateTime")), ISO).isBefore(LocalDateTime.now(clock));
        }

        boolean cancellable() {
            return "PLACED".equals(status) || "AMENDING".equals(status);
        }
    }

    static final class Shop {
        String id;
        String customerId;
        String branchId;
        String membershipNumber;
        String status = "SCANNING";
        String transactionId;
        String rescanId;
        final Map<Integer, Line> items = new LinkedHashMap<>();
        final List<String> operations = new ArrayList<>();
    }

    static final class OAuthCode {
        String customerId;
        String clientId;
        String nonce;
        String redirectUri;
    }

    // ---------------------------------------------------------------- loading

    Store(String origin) {
        this.origin = origin;
        this.data = load();
        for (Object o : arr(data.get("products"))) {
            Map<String, Object> p = obj(o);
            products.put(str(p.get("lineNumber")), p);
        }
        for (Object o : arr(data.get("categories"))) categories.put(str(obj(o).get("id")), obj(o));
        for (Object o : arr(data.get("promotions"))) promotions.put(integer(obj(o).get("id")), obj(o));
        for (Object o : arr(data.get("branches"))) branches.put(str(obj(o).get("id")), obj(o));
        for (Object o : arr(data.get("recipes"))) recipes.put(str(obj(o).get("id")), obj(o));
        for (Object o : arr(data.get("accounts"))) seedAccount(obj(o));
    }

    private static Map<String, Object> load() {
        String file = System.getProperty("stub.server.data");
        try {
            if (file != null) {
                return obj(StubServer.GSON.fromJson(Files.readString(Path.of(file)), Object.class));
            }
            try (InputStream in = Store.class.getResourceAsStream("/stubs/server/catalogue.json")) {
                if (in == null) {
                    Path beside = Path.of("stubs/server/resources/stubs/server/catalogue.json");
                    if (Files.exists(beside)) return obj(StubServer.GSON.fromJson(Files.readString(beside), Object.class));
                    throw new IllegalStateException("catalogue.json not on the class path");
                }
                return obj(StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Object.class));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in data", e);
        }
    }

    private void seedAccount(Map<String, Object> seed) {
        Account a = newAccount(str(seed.get("email")), str(seed.get("password")));
        a.title = str(seed.get("title"));
        a.firstName = str(seed.get("firstName"));
        a.lastName = str(seed.get("lastName"));
        a.phone = str(seed.get("phone"));
        a.membershipNumber = str(seed.get("membershipNumber"));
        if (seed.get("address") != null) {
            Map<String, Object> address = addAddress(a, obj(seed.get("address")), true);
            a.contactAddressId = str(address.get("id"));
        }
        for (Object line : arr(seed.get("favourites"))) a.favourites.put(str(line), 1);
        if (seed.get("deliveryPass") != null) startDeliveryPass(a, str(seed.get("deliveryPass")));
        for (Object o : arr(data.get("paymentCards"))) a.paymentCards.add(new LinkedHashMap<>(obj(o)));
    }

    // ---------------------------------------------------------------- accounts and tokens

    Account newAccount(String email, String password) {
        Account a = new Account();
        a.customerId = String.valueOf(nextCustomerId.getAndIncrement());
        a.email = email;
        a.password = password;
        a.created = now();
        a.guest = email == null;
        a.defaultBranchId = branches.keySet().iterator().next();
        for (Object o : arr(data.get("vouchers"))) a.voucherStates.put(str(obj(o).get("promoCode")), "UNLOADED");
        accounts.put(a.customerId, a);
        newTrolley(a);
        return a;
    }

    Account findByEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    /** Checks an email and password; a wrong one is refused with 401. */
    Account signIn(String email, String password) {
        Account a = findByEmail(email);
        if (a == null || password == null || !password.equals(a.password)) {
            throw new ApiError(401, "INVALID_CREDENTIALS", "Invalid email or password");
        }
        return a;
    }

    Token issue(Account a, boolean refresh, long seconds) {
        Token t = new Token();
        t.value = (refresh ? "rt-" : "at-") + randomHex(24);
        t.customerId = a.customerId;
        t.refresh = refresh;
        t.expiresAt = System.currentTimeMillis() + seconds * 1000L;
        tokens.put(t.value, t);
        return t;
    }

    /** The account behind a valid access token, or 401. */
    Account requireAccount(StubServer.Request r) {
        Account a = accountOrNull(r);
        if (a == null) throw new ApiError(401, "UNAUTHENTICATED", "A valid access token is required");
        return a;
    }

    Account accountOrNull(StubServer.Request r) {
        String value = r.bearer();
        if (value == null) return null;
        Token t = tokens.get(value);
        if (t == null || t.refresh || t.expiresAt < System.currentTimeMillis()) return null;
        return accounts.get(t.customerId);
    }

    Account refreshTokenOwner(String value) {
        Token t = value == null ? null : tokens.get(value);
        if (t == null || !t.refresh || t.expiresAt < System.currentTimeMillis()) return null;
        return accounts.get(t.customerId);
    }

    void revoke(String value) {
        if (value != null) tokens.remove(value);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newId(String prefix) {
        return prefix + nextId.getAndIncrement();
    }

    // ---------------------------------------------------------------- addresses

    Map<String, Object> addAddress(Account a, Map<String, Object> in, boolean contact) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("__typename", "Address");
        address.put("id", newId(""));
        for (String k : new String[] {"line1", "line2", "line3", "town", "region", "country", "postalCode"}) {
            address.put(k, str(in.get(k)));
        }
        if (address.get("country") == null) address.put("country", "GB");
        Map<String, Object> addressee = obj(in.get("addressee"));
        address.put("addressee", StubServer.m("__typename", "Addressee",
                "title", addressee.containsKey("title") ? str(addressee.get("title")) : a.title,
                "firstName", addressee.containsKey("firstName") ? str(addressee.get("firstName")) : a.firstName,
                "lastName", addressee.containsKey("lastName") ? str(addressee.get("lastName")) : a.lastName,
                "contactNumber", addressee.containsKey("contactNumber") ? str(addressee.get("contactNumber")) : a.phone,
                "modified", now()));
        address.put("created", now());
        a.addresses.add(address);
        if (contact || a.contactAddressId == null) a.contactAddressId = str(address.get("id"));
        return address;
    }

    Map<String, Object> address(Account a, String id) {
        for (Map<String, Object> addr : a.addresses) if (str(addr.get("id")).equals(id)) return addr;
        return null;
    }

    // ---------------------------------------------------------------- catalogue

    Map<String, Object> product(String lineNumber) {
        if (lineNumber == null) return null;
        Map<String, Object> p = products.get(lineNumber);
        if (p != null) return p;
        for (Map<String, Object> q : products.values()) {
            if (lineNumber.equals(q.get("id")) || lineNumber.equals(q.get("ean"))) return q;
        }
        return null;
    }

    Map<String, Object> promotion(Map<String, Object> product) {
        Integer id = integer(product.get("promotion"));
        return id == null ? null : promotions.get(id);
    }

    /**
     * Whether the order's lines complete the offer: an offer with a minimum quantity ("3 for 2") needs that many
     * units of its products in the order, counted together; any other offer applies to each unit.
     */
    boolean offerComplete(Order o, Map<String, Object> promo) {
        Integer min = integer(promo.get("minQuantity"));
        if (min == null) return true;
        double units = 0;
        for (Line l : o.lines.values()) {
            if (promo == promotion(product(l.lineNumber))) units += l.quantity;
        }
        return units >= min;
    }

    double price(Map<String, Object> product) {
        return dbl(product.get("price"));
    }

    /** Money saved on one unit by the product's offer. */
    double unitSaving(Map<String, Object> product) {
        Map<String, Object> promo = promotion(product);
        if (promo == null) return 0;
        return price(product) * dbl(promo.get("percent")) / 100.0;
    }

    String image(Map<String, Object> product, String size) {
        return origin + "/images/" + product.get("lineNumber") + "_" + size + ".png";
    }

    String url(String path) {
        if (path == null) return null;
        return path.startsWith("/") ? origin + path : path;
    }

    static String money(double v) {
        return String.format(Locale.UK, "£%.2f", v);
    }

    /** Products whose name, brand, category or summary holds every word of the term. */
    List<Map<String, Object>> search(String term, String categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] words = term == null ? new String[0] : term.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (Map<String, Object> p : products.values()) {
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(p.get("category"))) continue;
            String text = (p.get("name") + " " + p.get("brand") + " " + categories.get(str(p.get("category"))).get("name")
                    + " " + p.get("summary")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                if (w.isEmpty()) continue;
                String stem = w.length() > 3 && w.endsWith("s") ? w.substring(0, w.length() - 1) : w;
                if (!text.contains(stem)) {
                    all = false;
                    break;
                }
            }
            if (all) out.add(p);
        }
        return out;
    }

    // ---------------------------------------------------------------- trolley

    Order newTrolley(Account a) {
        Order o = new Order();
        o.customerOrderId = String.valueOf(nextOrderId.getAndIncrement());
        o.customerId = a.customerId;
        o.created = now();
        o.lastUpdated = o.created;
        orders.put(o.customerOrderId, o);
        a.currentOrderId = o.customerOrderId;
        return o;
    }

    Order trolley(Account a) {
        Order o = orders.get(a.currentOrderId);
        if (o == null) o = newTrolley(a);
        return o;
    }

    /** The account's order with this id, or the current trolley when the id is blank. */
    Order order(Account a, String orderId) {
        if (orderId == null || orderId.isEmpty() || orderId.equals("0")) return trolley(a);
        Order o = orders.get(orderId);
        if (o == null || !o.customerId.equals(a.customerId)) {
            throw new ApiError(404, "ORDER_NOT_FOUND", "No order " + orderId + " for this customer");
        }
        return o;
    }

    /** The trolley an update goes to: the current trolley, or the one amending this order id. */
    Order trolleyFor(Account a, String orderId) {
        Order t = trolley(a);
        if (orderId == null || orderId.isEmpty() || orderId.equals(t.customerOrderId)
                || orderId.equals(t.amendingOrderId)) {
            return t;
        }
        Order o = order(a, orderId);
        if (!"TROLLEY".equals(o.status)) throw new ApiError(409, "ORDER_NOT_EDITABLE", "Order " + orderId + " is " + o.status);
        return o;
    }

    /**
     * Sets a line's quantity (0 removes it). Quantities are capped at MAX_LINE_QUANTITY; the cap
     * shows as a conflict on the line. Returns null, or a failure message.
     */
    String setLine(Order o, Map<String, Object> in) {
        String lineNumber = str(in.get("lineNumber"));
        Integer itemId = integer(in.get("trolleyItemId"));
        Line existing = null;
        if (lineNumber == null && itemId != null) {
            for (Line l : o.lines.values()) if (l.trolleyItemId == itemId) existing = l;
            if (existing != null) lineNumber = existing.lineNumber;
        }
        if (lineNumber == null && in.get("productId") != null) {
            Map<String, Object> p = product(str(in.get("productId")));
            if (p != null) lineNumber = str(p.get("lineNumber"));
        }
        Map<String, Object> p = product(lineNumber);
        if (p == null) return "Product " + (lineNumber == null ? in.get("productId") : lineNumber) + " not found";
        lineNumber = str(p.get("lineNumber"));
        existing = o.lines.get(lineNumber);
        Map<String, Object> q = obj(in.get("quantity"));
        double amount = q.get("amount") == null ? (existing == null ? 1 : existing.quantity) : dbl(q.get("amount"));
        if (amount <= 0) {
            o.lines.remove(lineNumber);
        } else {
            Line l = existing != null ? existing : new Line();
            if (existing == null) {
                l.trolleyItemId = nextId.getAndIncrement();
                l.lineNumber = lineNumber;
                o.lines.put(lineNumber, l);
            }
            l.uom = q.get("uom") != null ? str(q.get("uom")) : str(p.get("uom"));
            l.quantity = "C62".equals(l.uom) ? Math.rint(amount) : amount;
            if (in.containsKey("canSubstitute") && in.get("canSubstitute") != null) l.canSubstitute = StubServer.bool(in.get("canSubstitute"));
            if (in.containsKey("noteToShopper")) l.noteToShopper = str(in.get("noteToShopper"));
            if (in.containsKey("personalisedMessage")) l.personalisedMessage = str(in.get("personalisedMessage"));
            if (in.containsKey("recipeId")) l.recipeId = str(in.get("recipeId"));
        }
        o.lastUpdated = now();
        return null;
    }

    double lineTotal(Line l) {
        return round2(price(product(l.lineNumber)) * l.quantity);
    }

    double lineSaving(Line l) {
        // An offer the line's order leaves incomplete saves nothing yet.
        Map<String, Object> promo = promotion(product(l.lineNumber));
        for (Order o : orders.values()) {
            if (promo != null && o.lines.containsValue(l) && !offerComplete(o, promo)) return 0;
        }
        return round2(unitSaving(product(l.lineNumber)) * l.quantity);
    }

    double itemsTotal(Order o) {
        double sum = 0;
        for (Line l : o.lines.values()) sum += lineTotal(l);
        return round2(sum);
    }

    double savings(Order o) {
        double sum = 0;
        for (Line l : o.lines.values()) sum += lineSaving(l);
        return round2(sum);
    }

    double deliveryCharge(Order o, Account a) {
        if (o.slot == null) return 0;
        if (a != null && a.deliveryPass != null && "DELIVERY".equals(o.slot.get("slotType"))) return 0;
        return dbl(o.slot.get("charge"));
    }

    double minimumOrderValue(Order o) {
        Map<String, Object> slots = obj(data.get("slots"));
        boolean collection = o.slot != null && !"DELIVERY".equals(o.slot.get("slotType"));
        return dbl(slots.get(collection ? "collectionMinimumOrderValue" : "deliveryMinimumOrderValue"));
    }

    /** Conflicts of an order's lines: quantity over the cap, or not available on the slot's date. */
    List<Map<String, Object>> conflicts(Order o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Line l : o.lines.values()) {
            Map<String, Object> p = product(l.lineNumber);
            if (l.quantity > MAX_LINE_QUANTITY) {
                out.add(conflict(l, p, "SOFT", 2, false,
                        List.of("CHANGE_QUANTITY", "REMOVE_ITEM"), List.of(), null,
                        "You can buy up to " + MAX_LINE_QUANTITY + " of this item"));
            }
            String from = str(p.get("availableFrom"));
            if (from != null && o.slot != null) {
                LocalDate slotDate = LocalDateTime.parse(str(o.slot.get("startDateTime")), ISO).toLocalDate();
                if (slotDate.isBefore(LocalDate.parse(from))) {
                    out.add(conflict(l, p, "HARD", 1, true,
                            List.of("CHANGE_SLOT_DATE", "REMOVE_ITEM"), List.of("CHANGE_QUANTITY"),
                            StubServer.m("__typename", "SlotOptionDatesType", "date", from, "type", "AVAILABLE_FROM"),
                            "Available for slots from " + from));
                }
            }
            out.addAll(stockConflicts(l, p));
        }
        return out;
    }

    /** A product the catalogue holds out of stock (outOfStock): its conflict on a line of it, or (no line) on its details. */
    List<Map<String, Object>> stockConflicts(Line l, Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!StubServer.bool(p.get("outOfStock"))) return out;
        if (l == null) {
            l = new Line();
            l.lineNumber = str(p.get("lineNumber"));
        }
        out.add(conflict(l, p, "HARD", 1, true, List.of("REMOVE_ITEM"), List.of("CHANGE_QUANTITY"), null, "Out of stock"));
        return out;
    }

    private Map<String, Object> conflict(Line l, Map<String, Object> p, String type, int priority, boolean outOfStock,
                                         List<String> resolution, List<String> prohibited, Map<String, Object> date,
                                         String message) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("__typename", "Conflict");
        c.put("productId", p.get("id"));
        c.put("lineNumber", l.lineNumber);
        c.put("messages", StubServer.m("title", p.get("name"), "shortItem", message, "longItem", message,
                "reason", message));
        c.put("priority", priority);
        c.put("outOfStock", outOfStock);
        c.put("resolutionActions", new ArrayList<>(resolution));
        c.put("prohibitedActions", new ArrayList<>(prohibited));
        c.put("itemId", l.trolleyItemId);
        c.put("type", type);
        c.put("slotOptionDates", date == null ? new ArrayList<>() : new ArrayList<>(List.of(date)));
        return c;
    }

    // ---------------------------------------------------------------- slots

    Map<String, Object> slotConfig(String slotType) {
        Map<String, Object> slots = obj(data.get("slots"));
        return obj(slots.get(slotType != null && slotType.contains("COLLECTION") ? "collection" : "delivery"));
    }

    static String slotKey(String slotType, String place, String start) {
        return (slotType != null && slotType.contains("COLLECTION") ? "COLLECTION" : "DELIVERY") + "|"
                + (slotType != null && slotType.contains("COLLECTION") ? place : "-") + "|" + start;
    }

    /** All slots of one day for a slot type, with their status for this order. */
    List<Map<String, Object>> slotsOn(LocalDate day, String slotType, String branchId, Order forOrder) {
        Map<String, Object> cfg = slotConfig(slotType);
        int first = integer(cfg.get("firstHour"));
        int last = integer(cfg.get("lastHour"));
        int length = integer(cfg.get("lengthHours"));
        List<Integer> peak = new ArrayList<>();
        for (Object h : arr(cfg.get("peakHours"))) peak.add(integer(h));
        List<Integer> green = new ArrayList<>();
        for (Object h : arr(cfg.get("greenHours"))) green.add(integer(h));
        LocalDateTime now = LocalDateTime.now(clock);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int h = first; h + length <= last; h += length) {
            LocalDateTime start = day.atTime(h, 0);
            LocalDateTime end = start.plusHours(length);
            String startText = start.format(ISO);
            String key = slotKey(slotType, branchId, startText);
            String bookedBy = slotBookings.get(key);
            String status;
            if (start.isBefore(now.plusHours(2))) status = "UNAVAILABLE";
            else if (bookedBy == null) status = "AVAILABLE";
            else if (forOrder != null && bookedBy.equals(forOrder.customerOrderId)) status = "RESERVED";
            else status = "FULLY_BOOKED";
            double charge = peak.contains(h) ? dbl(cfg.get("peakCharge")) : dbl(cfg.get("charge"));
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", key);
            s.put("startDateTime", startText);
            s.put("endDateTime", end.format(ISO));
            s.put("shopByDateTime", start.minusHours(12).format(ISO));
            s.put("status", status);
            s.put("slotGridType", "DEFAULT_GRID");
            s.put("charge", StubServer.m("currencyCode", "GBP", "amount", charge));
            s.put("greenSlot", green.contains(h));
            s.put("valtaViaSlot", slotType == null || !slotType.contains("COLLECTION"));
            out.add(s);
        }
        return out;
    }

    LocalDate firstSlotDay() {
        return LocalDate.now(clock).plusDays(1);
    }

    int slotDays() {
        return integer(obj(data.get("slots")).get("days"));
    }

    /**
     * Books a slot for an order: the slot must exist, be free (or already this order's) and the
     * expected charge, when given, must match. Frees the order's previous slot. Returns a failure
     * type or null.
     */
    String bookSlot(Account a, Order o, Map<String, Object> in) {
        String slotType = str(in.get("slotType"));
        String start = str(in.get("startDateTime"));
        String branchId = str(in.get("branchId"));
        String addressId = str(in.get("addressId"));
        if (slotType == null || start == null) return "VALIDATION_ERROR";
        boolean collection = slotType.contains("COLLECTION");
        if (collection && (branchId == null || !branches.containsKey(branchId))) return "VALIDATION_ERROR";
        Map<String, Object> addr = null;
        if (!collection) {
            addr = addressId == null ? address(a, a.contactAddressId) : address(a, addressId);
            if (addr == null) return "VALIDATION_ERROR";
            branchId = a.defaultBranchId;
        }
        LocalDateTime startTime;
        try {
            startTime = LocalDateTime.parse(start, DateTimeFormatter.ISO_DATE_TIME);
        } catch (RuntimeException e) {
            return "VALIDATION_ERROR";
        }
        Map<String, Object> slot = null;
        for (Map<String, Object> s : slotsOn(startTime.toLocalDate(), slotType, branchId, o)) {
            if (s.get("startDateTime").equals(startTime.format(ISO))) slot = s;
        }
        if (slot == null) return "VALIDATION_ERROR";
        if (!"AVAILABLE".equals(slot.get("status")) && !"RESERVED".equals(slot.get("status"))) return "FULLY_BOOKED";
        double charge = dbl(obj(slot.get("charge")).get("amount"));
        Map<String, Object> expected = obj(in.get("expectedSlotCharge"));
        if (expected.get("amount") != null && Math.abs(dbl(expected.get("amount")) - charge) > 0.001) {
            return "SLOT_CHARGE_MISMATCH";
        }
        releaseSlot(o);
        slotBookings.put(str(slot.get("id")), o.customerOrderId);
        Map<String, Object> booked = new LinkedHashMap<>();
        booked.put("key", slot.get("id"));
        booked.put("slotType", slotType);
        booked.put("branchId", branchId);
        booked.put("addressId", addr == null ? null : addr.get("id"));
        booked.put("postcode", addr == null ? branches.get(branchId).get("postcode") : addr.get("postalCode"));
        booked.put("startDateTime", slot.get("startDateTime"));
        booked.put("endDateTime", slot.get("endDateTime"));
        booked.put("shopByDateTime", slot.get("shopByDateTime"));
        int minutes = integer(obj(data.get("slots")).get("reservationMinutes"));
        booked.put("expiryDateTime", LocalDateTime.now(clock).plusMinutes(minutes).format(ISO));
        booked.put("orderCutoffDateTime", startTime.minusHours(24).format(ISO));
        booked.put("melbeLioCutoffDateTime", startTime.minusHours(12).format(ISO));
        booked.put("charge", charge);
        booked.put("slotGridType", slot.get("slotGridType"));
        o.slot = booked;
        o.lastUpdated = now();
        return null;
    }

    void releaseSlot(Order o) {
        if (o.slot != null) slotBookings.remove(str(o.slot.get("key")), o.customerOrderId);
        o.slot = null;
    }

    // ---------------------------------------------------------------- orders

    /**
     * Places the account's trolley as an order: it needs items and a booked slot, and its total
     * must meet the slot type's minimum. An amending trolley writes its lines back to the order it
     * amends. A new empty trolley follows.
     */
    Order placeOrder(Account a) {
        Order t = trolley(a);
        if (t.lines.isEmpty()) throw new ApiError(409, "TROLLEY_EMPTY", "The trolley is empty");
        if (t.amendingOrderId != null) {
            Order placed = orders.get(t.amendingOrderId);
            placed.lines.clear();
            placed.lines.putAll(t.lines);
            placed.status = "PLACED";
            placed.linesBeforeAmend = null;
            placed.lastUpdated = now();
            orders.remove(t.customerOrderId);
            newTrolley(a);
            return placed;
        }
        if (t.slot == null) throw new ApiError(409, "NO_SLOT", "Book a slot before checking out");
        if (itemsTotal(t) - savings(t) < minimumOrderValue(t)) {
            throw new ApiError(409, "MINIMUM_SPEND", "The minimum spend is " + money(minimumOrderValue(t)));
        }
        if (!conflicts(t).isEmpty()) throw new ApiError(409, "CONFLICTS", "Resolve the trolley's conflicts first");
        t.status = "PLACED";
        t.lastUpdated = now();
        for (Line l : t.lines.values()) {
            Integer times = a.favourites.remove(l.lineNumber);   // re-put, so the line moves last
            a.favourites.put(l.lineNumber, times == null ? 1 : times + 1);
        }
        newTrolley(a);
        return t;
    }

    /** Cancels a placed order and frees its slot (the order keeps it, as a cancelled slot). Returns a failure type or null. */
    String cancelOrder(Account a, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.customerId.equals(a.customerId)) return "ORDER_NOT_FOUND";
        if (!o.cancellable()) return "ORDER_NOT_CANCELLABLE";
        if ("AMENDING".equals(o.status)) cancelAmend(a, orderId);
        o.status = "CANCELLED";
        if (o.slot != null) slotBookings.remove(str(o.slot.get("key")), o.customerOrderId);
        o.lastUpdated = now();
        return null;
    }

    /** Starts amending a placed order: the trolley becomes a copy of its lines. */
    String startAmend(Account a, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.customerId.equals(a.customerId)) return "ORDER_NOT_FOUND";
        if (!"PLACED".equals(o.status)) return "ORDER_NOT_AMENDABLE";
        if (o.amendCutOffPassed()) return "AMEND_CUTOFF_PASSED";
        Order current = trolley(a);
        if (current.amendingOrderId != null) return "ALREADY_AMENDING";
        releaseSlot(current);
        orders.remove(current.customerOrderId);
        Order t = newTrolley(a);
        t.amendingOrderId = o.customerOrderId;
        for (Line l : o.lines.values()) t.lines.put(l.lineNumber, copy(l));
        t.slot = o.slot;
        o.status = "AMENDING";
        return null;
    }

    /** Gives up an amend: the order goes back to PLACED unchanged and the trolley is emptied. */
    String cancelAmend(Account a, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.customerId.equals(a.customerId)) return "ORDER_NOT_FOUND";
        if (!"AMENDING".equals(o.status)) return "ORDER_NOT_AMENDING";
        Order t = trolley(a);
        if (orderId.equals(t.amendingOrderId)) {
            orders.remove(t.customerOrderId);
            newTrolley(a);
        }
        o.status = "PLACED";
        return null;
    }

    private static Line copy(Line l) {
        Line c = new Line();
        c.trolleyItemId = l.trolleyItemId;
        c.lineNumber = l.lineNumber;
        c.quantity = l.quantity;
        c.uom = l.uom;
        c.canSubstitute = l.canSubstitute;
        c.noteToShopper = l.noteToShopper;
        c.personalisedMessage = l.personalisedMessage;
        c.recipeId = l.recipeId;
        return c;
    }

    /** Placed, amending and finished orders of an account, newest first. */
    List<Order> ordersOf(Account a) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.customerId.equals(a.customerId) && !"TROLLEY".equals(o.status)) out.add(0, o);
        }
        return out;
    }

    /**
     * Moves placed orders whose slot has ended to COMPLETED, and frees the slots of trolleys whose
     * reservation has run out without an order being placed.
     */
    void completeFinishedOrders() {
        LocalDateTime now = LocalDateTime.now(clock);
        for (Order o : orders.values()) {
            if ("TROLLEY".equals(o.status) && o.amendingOrderId == null && o.slot != null
                    && LocalDateTime.parse(str(o.slot.get("expiryDateTime")), ISO).isBefore(now)) {
                releaseSlot(o);
            }
            if ("PLACED".equals(o.status) && o.slot != null
                    && LocalDateTime.parse(str(o.slot.get("endDateTime")), ISO).isBefore(now)) {
                o.status = "COMPLETED";
            }
        }
    }

    // ---------------------------------------------------------------- delivery pass

    void startDeliveryPass(Account a, String priceId) {
        Map<String, Object> tier = null;
        for (Object o : arr(data.get("deliveryPassPrices"))) {
            if (priceId.equals(obj(o).get("priceId"))) tier = obj(o);
        }
        if (tier == null) throw new ApiError(404, "PRICE_NOT_FOUND", "No delivery pass price " + priceId);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        Map<String, Object> pass = new LinkedHashMap<>();
        pass.put("valtaViaId", newId("dp-"));
        pass.put("priceId", priceId);
        pass.put("created", today.atStartOfDay().format(ISO));
        pass.put("previousRenewal", today.atStartOfDay().format(ISO));
        pass.put("nextRenewal", today.plusMonths(integer(tier.get("months"))).atStartOfDay().format(ISO));
        pass.put("price", dbl(tier.get("amount")));
        pass.put("title", tier.get("title"));
        pass.put("months", integer(tier.get("months")));
        a.deliveryPass = pass;
    }

    // ---------------------------------------------------------------- Scan & Go

    Shop shop(Account a, String shopId) {
        Shop s = shops.get(shopId);
        if (s == null || !s.customerId.equals(a.customerId)) {
            throw new ApiError(404, "SHOP_NOT_FOUND", "No shop " + shopId);
        }
        return s;
    }

    // ---------------------------------------------------------------- time

    /** The time slots, bookings, orders and deliveries run by (UTC); StubServer.setClock moves it. */
    static volatile Clock clock = Clock.systemUTC();

    static String now() {
        return LocalDateTime.now(clock).truncatedTo(ChronoUnit.SECONDS).format(ISO);
    }

    static String dayOfWeek(LocalDate d) {
        DayOfWeek w = d.getDayOfWeek();
        return w.name();
    }

    static long epochSeconds() {
        return Instant.now().getEpochSecond();
    }
}
