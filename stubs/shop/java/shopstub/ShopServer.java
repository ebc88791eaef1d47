// Stands in for the app's shop server, which cannot be had here: answers its four addresses from stubs/shop/shop.json over TLS on 127.0.0.1:443.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ShopServer {
    private static final String DIR = "stubs/shop/";
    private static final char[] PASS = "changeit".toCharArray();
    private static final int PAGE = 10;
    private final MockWebServer server = new MockWebServer();
    private final List<JsonObject> goods = new ArrayList<>();
    private final List<JsonObject> brands = new ArrayList<>();
    private final Gson gson = new Gson();

    public static ShopServer start() throws Exception {
        ShopServer s = new ShopServer();
        try (Reader r = Files.newBufferedReader(Paths.get(DIR + "shop.json"), StandardCharsets.UTF_8)) {
            JsonObject root = s.gson.fromJson(r, JsonObject.class);
            for (JsonElement e : root.getAsJsonArray("goods")) s.goods.add(e.getAsJsonObject());
            for (JsonElement e : root.getAsJsonArray("brands")) s.brands.add(e.getAsJsonObject());
        }
        listen(s.server, new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.answer(request);
            }
        });
        return s;
    }

    /** Serves the dispatcher's answers over TLS on 127.0.0.1:443, with the key of the shop's host names. */
    public static void listen(MockWebServer server, Dispatcher dispatcher) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "shop.p12")) {
            ks.load(in, PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server.useHttps(ssl.getSocketFactory(), false);
        server.setDispatcher(dispatcher);
        server.start(InetAddress.getByName("127.0.0.1"), 443);
    }

    public void shutdown() throws Exception {
        server.shutdown();
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest();
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        JsonElement data;
        try {
            switch (request.getMethod() + " " + url.encodedPath()) {
                case "GET /addons/shopro/goods/lists":
                    JsonObject list = new JsonObject();
                    String ids = url.queryParameter("goods_ids");
                    list.add("data", ids != null ? byIds(ids) : category(url));
                    data = list;
                    break;
                case "GET /addons/shopro/goods/detail":
                    data = find(goods, url.queryParameter("id"));
                    break;
                case "POST /mobile/Brand/brand":
                    JsonObject brand = new JsonObject();
                    brand.add("brand", brandsOf(formValue(request.getBody().readUtf8(), "id")));
                    data = brand;
                    break;
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (Exception e) {
            return new MockResponse().setResponseCode(400);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        // toString keeps "data":null (Gson.toJson would drop it)
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(out.toString());
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    private JsonArray byIds(String ids) {
        JsonArray arr = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject g = find(goods, id.trim());
            if (g != null) arr.add(g);
        }
        return arr;
    }

    private JsonArray category(HttpUrl url) {
        String cat = url.queryParameter("category_id");
        String kw = url.queryParameter("keywords");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : goods) {
            boolean in = false;
            for (JsonElement c : g.getAsJsonArray("category_ids")) in |= c.getAsString().equals(cat);
            if (in && (kw == null || g.get("title").getAsString().contains(kw))) hits.add(g);
        }
        hits.sort(order(url.queryParameter("order")));
        String p = url.queryParameter("page");
        int page = p == null ? 1 : Integer.parseInt(p);
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < hits.size() && i < page * PAGE; i++) arr.add(hits.get(i));
        return arr;
    }

    private Comparator<JsonObject> order(String json) {
        JsonObject o = json == null ? null : gson.fromJson(json, JsonObject.class);
        Comparator<JsonObject> byId = Comparator.comparingInt(g -> g.get("id").getAsInt());
        Comparator<JsonObject> price = Comparator.comparing(g -> g.get("price").getAsBigDecimal());
        Comparator<JsonObject> c;
        if (flag(o, "priceOrder") == 1) c = price;
        else if (flag(o, "priceOrder") == 2) c = price.reversed();
        else if (flag(o, "salesOrder") == 1) c = Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed();
        else if (flag(o, "newProdcutOrder") == 1) c = Comparator.comparingLong((JsonObject g) -> g.get("createtime").getAsLong()).reversed();
        else c = byId;
        return c.thenComparing(byId);
    }

    private static int flag(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String formValue(String body, String key) throws Exception {
        for (String kv : body.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2 && URLDecoder.decode(p[0], "UTF-8").equals(key)) {
                return URLDecoder.decode(p[1], "UTF-8");
            }
        }
        return null;
    }

    private JsonArray brandsOf(String parent) {
        JsonArray arr = new JsonArray();
        for (JsonObject b : brands) {
            if (b.get("parent_id").getAsString().equals(parent)) arr.add(b);
        }
        return arr;
    }
}
