/*
 * Stand-in for the payment hash server (new_hash.php under Constant.BASE_URL), which can't be had here.
 * Run on this machine with: java stubs/server/HashServer.java PORT SALT
 * It reads the multipart parts key, txnid, amount, productinfo, firstname and email and answers the
 * SHA-512 hex of key|txnid|amount|productinfo|firstname|email||||||||||| followed by the salt;
 * a missing part gets status 400.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashServer implements HttpHandler {
    static final String[] PARTS = {"key", "txnid", "amount", "productinfo", "firstname", "email"};
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final String salt;

    public HashServer(String salt) {
        this.salt = salt;
    }

    public static HttpServer start(int port, String salt) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/new_hash.php", new HashServer(salt));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("hash server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> parts = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        StringBuilder text = new StringBuilder();
        int status = 200;
        for (String name : PARTS) {
            if (!parts.containsKey(name)) {
                status = 400;
                text = new StringBuilder("missing part: " + name);
                break;
            }
            text.append(parts.get(name)).append('|');
        }
        String answer = status == 200 ? sha512(text + "||||||||||" + salt) : text.toString();
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseMultipart(String contentType, String body) {
        Map<String, String> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        for (String part : body.split("--" + contentType.substring(at + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                parts.put(name.group(1), part.substring(split + 4, part.length() - 2));
            }
        }
        return parts;
    }

    static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
