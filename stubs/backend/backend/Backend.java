/*
 * Stand-in for the app's backend (the api.php /v1 API, the shop's /v2 API, the image and download hosts),
 * which can't be had here. It keeps its state in memory, computes every answer from it, and serves only the
 * requests the app makes. Runs and tests point the code's host names at this machine with a hosts file
 * (-Djdk.net.hosts.file=stubs/hosts); it listens on 8080 and 80 (HTTP) and 443 (TLS, stubs/backend.p12, whose
 * certificate names the api.php hosts, the shop host and the social hosts).
 * Each area registers its endpoints from its own file (see start()).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONObject;

public final class Backend {

  /** One request, with its query, form and multipart text fields (and a decrypted "encrypt" field) merged. */
  public static final class Req {
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    Req(String path) { this.path = path; }
    public String get(String key) { String v = params.get(key); return v == null ? "" : v; }
    public int getInt(String key, int def) {
      try { return Integer.parseInt(get(key).trim()); } catch (NumberFormatException e) { return def; }
    }
  }

  /** An endpoint: returns a JSON object or array, a String (sent as is) or byte[] (sent as a file); null is 404. */
  public interface Route { Object handle(Req req) throws Exception; }

  private static final Map<String, Route> routes = new ConcurrentHashMap<>();
  /** Image and file store: relative path (no leading slash) to bytes, served on every host. */
  public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
  private static boolean started;

  private Backend() {}

  public static synchronized void start() throws Exception {
    if (started) return;
    // The address that the hosts file gives the app's host names: this machine.
    java.net.InetAddress HOST = java.net.InetAddress.getByName("api.example");
    Users.register();
    Social.register();
    Start.register();
    Shop.register(); // after Start: reads its goods categories
    Venues.register();
    Friends.register();
    Events.register();
    serve(HttpServer.create(new InetSocketAddress(HOST, 8080), 50));
    serve(HttpServer.create(new InetSocketAddress(HOST, 80), 50));
    HttpsServer tls = HttpsServer.create(new InetSocketAddress(HOST, 443), 50);
    KeyStore ks = KeyStore.getInstance("PKCS12");
    char[] pass = "changeit".toCharArray();
    try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "stubs/backend.p12"))) {
      ks.load(in, pass);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, pass);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
    serve(tls);
    started = true;
  }

  public static void route(String path, Route route) { routes.put(path, route); }

  private static void serve(HttpServer server) {
    server.createContext("/", Backend::exchange);
    server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r);
      t.setDaemon(true);
      return t;
    }));
    server.start();
  }

  private static void exchange(HttpExchange ex) throws java.io.IOException {
    String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
    Req req = new Req(path);
    byte[] out;
    String type = "application/json; charset=utf-8";
    int status = 200;
    try {
      parseQuery(ex.getRequestURI().getRawQuery(), req.params);
      byte[] body = ex.getRequestBody().readAllBytes();
      String ct = ex.getRequestHeaders().getFirst("Content-Type");
      if (ct != null && ct.startsWith("multipart/form-data")) {
        parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].trim(), req);
      } else if (body.length > 0) {
        parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
      }
      if (!req.get("encrypt").isEmpty()) parseQuery(decrypt(req.get("encrypt")), req.params);
      // The /v1 API (which takes the user's access token) is served over TLS only.
      Route route = path.startsWith("/api.php/v1/") && !(ex instanceof HttpsExchange) ? null : routes.get(path);
      Object result = route != null ? route.handle(req) : files.get(path.substring(1));
      if (result == null) {
        status = 404;
        out = new byte[0];
      } else if (result instanceof byte[]) {
        out = (byte[]) result;
        type = "application/octet-stream";
      } else {
        out = result.toString().getBytes(StandardCharsets.UTF_8);
        if (result.toString().startsWith("<")) type = "text/html; charset=utf-8";
      }
    } catch (Exception e) {
      out = error(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
    }
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
    ex.getResponseBody().write(out);
    ex.close();
  }

  /** The API's error object, which the app shows as a toast. */
  public static JSONObject error(int code, String msg) {
    try {
      return new JSONObject().put("error_code", code).put("error_msg", msg);
    } catch (org.json.JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  static void parseQuery(String query, Map<String, String> into) {
    if (query == null) return;
    for (String pair : query.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(decode(k), decode(v));
    }
  }

  static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (Exception e) {
      return s;
    }
  }

  private static void parseMultipart(byte[] body, String boundary, Req req) {
    String text = new String(body, StandardCharsets.ISO_8859_1);
    for (String part : text.split("--" + boundary.replace("\"", ""))) {
      int head = part.indexOf("\r\n\r\n");
      if (head < 0) continue;
      String headers = part.substring(0, head);
      String name = value(headers, "name=\"");
      if (name == null) continue;
      String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
      byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
      if (value(headers, "filename=\"") != null) req.files.put(name, bytes);
      else req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
    }
  }

  private static String value(String headers, String key) {
    int i = headers.indexOf(key);
    return i < 0 ? null : headers.substring(i + key.length(), headers.indexOf('"', i + key.length()));
  }

  /** Reads the app's "encrypt" field: hex of AES/CBC/PKCS5Padding with the key the app uses (a setting). */
  static String decrypt(String hex) throws Exception {
    byte[] data = new byte[hex.length() / 2];
    for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    byte[] key = System.getProperty("backend.aes.key", "").getBytes(StandardCharsets.UTF_8);
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
        new IvParameterSpec("1234567812345678".getBytes(StandardCharsets.UTF_8)));
    return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
  }

  /** A small real PNG (w x h, one colour) for the image store. */
  public static byte[] png(int w, int h) throws java.io.IOException {
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    for (int y = 0; y < h; y++) {
      raw.write(0);
      for (int x = 0; x < w; x++) raw.write(new byte[] {(byte) 200, 80, 80});
    }
    ByteArrayOutputStream z = new ByteArrayOutputStream();
    try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) { raw.writeTo(d); }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
    java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h);
    ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
    chunk(png, "IHDR", ihdr.array());
    chunk(png, "IDAT", z.toByteArray());
    chunk(png, "IEND", new byte[0]);
    return png.toByteArray();
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
    java.util.zip.CRC32 crc = new java.util.zip.CRC32();
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    crc.update(t);
    crc.update(data);
    out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
    out.write(t);
    out.write(data);
    out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
  }

  /** Runs the stand-in on its own, for the start command. */
  public static void main(String[] args) throws Exception {
    start();
    System.out.println("backend stand-in listening on 8080, 80 and 443");
    Thread.currentThread().join();
  }
}
