// Stand-in for the shop's sign-in service (test and start-up use only). It answers the OAuth
// endpoints AppAuth uses (authorize, register, token, logout) for accounts the stand-in server
// knows. The browser tab that shows the sign-in page and hands the redirect back to the app is the
// host's part; the pages here are plain forms so a test or a person can post to them.
package stubs.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubs.server.StubServer.ApiError;
import static stubs.server.StubServer.Request;
import static stubs.server.StubServer.Response;
import static stubs.server.StubServer.m;

final class OAuth {

    private OAuth() {
    }

    static Response handle(Store store, Request r) {
        String p = r.path;
        String endpoint = p.substring(p.indexOf("oauth2/") + "oauth2/".length());
        if (endpoint.endsWith("/")) endpoint = endpoint.substring(0, endpoint.length() - 1);
        synchronized (store) {
            switch (endpoint) {
                case "authorize":
                    return r.method.equals("POST") ? authorize(store, r, false) : page(r, false);
                case "register":
                    return r.method.equals("POST") ? authorize(store, r, true) : page(r, true);
                case "token":
                    if (!r.method.equals("POST")) throw new ApiError(405, "METHOD_NOT_ALLOWED", "POST only");
                    return token(store, r);
                case "logout":
                    return logout(store, r);
                default:
                    throw new ApiError(404, "NOT_FOUND", "No OAuth endpoint " + endpoint);
            }
        }
    }

