// Stand-in for the shop's backend (test and start-up use only): the REST services the app's
// Retrofit interfaces call, all under one base URL. Paths keep the real services' "{service}-{environment}"
// first segment; any environment name is accepted. Bodies are read and written in the shapes of
// the app's Gson models.
package stubs.server;

import com.alrato.recipes.data.remote.model.content.RemoteResourceType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

final class Rest {

    private record Route(String method, Pattern pattern, BiFunction<Call, Matcher, Response> handler) { }

    /** One REST call: the store and the request. */
    private record Call(Store store, Request request) {
        Store.Account account() {
            return store.requireAccount(request);
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();

    private static void route(String method, String regex, BiFunction<Call, Matcher, Response> handler) {
        ROUTES.add(new Route(method, Pattern.compile("^" + regex + "$"), handler));
    }

    static {
        String env = "[^/]+";
        // account orchestration
        route("PATCH", "account-orchestration-" + env + "/v2/accounts/profile", Rest::patchProfile);
        route("PUT", "account-orchestration-" + env + "/v2/accounts/email", Rest::updateEmail);
        route("GET", "account-orchestration-" + env + "/v2/accounts/prompts/contact-address", Rest::getContactPrompt);
        route("DELETE", "account-orchestration-" + env + "/v2/accounts/prompts/contact-address", Rest::deleteContactPrompt);
        // passwords
        route("POST", "account-" + env + "/v1/accounts/reset-requests", Rest::requestReset);
        route("PATCH", "account-" + env + "/v1/accounts/passwords/([^/]+)", Rest::resetPassword);
        route("PATCH", "account-" + env + "/v1/accounts/passwords", Rest::changePassword);
        // branches
        route("GET", "customer-" + env + "/v1/addresses", Rest::addresses);
        route("OPTIONS", "customer-" + env + "/v1/addresses/([^/]+)", Rest::addressOptions);
        route("DELETE", "customer-" + env + "/v1/addresses/([^/]+)", Rest::deleteAddress);

        route("GET", "branch-" + env + "/v3/branches/([^/]+)", Rest::getBranch);
        route("GET", "branch-" + env + "/v3/branches", Rest::findBranches);
        // delivery tracking
        route("GET", "delivery-tracking-orchestration-" + env + "/v1/delivery-statuses/([^/]+)", Rest::deliveryStatus);
        // token exchange
        route("POST", "api/token-client-" + env + "/v1/exchange", Rest::exchangeToken);
        // offers
        route("GET", "offers-experience-" + env + "/v1/offers", Rest::offers);
        route("GET", "offers-experience-" + env + "/v1/offers/([^/]+)", Rest::offer);
        // payment cards
        route("GET", "payment-orchestration-" + env + "/v3/payments/paymentcards", Rest::paymentCards);
        route("DELETE", "payment-orchestration-" + env + "/v3/payments/paymentcards/([^/]+)", Rest::deletePaymentCard);
        // recipes
        route("POST", "pims-" + env + "/v1/pims/products-by-recipe", Rest::ingredients);
        route("PUT", "content-" + env + "/v2/recipes/all-categories", Rest::recipeCategories);
        route("PUT", "content-" + env + "/v2/recipes", Rest::recipeCategoriesWithTags);
        route("GET", "recipes-" + env + "/v1/recipes/([^/]+)", Rest::recipeDetails);
        route("POST", "recipes-" + env + "/v1/recipes/summary", Rest::recipeSummaries);
        // feature flags (TagService asks for "." under its own base URL)
        route("GET", "(?:feature-flags/?)?", Rest::featureFlags);
        // cohorts
        route("GET", "cohorts-orchestration-" + env + "/v1/cohorts/customer/self/cohorts", Rest::cohorts);
        // customer experience config
        route("GET", "cust-experience-config-" + env + "/v1/customer-experience/config/([^/]+)", Rest::experienceConfig);
        // favourites
        route("GET", "favourites2-" + env + "/v2/favourites", Rest::listFavourites);
        route("PUT", "favourites2-" + env + "/v2/favourites/([^/]+)", Rest::addFavourite);
        route("DELETE", "favourites2-" + env + "/v2/favourites/([^/]+)", Rest::deleteFavourite);
        route("GET", "favourites-experience-" + env + "/v1/favourites/([^/]+)", Rest::orderFavourites);
        // slot messages
        route("GET", "slot-experience-" + env + "/v1/slot-messages", Rest::slotMessages);
        // loyalty
        route("GET", "loyalty/v1/getJLVouchers", Rest::partnerVouchers);
        route("GET", "loyalty/v1/getWRVouchers", Rest::vouchers);
        route("GET", "loyalty/v1/getLinkedMemberships", Rest::linkedMemberships);
        route("GET", "loyalty/v1/getWRThresholds", Rest::thresholds);
        route("PATCH", "loyalty/v1/loadWRVoucher", (c, mt) -> setVoucher(c, "LOADED"));
        route("PATCH", "loyalty/v1/unloadWRVoucher", (c, mt) -> setVoucher(c, "UNLOADED"));
        route("PUT", "loyalty/v1/updateNotificationSeen", Rest::notificationSeen);
        // membership card
        route("POST", "examplerewards-" + env + "/v2/examplerewards", Rest::joinCard);
        route("PUT", "examplerewards-" + env + "/v2/examplerewards/([^/]+)", Rest::linkCard);
        // search and products
        route("POST", "content-" + env + "/v2/cms/publish/productcontent/search/([^/]+)", (c, mt) -> search(c, false));
        route("POST", "content-" + env + "/v2/cms/publish/productcontent/browse/([^/]+)", (c, mt) -> search(c, true));
        route("PUT", "content-" + env + "/v2/content/offers(?:/([^/]+))?", Rest::offerProducts);
        route("GET", "products-" + env + "/v1/products", Rest::products);
        route("GET", "products-" + env + "/v1/products/recommendations", Rest::recommendations);
        route("GET", "products-" + env + "/v1/products/([^/]+)", Rest::batchProducts);
        route("GET", "term-suggest-" + env + "/v1/term-suggest/terms", Rest::suggestions);
        route("GET", "taxonomy-" + env + "/v1/taxonomy", Rest::taxonomy);
        // content
        route("POST", "content-" + env + "/v2/help-information/(.+)", Rest::terms);
        route("POST", "content-" + env + "/v2/(.+)", Rest::content);
        route("PUT", "content-" + env + "/v2/(.+)", (c, mt) -> search(c, true));
        // address suggestions
        route("GET", "address-suggestions-" + env + "/v1/address-suggestions", Rest::addressSuggestions);
        route("GET", "address-suggestions-" + env + "/v1/address-suggestions/([^/]+)/address", Rest::selectedAddress);
        // ad tracking
        route("POST", "citrusad/order", Rest::adOrder);
        route("GET", "citrusad/(click|impression)", Rest::adEvent);
        // delivery pass
        route("GET", "delivery-pass-orchestration-" + env + "/v1/pass", Rest::deliveryPass);
        route("GET", "delivery-pass-orchestration-" + env + "/v1/pass/status", Rest::deliveryPassStatus);
        route("GET", "delivery-pass-orchestration-" + env + "/v1/prices", Rest::deliveryPassPrices);
        route("POST", "delivery-pass-orchestration-" + env + "/v1/pass", Rest::buyDeliveryPass);
        route("DELETE", "delivery-pass-orchestration-" + env + "/v1/pass", Rest::cancelDeliveryPass);
        // checkout (the web checkout's stand-in: places the trolley as an order)
        route("POST", "checkout-" + env + "/v1/orders", Rest::placeOrder);
        // instant checkout of the order being amended
        route("POST", "orders-" + env + "/v1/orders/([^/]+)/instant", Rest::placeInstantOrder);
    }

    private Rest() {
    }

    static Response handle(Store store, Request r) {
        String path = r.path.endsWith("/") && r.path.length() > 1 ? r.path.substring(0, r.path.length() - 1) : r.path;
        boolean pathKnown = false;
        for (Route route : ROUTES) {
            Matcher mt = route.pattern.matcher(path);
            if (!mt.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            synchronized (store) {
                store.completeFinishedOrders();
                return route.handler.apply(new Call(store, r), mt);
            }
        }
        if (pathKnown) throw new ApiError(405, "METHOD_NOT_ALLOWED", r.method + " is not allowed on /" + r.path);
        throw new ApiError(404, "NOT_FOUND", "No service at /" + r.path);
    }

    // ---------------------------------------------------------------- account

    private static Response patchProfile(Call c, Matcher mt) {
        Store.Account a = c.account();
        String contactAddressId = str(c.request.json().get("contactAddressId"));
        if (contactAddressId != null) {
            if (c.store.address(a, contactAddressId) == null) throw new ApiError(400, "ADDRESS_NOT_FOUND", "No address " + contactAddressId);
            a.contactAddressId = contactAddressId;
        }
        return Response.json(m("id", a.customerId, "contactAddressId", a.contactAddressId));
    }

    private static Response updateEmail(Call c, Matcher mt) {
        Store.Account a = c.account();
        Map<String, Object> body = c.request.json();
        String email = str(body.get("email") != null ? body.get("email") : body.get("newEmail"));
        String password = str(body.get("password"));
        if (password == null || !password.equals(a.password)) throw new ApiError(400, "INVALID_CREDENTIALS", "Password is wrong");
        if (email == null || !email.contains("@")) throw new ApiError(400, "INVALID_EMAIL", "Email is not valid");
        Store.Account other = c.store.findByEmail(email);
        if (other != null && other != a) throw new ApiError(409, "EMAIL_IN_USE", "Email already in use");
        a.email = email.trim();
        return Response.json(m("id", a.customerId, "email", a.email, "contactAddressId", a.contactAddressId));
    }

    private static Response getContactPrompt(Call c, Matcher mt) {
        Store.Account a = c.account();
        if (a.contactAddressPromptDismissed) throw new ApiError(404, "NO_PROMPT", "No prompt due");
        return Response.json(m("prompt", "CONTACT_ADDRESS", "contactAddressId", a.contactAddressId));
    }

    private static Response deleteContactPrompt(Call c, Matcher mt) {
        c.account().contactAddressPromptDismissed = true;
        return Response.empty(204);
    }

    private static Response requestReset(Call c, Matcher mt) {
        Map<String, Object> body = c.request.json();
        Store.Account a = c.store.findByEmail(str(body.get("email") != null ? body.get("email") : body.get("username")));
        // The answer is the same whether or not the address is known; the mail itself is the host's part.
        if (a != null) c.store.resetTokens.put(c.store.randomHex(16), a.customerId);
        return Response.empty(204);
    }

    private static Response resetPassword(Call c, Matcher mt) {
        String customerId = c.store.resetTokens.remove(mt.group(1));
        if (customerId == null) throw new ApiError(410, "TOKEN_NOT_FOUND", "The reset link has expired");
        String password = str(c.request.json().get("password"));
        if (password == null || password.length() < 8) throw new ApiError(400, "PASSWORD_TOO_WEAK", "Password too short");
        c.store.accounts.get(customerId).password = password;
        return Response.empty(204);
    }

    private static Response changePassword(Call c, Matcher mt) {
        Store.Account a = c.account();
        Map<String, Object> body = c.request.json();
        if (!String.valueOf(body.get("oldPassword")).equals(a.password)) throw new ApiError(400, "INVALID_CREDENTIALS", "Old password is wrong");
        String password = str(body.get("newPassword"));
        if (password == null || password.length() < 8) throw new ApiError(400, "PASSWORD_TOO_WEAK", "Password too short");
        a.password = password;
        return Response.empty(204);
    }

    // ---------------------------------------------------------------- branches

    private static Map<String, Object> branchValue(Store store, Map<String, Object> b, String defaultBranchId) {
        return m("id", integer(b.get("id")), "name", b.get("name"),
                "contactDetails", m("address1", b.get("address1"), "address2", b.get("address2"), "postcode", b.get("postcode"),
                        "county", b.get("county"), "city", b.get("city"), "country", b.get("country"), "phone", b.get("phone")),
                "defaultBranch", str(b.get("id")).equals(defaultBranchId),
                "services", b.get("services"));
    }

    private static Response getBranch(Call c, Matcher mt) {
        Map<String, Object> b = c.store.branches.get(mt.group(1));
        if (b == null) throw new ApiError(404, "BRANCH_NOT_FOUND", "No branch " + mt.group(1));
        Store.Account a = c.store.accountOrNull(c.request);
        return Response.json(branchValue(c.store, b, a == null ? null : a.defaultBranchId));
    }

    private static Response findBranches(Call c, Matcher mt) {
        Map<String, String> q = c.request.query;
        Double lat = q.get("latitude") == null ? null : Double.parseDouble(q.get("latitude"));
        Double lon = q.get("longitude") == null ? null : Double.parseDouble(q.get("longitude"));
        String location = q.get("location") == null ? null : q.get("location").trim().toLowerCase(Locale.ROOT);
        String service = q.get("service_type");
        Store.Account a = c.store.accountOrNull(c.request);
        double[] at = lat != null && lon != null ? new double[] {lat, lon} : place(c.store, location);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> b : c.store.branches.values()) {
            if (service != null && !service.isEmpty() && !arr(b.get("services")).contains(service.toUpperCase(Locale.ROOT))) continue;
            if (location != null && !location.isEmpty()) {
                String where = (b.get("name") + " " + b.get("city") + " " + b.get("county") + " " + b.get("postcode")).toLowerCase(Locale.ROOT);
                String outward = location.split("\\s+")[0];
                String area = outward.replaceAll("[0-9].*", "");
                if (!where.contains(location) && !where.contains(outward) && (area.isEmpty() || !where.contains(" " + area))) continue;
            }
            found.add(b);
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(b -> distance(at[0], at[1], b)));
        }
        List<Object> out = new ArrayList<>();
        String defaultId = a == null ? null : a.defaultBranchId;
        for (Map<String, Object> b : found) {
            out.add(m("branch", branchValue(c.store, b, defaultId), "defaultBranch", str(b.get("id")).equals(defaultId),
                    "distance", at == null ? 0.0 : round2(distance(at[0], at[1], b)),
                    "carParkCollectionEnabled", bool(b.get("carParkCollection"))));
        }
        return Response.json(m("branches", out, "totalCount", out.size()));
    }

