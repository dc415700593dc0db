/*
 * Stand-in for the shop's resource server, which can't be had here. It keeps its data in memory,
 * loaded from data.xml, and answers the client's calls in the project's own protocol: HTTP, XML
 * resources addressed by URL (attributes url, href, name, included), form-encoded values.
 * Start it with: java -jar stubs/target/resource-server-stub-1.0.0.jar [port] [data file]
 */
package resourceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ResourceServer {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    /** One stored resource: its kind, the shop or peer it belongs to, and its fields. */
    public static class Record {
        public final String kind;
        public final String owner;
        public final Map<String, String> fields = new LinkedHashMap<String, String>();

        Record(String kind, String owner) {
            this.kind = kind;
            this.owner = owner;
        }
    }

    private final List<Record> records = new ArrayList<Record>();
    private final HttpServer server;
    private int nextId = 100;

    public ResourceServer(int port, InputStream data) throws Exception {
        load(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data).getDocumentElement(), null);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                ResourceServer.this.handle(exchange);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        InputStream data = args.length > 1 ? new java.io.FileInputStream(args[1])
                : ResourceServer.class.getResourceAsStream("data.xml");
        System.out.println("Resource server stand-in at " + new ResourceServer(port, data).getAddress());
    }

    public String getAddress() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The records of a kind, for a look at what the client changed. */
    public synchronized List<Record> find(String kind) {
        List<Record> result = new ArrayList<Record>();
        for (Record record : records) {
            if (record.kind.equals(kind)) {
                result.add(record);
            }
        }
        return result;
    }

    private void load(Element element, String owner) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                Record record = new Record(child.getNodeName(), owner);
                NamedNodeMap attributes = child.getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    record.fields.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
                }
                if (record.fields.containsKey("days_ago")) {
                    Calendar created = Calendar.getInstance();
                    String[] time = record.fields.remove("time").split(":");
                    created.add(Calendar.DATE, -Integer.parseInt(record.fields.remove("days_ago")));
                    created.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                    created.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                    created.set(Calendar.SECOND, 0);
                    created.set(Calendar.MILLISECOND, 0);
                    record.fields.put("created_at", format(created.getTime()));
                }
                records.add(record);
                load((Element) child, record.fields.get("id"));
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        URI uri = exchange.getRequestURI();
        String method = exchange.getRequestMethod();
        Map<String, String> values = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = uri.getPath();
        Matcher m;
        String answer = null;
        int status = 200;
        if ((m = match("/shops/(\\d+)", path)) != null) {
            Record shop = get("shop", null, m.group(1));
            if (shop != null && method.equals("PUT")) {
                shop.fields.putAll(values);
                notifyObservers(base + path);
            }
            if (shop != null) {
                answer = open("shop", shop.fields, base + path, false) + ">"
                        + link("orders", base + path + "/orders") + link("products", base + path + "/products")
                        + link("employees", base + path + "/employees") + "</shop>";
            }
        } else if ((m = match("/shops/(\\d+)/(orders|products|employees)", path)) != null && get("shop", null, m.group(1)) != null) {
            String kind = m.group(2).substring(0, m.group(2).length() - 1);
            if (kind.equals("order") && method.equals("POST")) {
                values.put("id", String.valueOf(nextId++));
                values.put("created_at", format(new Date()));
                Record order = add("order", m.group(1), values);
                notifyObservers(base + path);
                status = 201;
                answer = open("order", order.fields, base + path + "/" + order.fields.get("id"), true) + "/>";
            } else {
                String since = parseForm(uri.getRawQuery()).get("since");
                StringBuilder items = new StringBuilder();
                for (Record record : find(kind)) {
                    if (m.group(1).equals(record.owner) && (since == null || !parse(record.fields.get("created_at")).before(new Date(Long.parseLong(since))))) {
                        Map<String, String> fields = new LinkedHashMap<String, String>(record.fields);
                        fields.remove("password");
                        items.append(open(kind, fields, base + path + "/" + fields.get("id"), true)).append("/>");
                    }
                }
                answer = index(m.group(2), base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()), items);
            }
        } else if (path.equals("/sessions") && method.equals("POST")) {
            for (Record employee : find("employee")) {
                if (employee.fields.get("login").equals(values.get("login")) && employee.fields.get("password").equals(values.get("password"))) {
                    Map<String, String> fields = new LinkedHashMap<String, String>(employee.fields);
                    fields.remove("password");
                    answer = open("employee", fields, base + "/shops/" + employee.owner + "/employees/" + fields.get("id"), true)
                            + ">" + link("shop", base + "/shops/" + employee.owner) + "</employee>";
                }
            }
            if (answer == null) {
                send(exchange, 401, "Wrong login or password");
                return;
            }
        } else if (path.equals("/software_errors") && method.equals("POST")) {
            values.put("id", String.valueOf(nextId++));
            Record error = add("software_error", null, values);
            status = 201;
            answer = open("software_error", error.fields, base + path + "/" + error.fields.get("id"), true) + "/>";
        } else if (path.equals("/peers") && method.equals("POST")) {
            values.put("id", String.valueOf(nextId++));
            String peer = base + path + "/" + add("peer", null, values).fields.get("id");
            status = 201;
            answer = open("peer", values, peer, false) + ">" + link("events", peer + "/events")
                    + link("observers", peer + "/observers") + "</peer>";
        } else if ((m = match("/peers/(\\d+)/observers", path)) != null && method.equals("POST") && get("peer", null, m.group(1)) != null) {
            values.put("id", String.valueOf(nextId++));
            add("observer", m.group(1), values);
            status = 201;
            answer = open("observer", values, base + path + "/" + values.get("id"), false) + ">"
                    + link("resource", values.get("resource")) + "</observer>";
        } else if ((m = match("/peers/(\\d+)/events", path)) != null && get("peer", null, m.group(1)) != null) {
            StringBuilder items = new StringBuilder();
            for (Record event : find("event")) {
                if (m.group(1).equals(event.owner)) {
                    items.append(open("event", event.fields, base + path + "/" + event.fields.get("id"), true)).append(">")
                            .append(link("resource", event.fields.get("resource"))).append("</event>");
                    records.remove(event);
                }
            }
            answer = index("events", base + path, items);
        }
        if (answer == null) {
            send(exchange, 404, "");
        } else {
            send(exchange, status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + answer);
        }
    }

    /** Each peer observing the changed resource, whatever its query, gets an event about it. */
    private void notifyObservers(String changed) {
        for (Record observer : find("observer")) {
            if (observer.fields.get("resource").replaceFirst("\\?.*", "").equals(changed)) {
                Map<String, String> event = new LinkedHashMap<String, String>();
                event.put("id", String.valueOf(nextId++));
                event.put("resource", observer.fields.get("resource"));
                add("event", observer.owner, event);
            }
        }
    }

    private Record get(String kind, String owner, String id) {
        for (Record record : find(kind)) {
            if (id.equals(record.fields.get("id")) && (owner == null || owner.equals(record.owner))) {
                return record;
            }
        }
        return null;
    }

    private Record add(String kind, String owner, Map<String, String> fields) {
        Record record = new Record(kind, owner);
        record.fields.putAll(fields);
        records.add(record);
        return record;
    }

    private static Matcher match(String pattern, String path) {
        Matcher m = Pattern.compile(pattern).matcher(path);
        return m.matches() ? m : null;
    }

    private static String open(String name, Map<String, String> fields, String url, boolean included) {
        StringBuilder result = new StringBuilder("<" + name + " url=\"" + escape(url) + "\"");
        if (included) {
            result.append(" included=\"yes\"");
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("resource")) {
                result.append(' ').append(field.getKey()).append("=\"").append(escape(field.getValue())).append('"');
            }
        }
        return result.toString();
    }

    private static String link(String name, String url) {
        return "<" + name + " href=\"" + escape(url) + "\"/>";
    }

    private static String index(String name, String url, CharSequence items) {
        return "<" + name + " url=\"" + escape(url) + "\">" + items + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("\n", "&#10;");
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> result = new LinkedHashMap<String, String>();
        if (form != null && form.length() > 0) {
            for (String pair : form.split("&")) {
                String[] parts = pair.split("=", 2);
                result.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(date);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status < 400 ? "application/xml" : "text/plain");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
