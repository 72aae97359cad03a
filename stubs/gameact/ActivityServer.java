// Stand-in for the game's activity server (app.gameact.example:9448): serves the three exchange paths that
// WebViewDialog posts to, from the prizes and codes that whoever starts it hands it. The app reaches it
// through the JVM's proxy setting: http.proxyHost=127.0.0.1, http.proxyPort=port().
package gameact;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityServer {

    /** Prize result waiting for each player (imsi) at eggs/ and award/: answered once, then "0". */
    public final Map<String, String> eggs = new ConcurrentHashMap<String, String>();
    public final Map<String, String> award = new ConcurrentHashMap<String, String>();
    /** Gift list ("type,number|type,number") of each unused redeem code. */
    public final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    /** Note sent with every redeem answer. */
    public volatile String note = "";

    private final Set<String> used = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public ActivityServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/xyfcAct/eggs/isExchange.php", ex -> reply(ex, prize(eggs, form(ex).get("imsi"))));
        server.createContext("/xyfcAct/award/isExchange.php", ex -> reply(ex, prize(award, form(ex).get("imsi"))));
        server.createContext("/xyfcAct/Exchange/isExchange.php", ex -> reply(ex, redeem(form(ex).get("awardCode"))));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String prize(Map<String, String> waiting, String imsi) {
        String result = imsi == null ? null : waiting.remove(imsi);
        return result == null ? "0" : result;
    }

    private String redeem(String code) {
        String gifts = code == null ? null : codes.remove(code);
        int status = gifts != null ? 1 : code != null && used.contains(code) ? 0 : -1;
        if (gifts != null) used.add(code);
        return "{\"status\":" + status + ",\"type\":\"" + (gifts == null ? "" : gifts) + "\",\"number\":"
                + (gifts == null ? 0 : gifts.split("\\|").length) + ",\"note\":\"" + note + "\"}";
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