    /** Where a searched postcode's district (KT25AA: KT2) or town lies, from the data file's places; null if unknown. */
    private static double[] place(Store store, String location) {
        String key = location == null ? "" : location.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
        if (key.matches("[A-Z]{1,2}[0-9][0-9A-Z]?[0-9][A-Z]{2}")) key = key.substring(0, key.length() - 3);
        Map<String, Object> p = obj(obj(store.data.get("places")).get(key));
        return p.isEmpty() ? null : new double[] {dbl(p.get("latitude")), dbl(p.get("longitude"))};
    }

    /** Miles between a point and a branch. */
    private static double distance(double lat, double lon, Map<String, Object> b) {
        double dLat = Math.toRadians(dbl(b.get("latitude")) - lat);
        double dLon = Math.toRadians(dbl(b.get("longitude")) - lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(dbl(b.get("latitude")))) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---------------------------------------------------------------- delivery tracking

    private static Response deliveryStatus(Call c, Matcher mt) {
        Store.Account a = c.account();
        Store.Order o = c.store.orders.get(mt.group(1));
        if (o == null || !o.customerId.equals(a.customerId) || o.slot == null || "TROLLEY".equals(o.status)) {
            throw new ApiError(404, "ORDER_NOT_FOUND", "No delivery for order " + mt.group(1));
        }
        LocalDateTime start = LocalDateTime.parse(str(o.slot.get("startDateTime")), Store.ISO);
        LocalDateTime end = LocalDateTime.parse(str(o.slot.get("endDateTime")), Store.ISO);
        LocalDateTime now = LocalDateTime.now(Store.clock);
        String status;
        if ("CANCELLED".equals(o.status)) status = "CANCELLED";
        else if (now.isAfter(end)) status = "DELIVERED";
        else if (now.isAfter(start.minusHours(1))) status = "OUT_FOR_DELIVERY";
        else status = "PLACED";
        return Response.json(m("customerOrderId", o.customerOrderId, "status", status,
                "etaStartDateTime", start.plusMinutes(15).format(Store.ISO), "etaEndDateTime", start.plusMinutes(45).format(Store.ISO),
                "wismoEtaStartDateTime", start.format(Store.ISO), "wismoEtaEndDateTime", end.format(Store.ISO),
                "driverName", "OUT_FOR_DELIVERY".equals(status) ? "Sam" : null, "runningLate", false));
    }

    // ---------------------------------------------------------------- token exchange

    private static Response exchangeToken(Call c, Matcher mt) {
        String subject = c.request.form().get("subjectToken");
        Store.Token t = subject == null ? null : c.store.tokens.get(subject);
        if (t == null || t.refresh || t.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, "INVALID_TOKEN", "The subject token is not valid");
        }
        Store.Account a = c.store.accounts.get(t.customerId);
        a.webSessionId = c.store.randomHex(16);
        Response r = Response.empty(200);
        r.headers.put("Set-Cookie", "JSESSIONID_TC=" + a.webSessionId + "; Path=/; HttpOnly");
        return r;
    }

    // ---------------------------------------------------------------- products

    /** A product in the shape of BatchProductDetail (and the superset SearchProduct reads). */
    /** A product's nutrition table per its catalogue unit (null when the catalogue gives none). */
    private static Map<String, Object> nutrients(Object nutrition) {
        if (!(nutrition instanceof Map)) return null;
        Map<String, Object> n = obj(nutrition);
        String[][] rows = {{"Fat", "fat"}, {"of which saturates", "saturates"}, {"Carbohydrate", "carbs"},
                {"of which sugars", "sugars"}, {"Protein", "protein"}, {"Salt", "salt"}};
        List<Object> data = new ArrayList<>();
        data.add(m("name", "Energy", "valuePerUnit", integer(n.get("kj")) + "kJ / " + integer(n.get("kcals")) + "kcal"));
        for (String[] r : rows) data.add(m("name", r[0], "valuePerUnit", dbl(n.get(r[1])) + "g"));
        return m("per100gHeader", "Per " + n.get("per"), "nutrientsData", data);
    }

