// Stand-in for the game platform's servers (sign-in, billing, install and server reports, gifts,
// web pay pages and image files at *.paycenter.example, *.playhub.example, *.acmeplay.example and
// *.acme.example). One small HTTP server on this machine, reached through the JVM's proxy setting
// (http.proxyHost/http.proxyPort), answering from each request: an account and a new token per
// device or channel user, an order per request, gifts kept in memory from stubs/host/gifts.txt.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class PlatformServer {
    /** The platform's pay type for orders: 0 = the channel's own billing, another = the web payment. */
    public volatile int orderType = 0;
    /** Every request, as "host path k=v&...", in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final Map<String, String[]> gifts = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> cards = new HashMap<>();
    private int nextUser = 100001;
    private int nextOrder = 1;

    private PlatformServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/host/gifts.txt"))) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                String[] gift = line.split("\\|");
                gifts.put(gift[2], gift);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server and points the JVM's HTTP proxy at it. */
    public static PlatformServer start() throws IOException {
        PlatformServer platform = new PlatformServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + platform.server.getAddress().getPort());
        return platform;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        String query = uri.getRawQuery() == null ? body : uri.getRawQuery() + (body.isEmpty() ? "" : "&" + body);
        Map<String, String> p = new HashMap<>();
        for (String pair : query.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        requests.add(host + " " + uri.getPath() + " " + query);
        Object answer;
        try {
            answer = answer(host, uri.getPath(), p);
        } catch (IllegalArgumentException e) {
            answer = Map.of("state", 0, "message", e.getMessage());
        }
        byte[] out;
        String type = "text/html; charset=UTF-8";
        if (answer instanceof BufferedImage) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write((BufferedImage) answer, "png", png);
            out = png.toByteArray();
            type = "image/png";
        } else if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else {
            out = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", 1);
        answer.put("data", data);
        return answer;
    }

    private static String need(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("缺少参数 " + name);
        }
        return value;
    }

    private Map<String, Object> account(Map<String, String> p) {
        Map<String, Object> account = tokens.get(p.get("token"));
        if (account == null) {
            throw new IllegalArgumentException("请先登录");
        }
        return account;
    }

    private Object answer(String host, String path, Map<String, String> p) {
        if (host.startsWith("file.")) {
            BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = icon.getGraphics();
            g.setColor(new Color(path.hashCode() | 0x404040));
            g.fillRect(0, 0, 48, 48);
            return icon;
        }
        switch (path) {
            case "/sdk/user/verify.php": {
                String user = null;
                for (String id : new String[]{"mid", "sdkusername", "uin", "uid", "lpsust", "device_id"}) {
                    if (user == null && p.get(id) != null && !p.get(id).isEmpty()) {
                        user = id + ":" + p.get(id);
                    }
                }
                if (user == null) {
                    throw new IllegalArgumentException("缺少用户信息");
                }
                String key = host + "|" + need(p, "app_id") + "|" + user;
                Map<String, Object> account = accounts.get(key);
                if (account == null) {
                    account = new LinkedHashMap<>();
                    int id = nextUser++;
                    account.put("userid", "" + id);
                    account.put("username", p.getOrDefault("sdkusername", "u" + id));
                    account.put("pass_code", UUID.randomUUID().toString().substring(0, 8));
                    accounts.put(key, account);
                }
                account.put("token", UUID.randomUUID().toString().replace("-", ""));
                tokens.put((String) account.get("token"), account);
                return ok(account);
            }
            case "/sdk/order/create.php": {
                account(p);
                int money = Integer.parseInt(need(p, "money"));
                if (money <= 0) {
                    throw new IllegalArgumentException("金额错误");
                }
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("change_id", "C" + (nextOrder++));
                order.put("money", money);
                order.put("type", orderType);
                order.put("productId", "P" + money);
                order.put("productName", money * 10 + "元宝");
                order.put("productDescription", "充值" + money + "元");
                order.put("gameName", "qdhssg");
                order.put("unitPrice", 1);
                order.put("waresid", 1);
                order.put("object", p.get("object"));
                order.put("sid", p.get("sid"));
                return ok(order);
            }
            case "/user/mobile_install.php":
            case "/collect/game_login_collect.php":
                need(p, "app_id");
                return ok(null);
            case "/pay/pay_step1.php":
                return "<html><body><h3>充值 " + p.get("money") + " 元</h3><a href=\"javascript:eefn.enAli('" + p.get("sid")
                        + "')\">支付宝</a> <a href=\"javascript:eefn.enUpomp('" + p.get("sid") + "')\">银联</a></body></html>";
            case "/pay/alipay_to_client.php":
                return "out_trade_no=\"" + need(p, "change_id") + "\"&subject=\"充值\"&service=\"mobile.securitypay.pay\"";
            case "/pay/upomp_wap_commit.php":
                return "http://app.paycenter.example:9000/pay/upomp_wap.php?change_id=" + need(p, "change_id");
            case "/server/game_activity.php":
                return "<html><body><h3>" + need(p, "app_id") + " 活动</h3></body></html>";
            case "/server/game_service_list.php": {
                String source = "";
                for (String[] gift : gifts.values()) {
                    if (source.isEmpty() && gift[0].equals(need(p, "app_id"))) {
                        source = gift[1];
                    }
                }
                return ok(Map.of("card", Map.of("source_id", source)));
            }
            case "/source/source_card_list.php": {
                List<Map<String, Object>> list = new ArrayList<>();
                Map<String, Object> account = tokens.get(p.get("token"));
                for (String[] gift : gifts.values()) {
                    if (gift[1].equals(need(p, "source_id"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("scd_id", gift[2]);
                        row.put("title", gift[3]);
                        row.put("limit_time", gift[5]);
                        row.put("card_num", gift[6]);
                        row.put("card_num_total", gift[7]);
                        row.put("icon", gift[8]);
                        row.put("state", account != null && claimed(account, gift[2]) ? 1 : 0);
                        list.add(row);
                    }
                }
                return ok(list);
            }
            case "/user/user_card_add.php": {
                Map<String, Object> account = account(p);
                String[] gift = gifts.get(need(p, "scd_id"));
                if (gift == null) {
                    throw new IllegalArgumentException("礼包不存在");
                }
                if (claimed(account, gift[2])) {
                    throw new IllegalArgumentException("您已领取过该礼包");
                }
                if (Integer.parseInt(gift[6]) <= 0) {
                    throw new IllegalArgumentException("礼包已领完");
                }
                gift[6] = "" + (Integer.parseInt(gift[6]) - 1);
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("scd_id", gift[2]);
                card.put("source_name", gift[9]);
                card.put("card", gift[2] + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase());
                card.put("add_time", "" + System.currentTimeMillis() / 1000);
                card.put("icon", "http://file.acme.example:9000" + gift[8]);
                cards.computeIfAbsent((String) account.get("userid"), k -> new ArrayList<>()).add(card);
                return ok(card);
            }
            case "/user/user_card_list.php":
                return ok(cards.getOrDefault(account(p).get("userid"), new ArrayList<>()));
            case "/source/source_card_content.php": {
                String[] gift = gifts.get(need(p, "scd_id"));
                if (gift == null) {
                    throw new IllegalArgumentException("礼包不存在");
                }
                return Map.of("state", "1", "data", Map.of("title", gift[3], "content", gift[4], "icon", gift[8]));
            }
            default:
                return null;
        }
    }

    private boolean claimed(Map<String, Object> account, String scdId) {
        for (Map<String, Object> card : cards.getOrDefault(account.get("userid"), new ArrayList<>())) {
            if (card.get("scd_id").equals(scdId)) {
                return true;
            }
        }
        return false;
    }
}