    /** The sign-in (or registration) form, carrying the authorization request's parameters. */
    private static Response page(Request r, boolean register) {
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[] {"client_id", "redirect_uri", "state", "nonce", "scope", "response_type"}) {
            String v = r.query.get(k);
            if (v != null) hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(escape(v)).append("\">");
        }
        String extra = register
                ? "<label>First name <input name=\"firstName\"></label><label>Last name <input name=\"lastName\"></label>"
                : "";
        String html = "<!doctype html><html><head><title>" + (register ? "Register" : "Sign in") + "</title></head><body>"
                + "<p>Stand-in sign-in service</p><form method=\"post\">" + hidden
                + "<label>Email <input name=\"username\" type=\"email\"></label>"
                + "<label>Password <input name=\"password\" type=\"password\"></label>" + extra
                + "<button type=\"submit\">" + (register ? "Register" : "Sign in") + "</button></form></body></html>";
        return Response.text(200, "text/html; charset=utf-8", html);
    }

    /**
     * Checks the posted email and password (or creates the account when registering) and redirects
     * to redirect_uri with a one-time code. A wrong password answers 401 and no code.
     */
    private static Response authorize(Store store, Request r, boolean register) {
        Map<String, String> form = new LinkedHashMap<>(r.query);
        form.putAll(r.form());
        String redirect = form.get("redirect_uri");
        if (redirect == null) throw new ApiError(400, "invalid_request", "redirect_uri is required");
        Store.Account a;
        if (register) {
            String email = form.get("username") != null ? form.get("username") : form.get("email");
            String password = form.get("password");
            if (email == null || !email.contains("@") || password == null || password.length() < 8) {
                throw new ApiError(400, "invalid_request", "A valid email and a password of at least 8 characters are required");
            }
            if (store.findByEmail(email) != null) throw new ApiError(409, "account_exists", "An account already exists for " + email);
            a = store.newAccount(email.trim(), password);
            a.firstName = form.get("firstName");
            a.lastName = form.get("lastName");
            a.membershipNumber = "90000" + a.customerId + "0";
        } else {
            a = store.signIn(form.get("username") != null ? form.get("username") : form.get("email"), form.get("password"));
        }
        Store.OAuthCode code = new Store.OAuthCode();
        code.customerId = a.customerId;
        code.clientId = form.get("client_id");
        code.nonce = form.get("nonce");
        code.redirectUri = redirect;
        String value = "code-" + store.randomHex(16);
        store.oauthCodes.put(value, code);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(value)
                + (form.get("state") != null ? "&state=" + enc(form.get("state")) : "");
        Response resp = Response.empty(302);
        resp.headers.put("Location", location);
        return resp;
    }

    /** The token endpoint: authorization_code, refresh_token and password grants. */
    private static Response token(Store store, Request r) {
        Map<String, String> form = r.form();
        String grant = form.getOrDefault("grant_type", "");
        Store.Account a;
        String clientId = form.get("client_id");
        String nonce = null;
        switch (grant) {
            case "authorization_code": {
                Store.OAuthCode code = store.oauthCodes.remove(form.get("code"));
                if (code == null) return oauthError(400, "invalid_grant", "The code is not valid or was used already");
                // The code is removed before redirect_uri is compared, and a request with no
                // redirect_uri, or with a client_id other than the code's, is still accepted. No
                // PKCE code_verifier is read either. RFC 6749 requires redirect_uri whenever the
                // authorization request carried one and binds the code to its client.
                if (form.get("redirect_uri") != null && !form.get("redirect_uri").equals(code.redirectUri)) {
                    return oauthError(400, "invalid_grant", "redirect_uri does not match");
                }
                a = store.accounts.get(code.customerId);
                if (clientId == null) clientId = code.clientId;
                nonce = code.nonce;
                break;
            }
            case "refresh_token": {
                a = store.refreshTokenOwner(form.get("refresh_token"));
                if (a == null) return oauthError(400, "invalid_grant", "The refresh token is not valid");
                store.revoke(form.get("refresh_token"));
                break;
            }
            case "password": {
                Store.Account found = store.findByEmail(form.get("username"));
                if (found == null || !found.password.equals(form.get("password"))) {
                    // This answers invalid_grant with status 401, where RFC 6749 answers
                    // invalid_grant with 400.
                    return oauthError(401, "invalid_grant", "Invalid email or password");
                }
                a = found;
                break;
            }
            default:
                return oauthError(400, "unsupported_grant_type", "Unsupported grant_type " + grant);
        }
        Store.Token access = store.issue(a, false, Store.ACCESS_TOKEN_SECONDS);
        Store.Token refresh = store.issue(a, true, 30L * 24 * 3600);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", access.value);
        out.put("token_type", "Bearer");
        out.put("expires_in", Store.ACCESS_TOKEN_SECONDS);
        out.put("refresh_token", refresh.value);
        out.put("id_token", idToken(store, a, clientId, nonce));
        out.put("scope", "openid profile email");
        Response resp = Response.json(out);
        resp.headers.put("Cache-Control", "no-store");
        return resp;
    }

    /** An unsigned ID token ("alg":"none") with the claims AppAuth checks. */
    private static String idToken(Store store, Store.Account a, String clientId, String nonce) {
        long now = Store.epochSeconds();
        Map<String, Object> header = m("alg", "none", "typ", "JWT");
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", store.origin + "/oauth2");
        claims.put("sub", a.customerId);
        claims.put("aud", clientId == null ? "app" : clientId);
        claims.put("azp", clientId == null ? "app" : clientId);
        claims.put("exp", now + Store.ACCESS_TOKEN_SECONDS);
        claims.put("iat", now);
        if (nonce != null) claims.put("nonce", nonce);
        claims.put("email", a.email);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString(StubServer.GSON.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(StubServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".unsigned";
    }

    /** Ends the sign-in session: revokes the bearer token if any, then redirects back. */
    private static Response logout(Store store, Request r) {
        store.revoke(r.bearer());
        String back = r.query.get("post_logout_redirect_uri");
        if (back == null) return Response.empty(204);
        Response resp = Response.empty(302);
        // post_logout_redirect_uri is followed as given, with no check that it was registered.
        // OpenID Connect RP-Initiated Logout only redirects to a URI registered for the client.
        resp.headers.put("Location", back + (r.query.get("state") != null
                ? (back.contains("?") ? "&" : "?") + "state=" + enc(r.query.get("state")) : ""));
        return resp;
    }

    private static Response oauthError(int status, String error, String description) {
        return Response.json(status, m("error", error, "error_description", description));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