    static Map<String, Object> productValue(Store store, Map<String, Object> p) {
        Map<String, Object> category = store.categories.get(str(p.get("category")));
        String uom = str(p.get("uom"));
        double price = store.price(p);
        Map<String, Object> promo = store.promotion(p);
        List<Object> promotions = new ArrayList<>();
        if (promo != null) {
            double offer = price - store.unitSaving(p);
            promotions.add(m("promotionDescription", promo.get("description"), "promotionExpiryDate", promo.get("endDate"),
                    "promotionId", str(promo.get("id")), "ralteZoPromotion", bool(promo.get("members")),
                    "wasDisplayPrice", "Was " + Store.money(price), "promotionType", promo.get("typeCode"),
                    "promotionTypeCode", promo.get("typeCode"),
                    "promotionUnitPrice", m("amount", round2(offer), "currencyCode", "GBP"),
                    "promotionalPricePerUnit", Store.money(offer),
                    "discount", m("type", "PERCENT_OFF", "value", m("amount", dbl(promo.get("percent")), "currencyCode", "GBP"), "repeats", false),
                    "groups", list(m("name", promo.get("description"))), "hidden", false));
        }
        Map<String, Object> saleUnit = m("price", m("amount", price, "currencyCode", "GBP"),
                "quantity", m("amount", 1.0, "uom", uom));
        Map<String, Object> images = m("small", store.image(p, "s"), "medium", store.image(p, "m"),
                "large", store.image(p, "l"), "extraLarge", store.image(p, "xl"));
        Map<String, Object> defaultQuantity = m("amount", "KGM".equals(uom) ? 0.5 : 1.0, "uom", uom);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("lineNumber", p.get("lineNumber"));
        out.put("id", p.get("id"));
        out.put("name", p.get("name"));
        out.put("reviews", m("averageRating", dbl(p.get("rating")), "reviewCount", integer(p.get("reviews"))));
        out.put("pricing", m("displayPrice", Store.money(price), "displayPriceEstimated", "KGM".equals(uom),
                "displayPriceQualifier", "KGM".equals(uom) ? "per kg" : Store.money(price) + " each",
                "promotions", promotions, "displayUOMPrice", "KGM".equals(uom) ? "(" + Store.money(price) + "/kg)" : null,
                "formattedPriceRange", null, "currentSaleUnitRetailPrice", saleUnit));
        out.put("leadTime", 0);
        out.put("categories", list(m("id", category.get("id"), "name", category.get("name"))));
        out.put("contents", m("ingredients", p.get("name"), "marketingDescBop", p.get("summary"),
                "statements", list(m("name", "Storage", "values", list("Store in a cool, dry place"))),
                "nutrients", nutrients(p.get("nutrition"))));
        out.put("weights", m("uoms", list(uom), "sizeDescription", p.get("size"), "defaultQuantity", defaultQuantity));
        out.put("brand", p.get("brand"));
        out.put("attributes", m("alratoOwnLabel", String.valueOf(p.get("brand")).startsWith("Alrato")));
        out.put("summary", p.get("summary"));
        out.put("images", images);
        out.put("productImageUrls", images);
        out.put("productType", "G");
        out.put("size", p.get("size"));
        out.put("conflicts", store.stockConflicts(null, p));
        out.put("marketingBadges", new ArrayList<>());
        out.put("productTags", new ArrayList<>());
        // the flat fields SearchProduct reads
        out.put("currentSaleUnitPrice", saleUnit);
        // none of it yet: SearchResultsMapper shows a pending quantity change on a card only over none
        out.put("defaultQuantity", m("amount", 0.0, "uom", uom));
        out.put("promotion", promotions.isEmpty() ? null : promotions.get(0));
        out.put("promotions", promotions);
        out.put("displayPrice", Store.money(price));
        out.put("displayPriceEstimated", "KGM".equals(uom));
        out.put("displayPriceQualifier", "KGM".equals(uom) ? "per kg" : Store.money(price) + " each");
        out.put("sponsored", false);
        return out;
    }

    private static Map<String, Object> searchResponse(Store store, List<Map<String, Object>> found, int start, int size,
                                                      String categoryId) {
        List<Object> components = new ArrayList<>();
        for (int i = start; i < Math.min(found.size(), start + size); i++) {
            components.add(m("searchProduct", productValue(store, found.get(i))));
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> p : found) counts.merge(str(p.get("category")), 1, Integer::sum);
        List<Object> categoryFilters = new ArrayList<>();
        List<Object> subCategories = new ArrayList<>();
        for (Map<String, Object> cat : store.categories.values()) {
            Integer n = counts.get(str(cat.get("id")));
            if (n != null) {
                categoryFilters.add(m("id", cat.get("id"), "name", cat.get("name"), "expectedResults", n, "isHiddenInNav", false));
            }
            if (categoryId == null || categoryId.isEmpty()) {
                subCategories.add(m("parentId", null, "categoryId", cat.get("id"), "name", cat.get("name"),
                        "hiddenInNav", false, "subCategories", new ArrayList<>()));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("criteria", m("suggestedSearchTags", new ArrayList<>(), "filters", new ArrayList<>()));
        out.put("componentsAndProducts", components);
        out.put("totalMatches", found.size());
        out.put("subCategories", subCategories);
        out.put("relatedNavigation", new ArrayList<>());
        out.put("conflicts", new ArrayList<>());
        out.put("categoryLevelFilters", categoryFilters);
        out.put("pageTitle", null);
        return out;
    }

    /** Search filters the catalogue by the term; browse by the category (and the term if any). */
    private static Response search(Call c, boolean browse) {
        Map<String, Object> body = c.request.json();
        Map<String, Object> params = obj(obj(body.get("customerSearchRequest")).get("queryParams"));
        String term = str(params.get("searchTerm"));
        String category = str(params.get("category"));
        String promotionId = str(params.get("promotionId"));
        int start = params.get("start") == null ? 0 : integer(params.get("start"));
        int size = params.get("size") == null ? 24 : integer(params.get("size"));
        if (!browse && (term == null || term.isBlank())) throw new ApiError(400, "SEARCH_TERM_REQUIRED", "searchTerm is required");
        List<Map<String, Object>> found = c.store.search(term, category);
        if (promotionId != null) found.removeIf(p -> !promotionId.equals(str(p.get("promotion"))));
        // A custom aisle (the request names its content path) lists just the products the aisle holds.
        String contentUrl = str(body.get("contentUrl"));
        if (contentUrl != null) {
            List<Object> lines = customAisleLines(c.store, contentUrl.replaceFirst("^/", ""));
            found.removeIf(p -> !lines.contains(p.get("lineNumber")));
        }
        Set<String> applied = new HashSet<>();
        for (Object t : arr(params.get("filterTags"))) applied.add(str(obj(t).get("id")));
        List<Object> filters = filterGroups(c.store, found, applied);
        found.removeIf(p -> !matches(c.store, p, applied));
        String sortBy = str(params.get("sortBy"));
        sort(found, sortBy, c.store);
        Map<String, Object> out = searchResponse(c.store, found, start, size, category);
        out.put("criteria", m("suggestedSearchTags", new ArrayList<>(), "filters", filters,
                "sortBy", sortBy == null ? "RELEVANCE" : sortBy));
        return Response.json(out);
    }

    /** The line numbers of the custom aisle at this content path; an unknown path is not found. */
    private static List<Object> customAisleLines(Store store, String contentUrl) {
        for (Object aisle : arr(store.data.get("customAisles"))) {
            if (contentUrl.equals(str(obj(aisle).get("contentUrl")))) return arr(obj(aisle).get("lines"));
        }
        throw new ApiError(404, "CONTENT_NOT_FOUND", "no custom aisle at " + contentUrl);
    }

    /** The facet a product falls under in a filter group: its brand, or the description of its offer. */
    private static String facet(Store store, Map<String, Object> p, String group) {
        if (group.equals("BRAND")) return str(p.get("brand"));
        Map<String, Object> promo = p.get("promotion") == null ? null : store.promotions.get(integer(p.get("promotion")));
        return promo == null ? null : str(promo.get("description"));
    }

    /** The brand and offer filters over the matches, each tag with its count; a tag's id is "GROUP:value". */
    private static List<Object> filterGroups(Store store, List<Map<String, Object>> found, Set<String> applied) {
        List<Object> groups = new ArrayList<>();
        for (String group : List.of("BRAND", "OFFER_TYPE")) {
            Map<String, Integer> counts = new TreeMap<>();
            for (Map<String, Object> p : found) {
                String value = facet(store, p, group);
                if (value != null) counts.merge(value, 1, Integer::sum);
            }
            List<Object> filters = new ArrayList<>();
            counts.forEach((value, n) -> filters.add(m("filterTag", m("text", value, "value", value, "id", group + ":" + value,
                    "group", group, "count", n), "applied", applied.contains(group + ":" + value))));
            if (!filters.isEmpty()) groups.add(m("group", group, "filters", filters));
        }
        return groups;
    }

    /** Tags of one group are alternatives; every group with an applied tag must be met. */
    private static boolean matches(Store store, Map<String, Object> p, Set<String> applied) {
        for (String group : List.of("BRAND", "OFFER_TYPE")) {
            boolean any = false, met = false;
            for (String id : applied) {
                if (!id.startsWith(group + ":")) continue;
                any = true;
                met |= id.substring(group.length() + 1).equals(facet(store, p, group));
            }
            if (any && !met) return false;
        }
        return true;
    }

    private static void sort(List<Map<String, Object>> found, String sortBy, Store store) {
        if (sortBy == null) return;
        switch (sortBy) {
            case "PRICE_LOW_2_HIGH", "+currentSaleUnitPrice" -> found.sort(Comparator.comparingDouble(store::price));
            case "PRICE_HIGH_2_LOW", "-currentSaleUnitPrice" -> found.sort(Comparator.comparingDouble(store::price).reversed());
            case "A_2_Z", "+name" -> found.sort(Comparator.comparing(p -> str(p.get("name"))));
            case "Z_2_A", "-name" -> found.sort(Comparator.comparing((Map<String, Object> p) -> str(p.get("name"))).reversed());
            case "TOP_RATED", "ratingDescending" -> found.sort(Comparator.comparingDouble((Map<String, Object> p) -> dbl(p.get("rating"))).reversed());
            default -> { }
        }
    }

    private static Response offerProducts(Call c, Matcher mt) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : c.store.products.values()) if (p.get("promotion") != null) found.add(p);
        if (mt.group(1) != null) found.removeIf(p -> !mt.group(1).equals(str(p.get("promotion"))));
        Map<String, Object> out = searchResponse(c.store, found, 0, found.size(), null);
        Map<Object, Object> offerTypes = new LinkedHashMap<>();
        for (Map<String, Object> p : found) {
            Map<String, Object> promo = c.store.promotions.get(integer(p.get("promotion")));
            if (promo != null) offerTypes.putIfAbsent(promo.get("id"), m("text", promo.get("description"),
                    "url", "/groceries/offers/" + promo.get("id"), "offerType", str(promo.get("id"))));
        }
        out.put("relatedNavigation", new ArrayList<>(offerTypes.values()));
        return Response.json(out);
    }

