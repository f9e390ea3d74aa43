// Stand-in for the shop's backend (test and start-up use only): a small reader of the GraphQL
// documents that the app's Apollo operations send, and the projection of resolved values onto
// their selection sets, so each answer has exactly the fields, aliases and __typename the
// operation asks for.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Gql {

    /** One field, fragment spread or inline fragment of a selection set. */
    static final class Selection {
        String alias;
        String name;
        Map<String, Object> args = new LinkedHashMap<>();
        List<Selection> selections; // null for leaf fields
        String fragment;            // set for "...Name"
    }

    /** A parsed document: its operation and its fragments. */
    static final class Document {
        String operationType = "query";
        String operationName;
        List<Selection> selections = new ArrayList<>();
        Map<String, List<Selection>> fragments = new LinkedHashMap<>();
    }

    /** Marks a variable reference inside arguments, resolved against the request's variables. */
    record Var(String name) { }

    private final String src;
    private int pos;

    private Gql(String src) {
        this.src = src;
    }

    static Document parse(String text) {
        return new Gql(text).document();
    }

    private Document document() {
        Document doc = new Document();
        boolean seenOperation = false;
        while (true) {
            skip();
            if (pos >= src.length()) break;
            char c = src.charAt(pos);
            if (c == '{') {
                doc.selections = selectionSet();
                seenOperation = true;
                continue;
            }
            String word = name();
            if (word.equals("fragment")) {
                String fragmentName = name();
                // The type condition is read and dropped, so a named fragment's fields are
                // projected onto any object, unlike a GraphQL server, which applies them only to
                // matching types.
                name(); // "on"
                name(); // type condition
                doc.fragments.put(fragmentName, selectionSet());
            } else if (word.equals("query") || word.equals("mutation") || word.equals("subscription")) {
                if (seenOperation) throw new IllegalArgumentException("more than one operation");
                doc.operationType = word;
                skip();
                if (pos < src.length() && isNameStart(src.charAt(pos))) doc.operationName = name();
                skip();
                // Variable definitions and their defaults are skipped, so resolve gives null for
                // an absent variable where a GraphQL server would use the default.
                if (peek() == '(') skipBalanced('(', ')');
                skipDirectives();
                doc.selections = selectionSet();
                seenOperation = true;
            } else {
                throw new IllegalArgumentException("unexpected '" + word + "' at " + pos);
            }
        }
        return doc;
    }

    private List<Selection> selectionSet() {
        expect('{');
        List<Selection> list = new ArrayList<>();
        while (true) {
            skip();
            if (peek() == '}') {
                pos++;
                return list;
            }
            Selection s = new Selection();
            if (src.startsWith("...", pos)) {
                pos += 3;
                skip();
                String word = name();
                if (word.equals("on")) {
                    // Inline fragments work the same way: their type condition is ignored.
                    name();
                    skipDirectives();
                    s.selections = selectionSet();
                } else {
                    s.fragment = word;
                    skipDirectives();
                }
                list.add(s);
                continue;
            }
            String first = name();
            skip();
            if (peek() == ':') {
                pos++;
                s.alias = first;
                s.name = name();
            } else {
                s.alias = first;
                s.name = first;
            }
            skip();
            if (peek() == '(') s.args = arguments();
            skipDirectives();
            skip();
            if (peek() == '{') s.selections = selectionSet();
            list.add(s);
        }
    }

    private Map<String, Object> arguments() {
        expect('(');
        Map<String, Object> args = new LinkedHashMap<>();
        while (true) {
            skip();
            if (peek() == ')') {
                pos++;
                return args;
            }
            String key = name();
            skip();
            expect(':');
            args.put(key, value());
        }
    }

    private Object value() {
        skip();
        char c = peek();
        if (c == '$') {
            pos++;
            return new Var(name());
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (src.charAt(pos) != '"') {
                char ch = src.charAt(pos++);
                if (ch == '\\') ch = src.charAt(pos++);
                sb.append(ch);
            }
            pos++;
            return sb.toString();
        }
        if (c == '[') {
            pos++;
            List<Object> list = new ArrayList<>();
            while (true) {
                skip();
                if (peek() == ']') {
                    pos++;
                    return list;
                }
                list.add(value());
            }
        }
        if (c == '{') {
            pos++;
            Map<String, Object> obj = new LinkedHashMap<>();
            while (true) {
                skip();
                if (peek() == '}') {
                    pos++;
                    return obj;
                }
                String key = name();
                skip();
                expect(':');
                obj.put(key, value());
            }
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = pos++;
            while (pos < src.length() && "0123456789.eE+-".indexOf(src.charAt(pos)) >= 0) pos++;
            // Every number becomes a Double, Int arguments included, where GraphQL keeps Int and
            // Float apart.
            return Double.parseDouble(src.substring(start, pos));
        }
        String word = name();
        switch (word) {
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            case "null": return null;
            default: return word; // enum value
        }
    }

    private void skipDirectives() {
        skip();
        while (peek() == '@') {
            pos++;
            name();
            skip();
            if (peek() == '(') skipBalanced('(', ')');
            skip();
        }
    }

    private void skipBalanced(char open, char close) {
        int depth = 0;
        do {
            char c = src.charAt(pos++);
            if (c == '"') {
                while (src.charAt(pos) != '"') {
                    if (src.charAt(pos) == '\\') pos++;
                    pos++;
                }
                pos++;
            } else if (c == open) {
                depth++;
            } else if (c == close) {
                depth--;
            }
        } while (depth > 0);
    }

    private String name() {
        skip();
        int start = pos;
        while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '_')) pos++;
        if (start == pos) throw new IllegalArgumentException("name expected at " + pos);
        return src.substring(start, pos);
    }

    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_';
    }

    private void expect(char c) {
        skip();
        if (peek() != c) throw new IllegalArgumentException("'" + c + "' expected at " + pos);
        pos++;
    }

    private char peek() {
        return pos < src.length() ? src.charAt(pos) : '\0';
    }

    private void skip() {
        while (pos < src.length()) {
            char c = src.charAt(pos);
            if (c == '#') {
                while (pos < src.length() && src.charAt(pos) != '\n') pos++;
            } else if (Character.isWhitespace(c) || c == ',') {
                pos++;
            } else {
                return;
            }
        }
    }

    /** Resolves variable references in parsed arguments against the request's variables. */
    @SuppressWarnings("unchecked")
    static Object resolve(Object value, Map<String, Object> variables) {
        if (value instanceof Var v) return variables == null ? null : variables.get(v.name());
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object o : list) out.add(resolve(o, variables));
            return out;
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) map).entrySet()) {
                out.put(e.getKey(), resolve(e.getValue(), variables));
            }
            return out;
        }
        return value;
    }

    /**
     * Keeps only the selected fields of a resolved value (a tree of maps and lists), under their
     * aliases. A field the value does not hold is answered as null.
     */
    @SuppressWarnings("unchecked")
    static Object project(Object value, List<Selection> selections, Map<String, List<Selection>> fragments) {
        if (value == null || selections == null) return value;
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object o : list) out.add(project(o, selections, fragments));
            return out;
        }
        if (!(value instanceof Map<?, ?>)) return value;
        Map<String, Object> source = (Map<String, Object>) value;
        Map<String, Object> out = new LinkedHashMap<>();
        projectInto(out, source, selections, fragments);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void projectInto(Map<String, Object> out, Map<String, Object> source,
                                    List<Selection> selections, Map<String, List<Selection>> fragments) {
        for (Selection s : selections) {
            if (s.fragment != null) {
                List<Selection> fragment = fragments.get(s.fragment);
                if (fragment == null) throw new IllegalArgumentException("unknown fragment " + s.fragment);
                projectInto(out, source, fragment, fragments);
            } else if (s.name == null) {
                projectInto(out, source, s.selections, fragments);
            } else {
                Object v = source.get(s.name);
                Object projected = project(v, s.selections, fragments);
                Object existing = out.get(s.alias);
                if (existing instanceof Map<?, ?> && projected instanceof Map<?, ?>) {
                    ((Map<String, Object>) existing).putAll((Map<String, Object>) projected);
                } else {
                    out.put(s.alias, projected);
                }
            }
        }
    }
}
