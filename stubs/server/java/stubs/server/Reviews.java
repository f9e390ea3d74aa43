// Stand-in for the shop's backend (test and start-up use only): the product review service that the
// app reaches through the Bazaarvoice SDK (its stand-in in stubs/src). It answers the two Conversations
// calls the app makes, products.json with the product's review statistics and newest reviews, and
// reviews.json with a page of them, from the reviews in catalogue.json ("productReviews").
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.ApiError;
import static stubs.server.StubServer.Request;
import static stubs.server.StubServer.Response;
import static stubs.server.StubServer.arr;
import static stubs.server.StubServer.bool;
import static stubs.server.StubServer.integer;
import static stubs.server.StubServer.m;
import static stubs.server.StubServer.obj;
import static stubs.server.StubServer.round2;
import static stubs.server.StubServer.str;

final class Reviews {

    /** The secondary ratings the stored reviews carry, under the names the service reports them by. */
    private static final Map<String, String> SECONDARY = Map.of("quality", "Quality", "value", "Value");

    private Reviews() {
    }

    static Response handle(Store s, Request r) {
        if (!r.method.equals("GET")) throw new ApiError(405, "METHOD_NOT_ALLOWED", r.method + " " + r.path);
        if (r.path.endsWith("data/products.json")) return product(s, r);
        if (r.path.endsWith("data/reviews.json")) return reviews(s, r);
        throw new ApiError(404, "NOT_FOUND", r.path);
    }

    /** products.json?Filter=Id:eq:{lineNumber}&Stats=Reviews&Include=Reviews&Limit_Reviews=n&Sort_Reviews=...: the product and its newest n reviews. */
    private static Response product(Store s, Request r) {
        String lineNumber = filterValue(r.query.get("Filter"), "Id");
        List<Object> results = new ArrayList<>();
        Map<String, Object> included = new LinkedHashMap<>();
        List<Object> order = new ArrayList<>();
        if (lineNumber != null && s.products.containsKey(lineNumber)) {
            List<Map<String, Object>> all = stored(s, lineNumber, r.query.get("Sort_Reviews"));
            Map<String, Object> product = m("Id", lineNumber, "ReviewStatistics", statistics(all));
            if ("Reviews".equals(r.query.get("Include"))) {
                int limit = count(r.query.get("Limit_Reviews"), 10);
                for (Map<String, Object> review : all.subList(0, Math.min(limit, all.size()))) {
                    included.put(str(review.get("id")), review(review));
                    order.add(str(review.get("id")));
                }
            }
            results.add(product);
        }
        return Response.json(m("Results", results, "Includes", m("Reviews", included, "ReviewsOrder", order),
                "TotalResults", results.size(), "HasErrors", false));
    }

    /** reviews.json?Filter=ProductId:eq:{lineNumber}&Limit=n&Offset=k&Sort=...: one page of the product's reviews. */
    private static Response reviews(Store s, Request r) {
        String lineNumber = filterValue(r.query.get("Filter"), "ProductId");
        List<Map<String, Object>> all = lineNumber == null ? new ArrayList<>() : stored(s, lineNumber, r.query.get("Sort"));
        int offset = Math.min(count(r.query.get("Offset"), 0), all.size());
        int limit = count(r.query.get("Limit"), 10);
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> review : all.subList(offset, Math.min(offset + limit, all.size()))) page.add(review(review));
        return Response.json(m("Results", page, "Offset", offset, "Limit", limit, "TotalResults", all.size(), "HasErrors", false));
    }

    /** The product's stored reviews, newest first unless the sort asks for SubmissionTime:asc. */
    private static List<Map<String, Object>> stored(Store s, String lineNumber, String sort) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : arr(s.data.get("productReviews"))) {
            if (lineNumber.equals(str(obj(o).get("lineNumber")))) out.add(obj(o));
        }
        Comparator<Map<String, Object>> bySubmission = Comparator.comparing(review -> str(review.get("submitted")));
        out.sort("SubmissionTime:asc".equalsIgnoreCase(sort) ? bySubmission : bySubmission.reversed());
        return out;
    }

    /** The statistics of the product's reviews: count, mean rating, count per star and mean per secondary rating. */
    private static Map<String, Object> statistics(List<Map<String, Object>> reviews) {
        int[] stars = new int[6];
        double total = 0;
        Map<String, double[]> secondary = new LinkedHashMap<>();
        for (Map<String, Object> review : reviews) {
            int rating = integer(review.get("rating"));
            stars[rating]++;
            total += rating;
            for (Map.Entry<String, String> e : SECONDARY.entrySet()) {
                Integer value = integer(review.get(e.getKey()));
                if (value == null) continue;
                double[] sum = secondary.computeIfAbsent(e.getValue(), k -> new double[2]);
                sum[0] += value;
                sum[1]++;
            }
        }
        List<Object> distribution = new ArrayList<>();
        for (int star = 5; star >= 1; star--) {
            if (stars[star] > 0) distribution.add(m("RatingValue", star, "Count", stars[star]));
        }
        Map<String, Object> averages = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> e : secondary.entrySet()) {
            averages.put(e.getKey(), m("Id", e.getKey(), "AverageRating", round2(e.getValue()[0] / e.getValue()[1])));
        }
        return m("TotalReviewCount", reviews.size(),
                "AverageOverallRating", reviews.isEmpty() ? null : round2(total / reviews.size()),
                "RatingDistribution", distribution,
                "SecondaryRatingsAverages", averages);
    }

    private static Map<String, Object> review(Map<String, Object> stored) {
        return m("Id", str(stored.get("id")),
                "ProductId", str(stored.get("lineNumber")),
                "Title", stored.get("title"),
                "UserNickname", stored.get("nickname"),
                "ReviewText", stored.get("text"),
                "SubmissionTime", stored.get("submitted"),
                "Rating", integer(stored.get("rating")),
                "IsRecommended", stored.containsKey("recommended") ? bool(stored.get("recommended")) : null);
    }

    /** The value of a "Field:eq:value" (or "Field:value") filter on the given field, or null. */
    private static String filterValue(String filter, String field) {
        if (filter == null || !filter.startsWith(field + ":")) return null;
        String rest = filter.substring(field.length() + 1);
        return rest.startsWith("eq:") ? rest.substring(3) : rest;
    }

    private static int count(String value, int fallback) {
        Integer parsed = value == null ? null : integer(value);
        return parsed == null || parsed < 0 ? fallback : parsed;
    }
}