    /**
     * The products service: filters by line numbers, term, categoryId, promotionId / promotionflag,
     * the customer's favourites (customersFavouritesOnly) and trolley lines (excludeLinesFromTrolley),
     * sorts by sortBy and pages with start and size.
     */
    private static Response products(Call c, Matcher mt) {
        Map<String, String> q = c.request.query;
        Store.Account a = c.store.accountOrNull(c.request);
        List<Map<String, Object>> found;
        String lines = q.get("lineNumber") != null ? q.get("lineNumber") : q.get("lineNumbers");
        if (lines != null) {
            found = new ArrayList<>();
            for (String n : lines.split("[,+ ]")) {
                Map<String, Object> p = c.store.product(n);
                if (p != null) found.add(p);
            }
        } else {
            String category = q.get("categoryId") != null ? q.get("categoryId") : q.get("category");
            found = c.store.search(q.get("searchTerm") != null ? q.get("searchTerm") : q.get("term"), category);
        }
        String promotionId = q.get("promotionId");
        if (promotionId != null && !promotionId.isEmpty()) found.removeIf(p -> !promotionId.equals(str(p.get("promotion"))));
        if ("true".equals(q.get("promotionflag"))) found.removeIf(p -> p.get("promotion") == null);
        if ("true".equals(q.get("customersFavouritesOnly"))) {
            Store.Account owner = c.account();
            found.removeIf(p -> !owner.favourites.containsKey(str(p.get("lineNumber"))));
        }
        if ("true".equals(q.get("excludeLinesFromTrolley")) && a != null) {
            Store.Order t = c.store.trolley(a);
            found.removeIf(p -> t.lines.containsKey(str(p.get("lineNumber"))));
        }
        String sortBy = q.get("sortBy");
        if (sortBy != null && a != null && (sortBy.startsWith("PURCHASE") || sortBy.startsWith("purchase"))) {
            Store.Account owner = a;
            found.sort(Comparator.comparingInt((Map<String, Object> p) -> owner.favourites.getOrDefault(str(p.get("lineNumber")), 0)).reversed());
        } else if (sortBy != null) {
            sort(found, switch (sortBy) {
                case "priceAscending" -> "PRICE_LOW_2_HIGH";
                case "priceDescending" -> "PRICE_HIGH_2_LOW";
                case "ratingDescending" -> "TOP_RATED";
                default -> sortBy;
            }, c.store);
        }
        int start = q.get("start") == null || q.get("start").isEmpty() ? 0 : Integer.parseInt(q.get("start"));
        int size = q.get("size") == null || q.get("size").isEmpty() ? found.size() : Integer.parseInt(q.get("size"));
        List<Object> out = new ArrayList<>();
        for (int i = start; i < Math.min(found.size(), start + size); i++) out.add(productValue(c.store, found.get(i)));
        List<Object> links = new ArrayList<>();
        for (Map<String, Object> cat : c.store.categories.values()) {
            long n = found.stream().filter(p -> cat.get("id").equals(p.get("category"))).count();
            if (n == 0) continue;
            links.add(m("rel", "category", "title", cat.get("name"), "href", "?categoryId=" + cat.get("id"), "templated", "false",
                    "metaData", m("queryParamName", "categoryId", "expectedResults", (int) n, "queryParamValue", cat.get("id"), "group", "CATEGORY")));
        }
        return Response.json(m("products", out, "totalResults", found.size(), "links", links));
    }

    /** Products from the categories of the customer's favourites and trolley that are not in them yet. */
    private static Response recommendations(Call c, Matcher mt) {
        Store.Account a = c.store.accountOrNull(c.request);
        List<String> have = new ArrayList<>();
        List<String> cats = new ArrayList<>();
        if (a != null) {
            have.addAll(a.favourites.keySet());
            have.addAll(c.store.trolley(a).lines.keySet());
            for (String line : have) cats.add(str(c.store.product(line).get("category")));
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : c.store.products.values()) {
            if (have.contains(str(p.get("lineNumber")))) continue;
            if (!cats.isEmpty() && !cats.contains(str(p.get("category")))) continue;
            out.add(productValue(c.store, p));
            if (out.size() == 12) break;
        }
        return Response.json(m("products", out, "totalResults", out.size(), "links", new ArrayList<>()));
    }

    private static Response batchProducts(Call c, Matcher mt) {
        List<Object> out = new ArrayList<>();
        for (String n : mt.group(1).split("[,+]")) {
            Map<String, Object> p = c.store.product(n.trim());
            if (p != null) out.add(productValue(c.store, p));
        }
        return Response.json(m("products", out));
    }

    /** The category tree in the shape of RemoteTaxonomy: the roots, each with the catalogue's categories under it. */
    private static Response taxonomy(Call c, Matcher mt) {
        List<Object> roots = new ArrayList<>();
        for (Object o : arr(c.store.data.get("taxonomyRoots"))) {
            Map<String, Object> root = obj(o);
            List<Object> children = new ArrayList<>();
            boolean rootEmpty = true;
            for (Map<String, Object> cat : c.store.categories.values()) {
                if (!root.get("id").equals(cat.get("parent"))) continue;
                boolean empty = c.store.search(null, str(cat.get("id"))).isEmpty();
                rootEmpty &= empty;
                children.add(taxonomyCategory(cat, str(root.get("id")), false, empty, new ArrayList<>()));
            }
            roots.add(taxonomyCategory(root, null, true, rootEmpty, children));
        }
        return Response.json(m("childCategories", roots));
    }

    private static Map<String, Object> taxonomyCategory(Map<String, Object> cat, String parentId, boolean root,
                                                        boolean empty, List<Object> children) {
        return m("id", cat.get("id"), "shortName", cat.get("name"), "longName", cat.get("name"),
                "parentCategoryId", parentId, "rootCategory", root, "hiddenInNav", false,
                "emptyOfProducts", empty, "childCategories", children);
    }

    private static Response suggestions(Call c, Matcher mt) {
        String term = c.request.query.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (!term.isEmpty()) {
            for (Object s : arr(c.store.data.get("searchSuggestions"))) {
                if (str(s).startsWith(term) || str(s).contains(" " + term)) out.add(s);
            }
        }
        return Response.json(m("terms", out));
    }

    // ---------------------------------------------------------------- offers

    /** A meal deal's groups (choose one of each) come from its "groups" in the data; any other offer is one group of its products. */
    private static Map<String, Object> offerSummary(Store store, Map<String, Object> promo) {
        List<Object> lines = new ArrayList<>();
        List<Object> groups = new ArrayList<>();
        for (Object g : arr(promo.get("groups"))) {
            List<Object> groupLines = arr(obj(g).get("lineNumbers"));
            lines.addAll(groupLines);
            groups.add(m("id", groups.size() + 1, "name", obj(g).get("name"), "lineNumbers", groupLines, "threshold", 1));
        }
        if (groups.isEmpty()) {
            for (Map<String, Object> p : store.products.values()) {
                if (str(promo.get("id")).equals(str(p.get("promotion")))) lines.add(p.get("lineNumber"));
            }
            groups.add(m("id", 1, "name", promo.get("description"), "lineNumbers", lines, "threshold", 1));
        }
        return m("id", str(promo.get("id")), "type", promo.get("typeCode"), "name", promo.get("description"),
                "description", promo.get("description"), "startDate", promo.get("startDate"), "endDate", promo.get("endDate"),
                "productCount", lines.size(), "lineNumbers", lines,
                "discount", m("type", "PERCENT_OFF", "value", m("amount", dbl(promo.get("percent")), "currencyCode", "GBP"), "repeats", false),
                "groups", groups);
    }

