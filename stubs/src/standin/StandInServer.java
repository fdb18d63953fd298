// Stand-in for the servers the app calls, which can't be had here: the SOAP frame service, the
// frame files, the more-apps banner service with its icons and its click counter. One small HTTP
// server on a free loopback port works on the data folder (System property "standin.data",
// default "stubs/data"); start() points the JVM's http.proxyHost/http.proxyPort at it, so the
// app's own URLs reach it unchanged and it routes on the absolute request URI or the Host header.
//   SOAP frame service  http://www.frame-service.example/ws_pipcameraeffect.asmx (namespace
//       ns_pipcameraeffect): get_url_as_asked(category, subcategory) answers the ids N of the
//       folders <data>/<category>/<subcategory>/frameN; get_url_at_notification_android(category)
//       those of all subcategories of the category; an unknown category or subcategory is a Fault.
//   frame files         http://www.frames.example/<category>/<subcategory>/frameN/<file>
//   banner service      http://www.banner-service.example/ws_banner.asmx (namespace ns_banner):
//       get_app_packagename_listbanner_icon(packagename) and get_app_packagename_listbanner(
//       packagename) answer the packages and the names of <data>/banner/apps.txt (one app a line:
//       package, a space, its name) less the asking package; request_clickcounter(clickedpackage,
//       frompackage, type) records a click.
//   banner icons        http://www.banner-service.example/appicons/<package>.png: <data>/banner/<package>.png
//       for each package of apps.txt; any other is not found.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class StandInServer {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final Pattern FRAME = Pattern.compile("frame(\\d+)");

    private final HttpServer server;
    private final Path data;
    private final List<String[]> clicks = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** Starts the server and points the JVM's HTTP proxy setting at it. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer(Paths.get(System.getProperty("standin.data", "stubs/data")));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The clicks reported so far, each {package, from, type}. */
    public List<String[]> clicks() {
        synchronized (clicks) {
            return new ArrayList<>(clicks);
        }
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException, XmlPullParserException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = uri.getPath();
        if (host.equals("www.frame-service.example") && path.equals("/ws_pipcameraeffect.asmx")) {
            soap(exchange, true);
        } else if (host.equals("www.banner-service.example") && path.equals("/ws_banner.asmx")) {
            soap(exchange, false);
        } else if (host.equals("www.frames.example") && path.split("/").length == 5
                && FRAME.matcher(path.split("/")[3]).matches()) {
            sendFile(exchange, data.resolve(path.substring(1)).normalize());
        } else if (host.equals("www.banner-service.example") && path.startsWith("/appicons/")
                && path.endsWith(".png")
                && apps().containsKey(path.substring("/appicons/".length(), path.length() - 4))) {
            sendFile(exchange, data.resolve("banner" + path.substring("/appicons".length())));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers a SOAP 1.1 call of the frame service or the banner service. */
    private void soap(HttpExchange exchange, boolean frameService) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(exchange.getRequestBody(), "UTF-8");
        while (parser.next() != XmlPullParser.START_TAG || !"Body".equals(parser.getName())) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                fault(exchange, "soap:Client", "No SOAP Body");
                return;
            }
        }
        parser.nextTag();
        String method = parser.getName();
        String namespace = parser.getNamespace();
        Map<String, String> args = new HashMap<>();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            args.put(parser.getName(), parser.nextText());
        }

        List<String> values = new ArrayList<>();
        if (frameService && method.equals("get_url_as_asked")) {
            Path dir = data.resolve(args.get("category") + "/" + args.get("subcategory"));
            if (!Files.isDirectory(dir)) {
                fault(exchange, "soap:Server", "Unknown category or subcategory");
                return;
            }
            values.addAll(frameIds(dir));
        } else if (frameService && method.equals("get_url_at_notification_android")) {
            Path dir = data.resolve(String.valueOf(args.get("category")));
            if (!Files.isDirectory(dir)) {
                fault(exchange, "soap:Server", "Unknown category");
                return;
            }
            try (Stream<Path> subcategories = Files.list(dir)) {
                for (Path sub : (Iterable<Path>) subcategories.sorted()::iterator) {
                    values.addAll(frameIds(sub));
                }
            }
        } else if (!frameService && (method.equals("get_app_packagename_listbanner_icon")
                || method.equals("get_app_packagename_listbanner"))) {
            for (Map.Entry<String, String> app : apps().entrySet()) {
                if (!app.getKey().equals(args.get("packagename"))) {
                    values.add(method.endsWith("_icon") ? app.getKey() : app.getValue());
                }
            }
        } else if (!frameService && method.equals("request_clickcounter")) {
            clicks.add(new String[]{args.get("clickedpackage"), args.get("frompackage"), args.get("type")});
        } else {
            fault(exchange, "soap:Client", "Unknown method " + method);
            return;
        }
        StringBuilder result = new StringBuilder();
        for (String value : values) {
            result.append("<string>").append(escape(value)).append("</string>");
        }
        if (method.equals("request_clickcounter")) {
            result.append("true");
        }
        reply(exchange, 200, "<" + method + "Response xmlns=\"" + escape(namespace) + "\"><" + method + "Result>"
                + result + "</" + method + "Result></" + method + "Response>");
    }

    /** The ids N of the folders frameN in dir, in numeric order. */
    private static List<String> frameIds(Path dir) throws IOException {
        TreeSet<Integer> ids = new TreeSet<>();
        if (Files.isDirectory(dir)) {
            try (Stream<Path> folders = Files.list(dir)) {
                folders.filter(Files::isDirectory).forEach(folder -> {
                    Matcher m = FRAME.matcher(folder.getFileName().toString());
                    if (m.matches()) {
                        ids.add(Integer.valueOf(m.group(1)));
                    }
                });
            }
        }
        List<String> list = new ArrayList<>();
        for (Integer id : ids) {
            list.add(String.valueOf(id));
        }
        return list;
    }

    /** Package -> app name, from banner/apps.txt. */
    private Map<String, String> apps() throws IOException {
        Map<String, String> apps = new LinkedHashMap<>();
        for (String line : Files.readAllLines(data.resolve("banner/apps.txt"), StandardCharsets.UTF_8)) {
            String[] app = line.trim().split(" ", 2);
            if (app.length == 2) {
                apps.put(app[0], app[1].trim());
            }
        }
        return apps;
    }

    private void fault(HttpExchange exchange, String code, String text) throws IOException {
        reply(exchange, 500, "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault>");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
        send(exchange, status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (file.startsWith(data) && Files.isRegularFile(file)) {
            send(exchange, 200, file.toString().endsWith(".png") ? "image/png" : "text/plain", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