    private static Response offers(Call c, Matcher mt) {
        List<Object> out = new ArrayList<>();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String offerType = c.request.query.get("offerType");
        for (Map<String, Object> promo : c.store.promotions.values()) {
            if (LocalDate.parse(str(promo.get("endDate"))).isBefore(today)) continue;
            if (offerType != null && !offerType.equals(promo.get("offerType"))) continue;
            out.add(offerSummary(c.store, promo));
        }
        return Response.json(m("offers", out));
    }

    private static Response offer(Call c, Matcher mt) {
        Integer id;
        try {
            id = Integer.valueOf(mt.group(1));
        } catch (NumberFormatException e) {
            id = null;
        }
        Map<String, Object> promo = id == null ? null : c.store.promotions.get(id);
        if (promo == null) throw new ApiError(404, "OFFER_NOT_FOUND", "No offer " + mt.group(1));
        Map<String, Object> out = offerSummary(c.store, promo);
        List<Object> products = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        List<Object> lines = arr(out.get("lineNumbers"));
        for (Map<String, Object> p : c.store.products.values()) {
            if (lines.contains(p.get("lineNumber"))) products.add(productValue(c.store, p));
            else if (p.get("promotion") != null && others.size() < 6) others.add(productValue(c.store, p));
        }
        out.put("products", products);
        out.put("recommendations", others);
        return Response.json(out);
    }

    // ---------------------------------------------------------------- payment cards

    /** The customer's addresses; sortBy "-created" puts the newest first, otherwise they come in the order they were added. */
    private static Response addresses(Call c, Matcher mt) {
        Store.Account a = c.account();
        List<Map<String, Object>> out = new ArrayList<>(a.addresses);
        String sortBy = c.request.query.get("sortBy");
        if (sortBy != null && sortBy.contains("-created")) Collections.reverse(out);
        return Response.json(out);
    }

    /** What the customer may do with one address (the Allow header): an address an open order is delivered to can't be changed or deleted. */
    private static Response addressOptions(Call c, Matcher mt) {
        Store.Account a = c.account();
        if (c.store().address(a, mt.group(1)) == null) throw new ApiError(404, "ADDRESS_NOT_FOUND", "No address " + mt.group(1));
        boolean inUse = false;
        for (Store.Order o : c.store().ordersOf(a)) {
            if (o.slot != null && mt.group(1).equals(o.slot.get("addressId"))
                    && !"COMPLETED".equals(o.status) && !"CANCELLED".equals(o.status)) inUse = true;
        }
        Response r = Response.empty(204);
        r.headers.put("Allow", inUse ? "GET" : "GET, PUT, DELETE");
        return r;
    }

    /** Deletes one address; the contact address stays. */
    private static Response deleteAddress(Call c, Matcher mt) {
        Store.Account a = c.account();
        if (mt.group(1).equals(a.contactAddressId)) throw new ApiError(409, "CONTACT_ADDRESS", "The contact address can't be deleted");
        boolean removed = a.addresses.removeIf(addr -> mt.group(1).equals(addr.get("id")));
        if (!removed) throw new ApiError(404, "ADDRESS_NOT_FOUND", "No address " + mt.group(1));
        return Response.empty(204);
    }

    private static Response paymentCards(Call c, Matcher mt) {
        Store.Account a = c.account();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> card : a.paymentCards) {
            // The card service gives the expiry as MMYY.
            out.add(m("id", card.get("id"), "cardholderName", card.get("cardholderName"), "expiryDate", str(card.get("expiryDate")).replace("/", ""),
                    "maskedCardNumber", card.get("maskedCardNumber"), "cardType", card.get("cardType")));
        }
        return Response.json(out);
    }

    private static Response deletePaymentCard(Call c, Matcher mt) {
        Store.Account a = c.account();
        boolean removed = a.paymentCards.removeIf(card -> mt.group(1).equals(card.get("id")));
        if (!removed) throw new ApiError(404, "CARD_NOT_FOUND", "No card " + mt.group(1));
        return Response.empty(204);
    }

    // ---------------------------------------------------------------- recipes

    private static Map<String, Object> recipeImage(Store store, Map<String, Object> r) {
        String url = store.origin + "/images/recipe-" + r.get("id") + ".png";
        return m("fileReference", url, "dynamicImages", m("highQuality100", url), "alternativeText", r.get("title"));
    }

    private static Map<String, Object> description(String text) {
        return m("plainText", text, "blocks", list(m("type", "paragraph", "style", null,
                "children", list(m("type", "text", "style", null, "children", null, "text", text, "attributes", null)),
                "text", null, "attributes", null)));
    }

    private static Map<String, Object> recipeSummary(Store store, Map<String, Object> r) {
        return m("id", r.get("id"), "title", r.get("title"), "description", description(str(r.get("description"))),
                "totalTime", integer(r.get("totalTime")), "images", list(recipeImage(store, r)), "logos", new ArrayList<>(),
                "url", store.origin + "/recipes/" + r.get("id"), "isLegacy", false, "isMealMath", false,
                "totalRatings", integer(r.get("ratings")), "averageRating", dbl(r.get("rating")));
    }

    private static Response recipeDetails(Call c, Matcher mt) {
        Map<String, Object> r = c.store.recipes.get(mt.group(1));
        if (r == null) throw new ApiError(404, "RECIPE_NOT_FOUND", "No recipe " + mt.group(1));
        List<Object> ingredients = new ArrayList<>();
        for (Object o : arr(r.get("ingredients"))) {
            Map<String, Object> i = obj(o);
            ingredients.add(m("id", i.get("id"), "name", i.get("name"), "preparationNotes", null, "lineNumber", i.get("lineNumber"),
                    "quantity", dbl(i.get("quantity")), "measurement", i.get("measurement"), "quantityMultiplier", null));
        }
        List<Object> method = new ArrayList<>();
        for (Object s : arr(r.get("method"))) method.add(m("step", s));
        Map<String, Object> n = obj(r.get("nutrition"));
        Map<String, Object> out = recipeSummary(c.store, r);
        out.put("servingSize", integer(r.get("servingSize")));
        out.put("preparationTime", integer(r.get("preparationTime")));
        out.put("cookingTime", integer(r.get("cookingTime")));
        out.put("ingredientGroups", list(m("title", "Ingredients", "ingredients", ingredients)));
        out.put("method", method);
        out.put("cooksTip", null);
        out.put("nutritional", m("energy", m("kj", dbl(n.get("kj")), "kcals", dbl(n.get("kcals"))),
                "fat", m("total", dbl(n.get("fat")), "saturated", dbl(n.get("saturated"))),
                "carbohydrates", m("total", dbl(n.get("carbs")), "sugars", dbl(n.get("sugars"))),
                "protein", dbl(n.get("protein")), "salt", dbl(n.get("salt")), "fibre", dbl(n.get("fibre"))));
        return Response.json(out);
    }

    /** Recipes whose title, description or tags hold the term, filtered by category and tag filters. */
    private static Response recipeSummaries(Call c, Matcher mt) {
        Map<String, Object> body = c.request.json();
        Map<String, Object> search = obj(body.get("search"));
        String term = str(search.get("term"));
        List<String> wanted = new ArrayList<>();
        for (Object group : arr(search.get("tags"))) for (Object t : arr(group)) wanted.add(str(t).toLowerCase(Locale.ROOT));
        for (Object f : arr(body.get("filters"))) for (Object v : arr(obj(f).get("values"))) wanted.add(str(v).toLowerCase(Locale.ROOT));
        List<String> excluded = new ArrayList<>();
        for (Object e : arr(body.get("excludeRecipeIds"))) excluded.add(str(e));
        Map<String, Object> prefs = obj(body.get("preferences"));
        int start = prefs.get("start") == null ? 0 : integer(prefs.get("start"));
        int size = prefs.get("size") == null ? 20 : integer(prefs.get("size"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : c.store.recipes.values()) {
            if (excluded.contains(str(r.get("id")))) continue;
            List<String> tags = new ArrayList<>();
            for (Object t : arr(r.get("tags"))) tags.add(str(t).toLowerCase(Locale.ROOT));
            tags.add(str(r.get("category")).toLowerCase(Locale.ROOT));
            String text = (r.get("title") + " " + r.get("description") + " " + String.join(" ", tags)).toLowerCase(Locale.ROOT);
            if (term != null && !term.isBlank() && !text.contains(term.toLowerCase(Locale.ROOT).trim())) continue;
            if (!tags.containsAll(wanted)) continue;
            found.add(r);
        }
        List<Object> recipes = new ArrayList<>();
        for (int i = start; i < Math.min(found.size(), start + size); i++) recipes.add(recipeSummary(c.store, found.get(i)));
        Map<String, Integer> categoryCounts = new LinkedHashMap<>();
        for (Map<String, Object> r : found) categoryCounts.merge(str(r.get("category")), 1, Integer::sum);
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Integer> e : categoryCounts.entrySet()) values.add(m("name", e.getKey(), "count", e.getValue()));
        return Response.json(m("recipes", recipes, "filters", list(m("title", "Category", "values", values)),
                "preferences", prefs.isEmpty() ? null : prefs, "totalMatches", found.size()));
    }

    /** The content path of a recipe category, as the app's category links carry it. */
    private static String categoryPath(String category) {
        return "/content/examplegroceriescms/en/recipes/" + category.toLowerCase(Locale.ROOT);
    }

    /** The recipe categories: one navigation node linking each category of the catalogue's recipes. */
    private static Map<String, Object> recipeLocations(Store store) {
        Map<String, Object> byCategory = new LinkedHashMap<>();
        for (Map<String, Object> r : store.recipes.values()) {
            String category = str(r.get("category"));
            String url = store.origin + "/images/recipe-" + r.get("id") + ".png";
            byCategory.putIfAbsent(category, m("title", category, "path", categoryPath(category),
                    "thumbnail", m("dynamicImages", m("highQuality100", url))));
        }
        return m("root", list(m("resourceType", RemoteResourceType.NAVIGATION.getPath(),
                "navigationLinks", new ArrayList<>(byCategory.values()), "navigationTitle", "Recipes")));
    }

    /** One category (contentUrl "/recipes/{category}"): its recipes as links, its title and its tag. */
    private static Map<String, Object> categoryLocations(Store store, String contentUrl) {
        String wanted = contentUrl == null ? "" : contentUrl.substring(contentUrl.lastIndexOf('/') + 1);
        String title = null;
        List<Object> links = new ArrayList<>();
        for (Map<String, Object> r : store.recipes.values()) {
            String category = str(r.get("category"));
            if (!category.equalsIgnoreCase(wanted)) continue;
            title = category;
            String url = store.origin + "/images/recipe-" + r.get("id") + ".png";
            links.add(m("title", r.get("title"), "path", "/recipes/" + r.get("id"), "thumbnail", m("dynamicImages", m("highQuality100", url))));
        }
        if (title == null) throw new ApiError(404, "CONTENT_NOT_FOUND", "No content at " + contentUrl);
        return m("root", list(
                m("resourceType", RemoteResourceType.NAVIGATION.getPath(), "navigationLinks", links, "navigationTitle", title),
                m("resourceType", RemoteResourceType.TAGS.getPath(), "tagList", list(list(title.toLowerCase(Locale.ROOT))))));
    }

    private static Response recipeCategories(Call c, Matcher mt) {
        return Response.json(m("locations", recipeLocations(c.store)));
    }

    private static Response recipeCategoriesWithTags(Call c, Matcher mt) {
        return Response.json(m("locations", categoryLocations(c.store, str(c.request.json().get("contentUrl"))),
                "image", m("dynamicImageUrls", m("highQuality100", c.store.origin + "/images/recipes-header.png"))));
    }

    /** For each ingredient of a recipe, the product to buy and how many units. */
    private static Response ingredients(Call c, Matcher mt) {
        Map<String, Object> body = c.request.json();
        Map<String, Object> r = c.store.recipes.get(str(body.get("recipeId")));
        if (r == null) throw new ApiError(404, "RECIPE_NOT_FOUND", "No recipe " + body.get("recipeId"));
        List<Object> out = new ArrayList<>();
        for (Object o : arr(r.get("ingredients"))) {
            Map<String, Object> i = obj(o);
            List<Object> products = new ArrayList<>();
            if (i.get("lineNumber") != null) {
                double q = dbl(i.get("quantity"));
                int units = i.get("measurement") == null ? (int) Math.max(1, Math.ceil(q)) : 1;
                Map<String, Object> p = c.store.product(str(i.get("lineNumber")));
                if (p != null && str(p.get("size")).contains("per pack")) units = 1;
                products.add(m("lineNumber", i.get("lineNumber"), "quantity", units));
            }
            out.add(m("id", i.get("id"), "products", products));
        }
        return Response.json(m("ingredients", out));
    }

    // ---------------------------------------------------------------- flags, cohorts, config, slot messages

    private static Response featureFlags(Call c, Matcher mt) {
        return Response.json(m("slots_allSlotsDisabled", false, "slots_allDeliverySlotsDisabled", false,
                "slots_allCollectionSlotsDisabled", false, "valtaVia_enableStripe", true));
    }

    private static Response cohorts(Call c, Matcher mt) {
        Store.Account a = c.account();
        List<Object> out = new ArrayList<>();
        // Each cohort's value holds "1" when the customer is in it. Returning shoppers get Christmas priority slots.
        boolean returning = !c.store.ordersOf(a).isEmpty();
        // A customer in no cohort at all is not found by the service.
        if (a.deliveryPass == null && !returning) throw new ApiError(404, "NO_COHORTS", "Customer " + a.customerId + " is in no cohort");
        out.add(m("name", "DELIVERY_PASS_HOLDER", "value", a.deliveryPass != null ? "1" : "0"));
        out.add(m("name", "CHRISTMAS_PRIORITY_SLOT", "value", returning ? "1" : "0"));
        return Response.json(out);
    }

    private static Response experienceConfig(Call c, Matcher mt) {
        return Response.json(m("experienceConfigurationType", mt.group(1), "messagePlaceholder", "", "state", "ENABLED"));
    }

    private static Response slotMessages(Call c, Matcher mt) {
        return Response.json(m("messages", new ArrayList<>()));
    }

    // ---------------------------------------------------------------- ad tracking

    /** A click on or an impression of a sponsored product: the ad (adid) and the app version it came from. */
    private static Response adEvent(Call c, Matcher mt) {
        String adId = c.request.query.get("adid");
        if (adId == null || adId.isBlank()) throw new ApiError(400, "ADID_REQUIRED", "adid is required");
        c.store.adEvents.add(m("type", mt.group(1), "adid", adId, "version", c.request.query.get("version"),
                "app", c.request.query.get("app")));
        return Response.empty(204);
    }

    /** The ordered sponsored products, one event each. */
    private static Response adOrder(Call c, Matcher mt) {
        Object body = c.request.jsonValue();
        if (!(body instanceof List)) throw new ApiError(400, "EVENTS_REQUIRED", "A list of order events is required");
        for (Object e : arr(body)) {
            Map<String, Object> event = new LinkedHashMap<>(obj(e));
            event.put("type", "order");
            event.put("version", c.request.query.get("version"));
            event.put("app", c.request.query.get("app"));
            c.store.adEvents.add(event);
        }
        return Response.empty(204);
    }

    // ---------------------------------------------------------------- address suggestions

    /**
     * With text: the postal addresses whose one-line description holds it (case and spaces ignored),
     * one RESULT each, or one RESULT_SET per postcode where several share it. With resultSet (a
     * postcode): that postcode's addresses.
     */
    private static Response addressSuggestions(Call c, Matcher mt) {
        String text = c.request().query.get("text");
        String resultSet = c.request().query.get("resultSet");
        Map<String, List<Map<String, Object>>> byPostcode = new LinkedHashMap<>();
        for (Object o : arr(c.store().data.get("postalAddresses"))) {
            Map<String, Object> a = obj(o);
            boolean hit = resultSet != null ? resultSet.equals(a.get("postalCode"))
                    : text != null && squash(describe(a)).contains(squash(text));
            if (hit) byPostcode.computeIfAbsent(str(a.get("postalCode")), k -> new ArrayList<>()).add(a);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byPostcode.entrySet()) {
            if (resultSet == null && e.getValue().size() > 1) {
                out.add(m("id", e.getKey(), "description", e.getKey(), "label", e.getValue().size() + " addresses",
                        "type", "RESULT_SET"));
            } else {
                for (Map<String, Object> a : e.getValue()) {
                    out.add(m("id", a.get("id"), "description", describe(a), "label", a.get("postalCode"), "type", "RESULT"));
                }
            }
        }
        return Response.json(out);
    }

    private static Response selectedAddress(Call c, Matcher mt) {
        for (Object o : arr(c.store().data.get("postalAddresses"))) {
            Map<String, Object> a = obj(o);
            if (mt.group(1).equals(a.get("id"))) {
                Map<String, Object> out = new LinkedHashMap<>(a);
                out.put("line1", describe(a).split(", ")[0]);
                return Response.json(out);
            }
        }
        throw new ApiError(404, "NOT_FOUND", "No address " + mt.group(1));
    }

    private static String describe(Map<String, Object> a) {
        List<String> parts = new ArrayList<>();
        String first = String.join(" ", nonNull(a.get("subBuilding"), a.get("buildingName"), a.get("buildingNumber"), a.get("street")));
        parts.add(first);
        parts.add(str(a.get("town")));
        parts.add(str(a.get("postalCode")));
        return String.join(", ", parts);
    }

    private static List<String> nonNull(Object... values) {
        List<String> out = new ArrayList<>();
        for (Object v : values) if (v != null) out.add(str(v));
        return out;
    }

    private static String squash(String s) {
        return s.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- favourites

    private static Response listFavourites(Call c, Matcher mt) {
        Store.Account a = c.account();
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : a.favourites.entrySet()) out.add(m("lineNumber", e.getKey(), "timesOrdered", e.getValue()));
        return Response.json(out);
    }

    private static Response addFavourite(Call c, Matcher mt) {
        Store.Account a = c.account();
        Map<String, Object> p = c.store.product(mt.group(1));
        if (p == null) throw new ApiError(404, "PRODUCT_NOT_FOUND", "No product " + mt.group(1));
        String line = str(p.get("lineNumber"));
        a.favourites.putIfAbsent(line, 0);
        return Response.json(m("lineNumber", line, "timesOrdered", a.favourites.get(line)));
    }

    private static Response deleteFavourite(Call c, Matcher mt) {
        Store.Account a = c.account();
        if (a.favourites.remove(mt.group(1)) == null) throw new ApiError(404, "FAVOURITE_NOT_FOUND", "Not a favourite: " + mt.group(1));
        return Response.empty(204);
    }

    /**
     * The favourites in the shape of the favourites experience, filtered by category and, with promotionflag=1, to those on offer,
     * in sortBy's order: the last ordered or added first (PURCHASE_RECENTLY), else the most times ordered first.
     */
    private static Response orderFavourites(Call c, Matcher mt) {
        Store.Account a = c.account();
        Map<String, String> q = c.request.query;
        String category = q.get("categoryId") != null ? q.get("categoryId") : q.get("category");
        int start = q.get("start") == null || q.get("start").isEmpty() ? 0 : Integer.parseInt(q.get("start"));
        int size = q.get("size") == null || q.get("size").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(q.get("size"));
        List<Map<String, Object>> favourites = new ArrayList<>();
        boolean onOffer = "1".equals(q.get("promotionflag"));
        List<String> lines = new ArrayList<>(a.favourites.keySet());
        if ("PURCHASE_RECENTLY".equals(q.get("sortBy"))) Collections.reverse(lines);
        else lines.sort(Comparator.comparingInt(a.favourites::get).reversed());
        for (String line : lines) {
            Map<String, Object> p = c.store.product(line);
            if (!onOffer || p.get("promotion") != null) favourites.add(p);
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> p : favourites) counts.merge(str(p.get("category")), 1, Integer::sum);
        List<Object> categories = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            categories.add(m("categoryId", e.getKey(), "name", c.store.categories.get(e.getKey()).get("name"), "expectedResults", e.getValue(), "hiddenInNav", false));
        }
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> p : favourites) {
            if (category == null || category.isEmpty() || category.equals(p.get("category"))) matching.add(p);
        }
        List<Object> products = new ArrayList<>();
        for (int i = start; i < matching.size() && i - start < size; i++) products.add(productValue(c.store, matching.get(i)));
        return Response.json(m("filterCategories", categories, "componentsAndProducts", products,
                "metadata", m("totalResults", matching.size())));
    }

    // ---------------------------------------------------------------- loyalty

    private static Response partnerVouchers(Call c, Matcher mt) {
        c.account();
        List<Object> out = new ArrayList<>();
        for (Object o : arr(c.store.data.get("partnerVouchers"))) {
            Map<String, Object> v = new LinkedHashMap<>(obj(o));
            v.put("imageUrl", c.store.url(str(v.get("imageUrl"))));
            out.add(v);
        }
        return Response.json(m("vouchers", out));
    }

    private static Response vouchers(Call c, Matcher mt) {
        Store.Account a = c.account();
        if (a.membershipNumber == null) throw new ApiError(404, "NO_MEMBERSHIP", "Join the rewards scheme first");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        List<Object> out = new ArrayList<>();
        List<Object> milestone = new ArrayList<>();
        int index = 0;
        for (Object o : arr(c.store.data.get("vouchers"))) {
            Map<String, Object> v = obj(o);
            String code = str(v.get("promoCode"));
            String state = a.voucherStates.getOrDefault(code, "UNLOADED");
            Map<String, Object> p = c.store.product(str(v.get("lineNumber")));
            out.add(m("promoCode", code, "type", v.get("type"), "name", v.get("name"),
                    "startDate", today.minusDays(1) + "T00:00:00Z", "chooseByDate", today.plusDays(7) + "T23:59:59Z",
                    "endDate", today.plusDays(integer(v.get("days"))) + "T23:59:59Z", "status", "ACTIVE", "state", state,
                    "discount", dbl(v.get("discount")), "lineNumber", v.get("lineNumber"), "voucherId", v.get("voucherId"),
                    "userBarcode", a.membershipNumber + code.hashCode(), "category", v.get("category"),
                    "usageChannel", v.get("usageChannel"),
                    "product", m("name", p == null ? v.get("name") : p.get("name"),
                            "images", p == null ? null : m("imageUrl", c.store.image(p, "m"), "smallImageUrl", c.store.image(p, "s")),
                            "size", p == null ? null : p.get("size"), "productId", p == null ? null : p.get("id")),
                    "sponsored", false, "altImageUrl", null));
            if (!a.seenMilestones.contains(index)) milestone.add(index);
            index++;
        }
        return Response.json(m("vouchers", out, "milestone", m("newMilestoneVoucherIndices", milestone)));
    }

    private static Response setVoucher(Call c, String state) {
        Store.Account a = c.account();
        String code = c.request.query.get("incentiveCode");
        if (code == null || !a.voucherStates.containsKey(code)) throw new ApiError(404, "VOUCHER_NOT_FOUND", "No voucher " + code);
        if (a.voucherStates.get(code).equals(state)) throw new ApiError(409, "VOUCHER_ALREADY_" + state, "Voucher " + code + " is already " + state.toLowerCase(Locale.ROOT));
        a.voucherStates.put(code, state);
        return Response.empty(204);
    }

    private static Response notificationSeen(Call c, Matcher mt) {
        Store.Account a = c.account();
        Object body = c.request.jsonValue();
        List<Object> indices = body instanceof Map ? arr(obj(body).get("newMilestoneVoucherIndices")) : arr(body);
        if (indices.isEmpty()) {
            for (int i = 0; i < arr(c.store.data.get("vouchers")).size(); i++) if (!a.seenMilestones.contains(i)) a.seenMilestones.add(i);
        }
        for (Object i : indices) if (!a.seenMilestones.contains(integer(i))) a.seenMilestones.add(integer(i));
        return Response.empty(204);
    }

    private static Response linkedMemberships(Call c, Matcher mt) {
        Store.Account a = c.account();
        List<Object> out = new ArrayList<>();
        if (a.membershipNumber != null) out.add(m("brand", "WTR"));
        return Response.json(m("hasLinkedMembership", !out.isEmpty(), "linkedMemberships", out));
    }

    /** Spend this quarter on placed and completed orders against the reward thresholds. */
    private static Response thresholds(Call c, Matcher mt) {
        Store.Account a = c.account();
        double spent = 0;
        for (Store.Order o : c.store.ordersOf(a)) {
            if (!"CANCELLED".equals(o.status)) spent += c.store.itemsTotal(o) - c.store.savings(o);
        }
        int spentPounds = (int) Math.floor(spent);
        List<Object> thresholds = new ArrayList<>();
        Integer target = null;
        int toTarget = 0;
        int i = 0;
        for (Object t : arr(c.store.data.get("loyaltyThresholds"))) {
            int min = integer(t);
            boolean achieved = spentPounds >= min;
            thresholds.add(m("minimumSpend", m("value", min, "formatted", "£" + min), "hasAchieved", achieved));
            if (!achieved && target == null) {
                target = i;
                toTarget = min - spentPounds;
            }
            i++;
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate end = today.withMonth(((today.getMonthValue() - 1) / 3) * 3 + 3).withDayOfMonth(1).plusMonths(1).minusDays(1);
        return Response.json(m("periodEnd", m("value", end.toString(), "formatted", end.getDayOfMonth() + " " + end.getMonth().name().charAt(0)
                        + end.getMonth().name().substring(1).toLowerCase(Locale.ROOT)),
                "totalSpent", m("value", spentPounds, "formatted", "£" + spentPounds),
                "amountToTargetThreshold", target == null ? null : m("value", toTarget, "formatted", "£" + toTarget),
                "targetThresholdIndex", target, "thresholds", thresholds));
    }

    private static Response joinCard(Call c, Matcher mt) {
        Store.Account a = c.account();
        if (a.membershipNumber != null) throw new ApiError(409, "ALREADY_MEMBER", "Already a member");
        a.membershipNumber = "90000" + a.customerId + "0";
        return Response.json(m("cardNumber", a.membershipNumber));
    }

    private static Response linkCard(Call c, Matcher mt) {
        Store.Account a = c.account();
        String number = mt.group(1);
        if (!number.matches("\\d{8,19}")) throw new ApiError(400, "INVALID_CARD", "Not a card number: " + number);
        for (Store.Account other : c.store.accounts.values()) {
            if (other != a && number.equals(other.membershipNumber)) throw new ApiError(409, "CARD_IN_USE", "Card linked to another account");
        }
        a.membershipNumber = number;
        return Response.json(m("cardNumber", number));
    }

    // ---------------------------------------------------------------- content

    private static Map<String, Object> card(Store store, String heading, String sub, String cta, String url, String image) {
        return m("resourceType", "examplegroceriescms/components/contentcard", "textArea", m("title", m("highlight", heading), "headingHighlight", null, "heading", heading, "subheading", sub,
                        "callToActionText", cta, "callToActionURL", url, "disclaimer", null, "displayDisclaimer", false,
                        "theme", "light", "backgroundColor", "#ffffff"),
                "analytics", m("promoName", heading),
                "image", m("landscapeImage", m("dynamicImages", m("highQuality100", store.origin + "/images/" + image + ".png"))),
                "icons", null);
    }

    /** Home, landing, loyalty hub and delivery pass pages, built from the catalogue and offers. */
    private static Response content(Call c, Matcher mt) {
        String path = mt.group(1);
        Store store = c.store;
        List<Object> links = new ArrayList<>();
        for (Map<String, Object> cat : store.categories.values()) {
            links.add(m("text", cat.get("name"), "url", "grocerapp://app/browse/category/" + cat.get("id")));
        }
        List<Object> offerCards = new ArrayList<>();
        for (Map<String, Object> promo : store.promotions.values()) {
            offerCards.add(card(store, str(promo.get("description")), "Until " + promo.get("endDate"), "Shop offer",
                    "grocerapp://app/browse/offers", "offer-" + str(promo.get("id"))));
        }
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.contains("loyalty") || lower.contains("benefit")) {
            return Response.json(m("locations", m("benefits", list(
                            card(store, "Personalised vouchers", "Load them to your card", "See vouchers", "/loyalty/vouchers", "benefit-vouchers"),
                            card(store, "Members' prices", "Save on selected products", "Shop now", "/offers", "benefit-prices"))),
                    "pageTitle", m("text", "Rewards")));
        }
        if (lower.contains("faq")) {
            return Response.json(m("locations", m("faqs", list(
                    textNode("What is a delivery pass?", "Free delivery on every slot for the length of your pass."),
                    textNode("Can I cancel?", "Yes, from your account, at any time.")))));
        }
        if (lower.contains("pre-contract") || lower.contains("precontract") || lower.contains("delivery-pass")) {
            // The pre-contract page takes its title from a heading2 block and a section from each heading3 and its paragraphs.
            List<Object> text = list(m("blocks", list(
                    m("type", "heading", "style", "heading2", "text", "Before you buy", "children", null, "attributes", null),
                    m("type", "heading", "style", "heading3", "text", "Your pass", "children", null, "attributes", null),
                    m("type", "paragraph", "style", "paragraph", "text", "Unlimited deliveries while your pass lasts.", "children", null, "attributes", null))));
            return Response.json(m("locations", m("valtaViaEvvaViaMonthly", text, "valtaViaEvvaVia6Months", text, "valtaViaEvvaVia12Months", text)));
        }
        if (lower.contains("landing")) {
            Map<String, Object> locations = new LinkedHashMap<>();
            for (int i = 0; i < offerCards.size() && i < 5; i++) locations.put("largeContentCard" + (i + 1), list(offerCards.get(i)));
            locations.put("bookSlotCard", list(m("resourceType", "examplegroceriescms/components/fullwidthnavigation",
                    "textArea", obj(card(store, "Book a slot", "Delivery or collection", "Book now", "/slots", "slot").get("textArea")))));
            // A product carousel with a category tab for each category; its config is the tabs' JSON in a paragraph's first
            // span, and the app loads each tab's products from /products?categoryId=.
            List<Object> tabs = new ArrayList<>();
            for (Map<String, Object> cat : store.categories.values()) {
                tabs.add(m("name", cat.get("name"), "type", "CATEGORY", "categoryId", cat.get("id")));
            }
            locations.put("productCarousel1", list(
                    m("resourceType", "examplegroceriescms/components/sectiontitle", "textArea", m("title", m("highlight", "Shop by aisle"))),
                    m("resourceType", "examplegroceriescms/components/text", "blocks", list(m("type", "block", "style", "paragraph",
                            "children", list(m("type", "span", "text", StubServer.GSON.toJson(tabs))))))));
            return Response.json(m("locations", locations));
        }
        Map<String, Object> locations = new LinkedHashMap<>();
        locations.put("header", list(m("dynamicImages", m("highQuality100", store.origin + "/images/home-header.png"))));
        locations.put("categories", list(
                m("resourceType", "examplegroceriescms/components/sectiontitle", "textArea", m("title", m("highlight", "Shop by category"))),
                m("resourceType", "examplegroceriescms/components/navigationlinks", "navigationLinks", links)));
        locations.put("content", offerCards);
        locations.put("christmasVideo1", null);
        locations.put("christmasVideo2", null);
        return Response.json(m("locations", locations));
    }

    private static Map<String, Object> textNode(String title, String text) {
        return m("childComponents", null, "nodeName", "text", "title", title, "accordionTitle", title, "link", null,
                "blocks", description(text).get("blocks"));
    }

    private static Response terms(Call c, Matcher mt) {
        return Response.json(m("nodes", list(
                textNode("Terms and conditions", "These terms apply to orders placed with the stand-in shop."),
                textNode("Delivery", "Deliveries are made in the slot you book."))));
    }

    // ---------------------------------------------------------------- delivery pass

    private static Response deliveryPass(Call c, Matcher mt) {
        Store.Account a = c.account();
        if (a.deliveryPass == null) throw new ApiError(404, "NO_PASS", "No delivery pass");
        Map<String, Object> p = a.deliveryPass;
        int months = integer(p.get("months"));
        List<Store.Order> unapplied = new ArrayList<>();
        for (Store.Order o : c.store.ordersOf(a)) {
            if ("PLACED".equals(o.status) && o.slot != null && "DELIVERY".equals(o.slot.get("slotType")) && dbl(o.slot.get("charge")) > 0) {
                unapplied.add(o);
            }
        }
        return Response.json(m("customerId", a.customerId, "stripeCustomerId", "cus_" + a.customerId,
                "valtaViaId", p.get("valtaViaId"), "created", p.get("created"), "nextRenewal", p.get("nextRenewal"),
                "previousRenewal", p.get("previousRenewal"), "autoRenew", true, "price", dbl(p.get("price")),
                "passType", months == 1 ? "MONTHLY" : months == 6 ? "SIX_MONTHS" : "TWELVE_MONTHS", "status", "ACTIVE",
                "refundable", "false", "subscriptionLength", months + (months == 1 ? " month" : " months"),
                "subscriptionFee", Store.money(dbl(p.get("price"))), "refundableDisplayText", null,
                "unappliedOrders", unapplied.isEmpty() ? null
                        : m("message", m("title", unapplied.size() + " order(s) placed before your pass",
                                "body", "Delivery charges on these orders are not covered."),
                        "action", m("title", "View orders", "link", "/orders"))));
    }

    private static Response deliveryPassStatus(Call c, Matcher mt) {
        Store.Account a = c.account();
        return Response.json(m("status", a.deliveryPass == null ? "AVAILABLE" : "ACTIVE"));
    }

    private static Response deliveryPassPrices(Call c, Matcher mt) {
        List<Object> out = new ArrayList<>();
        for (Object o : arr(c.store.data.get("deliveryPassPrices"))) {
            Map<String, Object> t = obj(o);
            out.add(m("priceId", t.get("priceId"), "amount", dbl(t.get("amount")), "currencyCode", "GBP",
                    "displayPrice", Store.money(dbl(t.get("amount"))), "title", t.get("title"), "savings", t.get("savings"),
                    "description", t.get("description"), "evvaViaId", t.get("evvaViaId")));
        }
        return Response.json(out);
    }

    /** The web checkout's stand-in for buying a pass: body {"priceId": ...}. */
    private static Response buyDeliveryPass(Call c, Matcher mt) {
        Store.Account a = c.account();
        if (a.deliveryPass != null) throw new ApiError(409, "PASS_EXISTS", "Already has a delivery pass");
        c.store.startDeliveryPass(a, str(c.request.json().get("priceId")));
        return deliveryPass(c, mt);
    }

    private static Response cancelDeliveryPass(Call c, Matcher mt) {
        Store.Account a = c.account();
        if (a.deliveryPass == null) throw new ApiError(404, "NO_PASS", "No delivery pass");
        a.deliveryPass = null;
        return Response.empty(204);
    }

    // ---------------------------------------------------------------- checkout

    /** The web checkout's stand-in: places the trolley (or the amended order) and answers its id. */
    /** Places the amended lines of the order being amended at once, on its booked slot. */
    private static Response placeInstantOrder(Call c, Matcher mt) {
        Store.Account a = c.account();
        Store.Order t = c.store.trolleyFor(a, mt.group(1));
        if (t.amendingOrderId == null) {
            throw new ApiError(409, "NOT_AMENDING", "Order " + mt.group(1) + " is not being amended");
        }
        Store.Order o = c.store.placeOrder(a);
        Map<String, Object> order = GraphQl.orderValue(c.store, a, o);
        return Response.json(201, m("customerOrderId", o.customerOrderId, "totals", order.get("totals"), "slots", order.get("slots")));
    }

    private static Response placeOrder(Call c, Matcher mt) {
        Store.Account a = c.account();
        Store.Order o = c.store.placeOrder(a);
        return Response.json(201, m("customerOrderId", o.customerOrderId, "status", o.status,
                "nextCustomerOrderId", a.currentOrderId));
    }
}
