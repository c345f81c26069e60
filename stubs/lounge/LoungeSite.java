/*
 * Stand-in for the lounge site (http://dota2lounge.com), its image CDN (http://cdn.dota2lounge.com)
 * and the app's backend (http://backend.example), which can't be reached here. A small HTTP server
 * on 127.0.0.1 serving from the data files in stubs/site; the app reaches it through the JVM's proxy
 * settings, so no URL in the app changes.
 */
package lounge;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LoungeSite {
    /** The secret the backend shares with the app for signing requests. */
    static final String SECRET = "HMAC_SECRET_PLACEHOLDER";
    /** Version of the database in site/updatedb.dat. */
    static final long DATABASE_VERSION = 20261201L;

    private final Path site = Paths.get("stubs", "site");
    private ServerSocket socket;

    /** Starts the site on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it. */
    public static LoungeSite start() throws IOException {
        LoungeSite site = new LoungeSite();
        site.socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(site::serve, "lounge-site");
        thread.setDaemon(true);
        thread.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.socket.getLocalPort()));
        return site;
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (Exception e) {
                // a broken request or a closed server: go on with the next one
            }
        }
    }

    /** Reads one proxied request (an absolute URI) and answers it. */
    private void answer(Socket client) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
        URI uri = URI.create(in.readLine().split(" ")[1]);
        boolean gzip = false;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            String header = line.toLowerCase(Locale.US);
            if (header.startsWith("accept-encoding:") && header.contains("gzip")) gzip = true;
        }
        HashMap<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        String host = uri.getHost();
        String path = uri.getPath();
        OutputStream out = client.getOutputStream();
        if ("dota2lounge.com".equals(host) && (path.isEmpty() || path.equals("/"))) {
            // the site and the backend compress their pages for clients that accept it
            send(out, "200 OK", "text/html; charset=utf-8", gzip ? "Content-Encoding: gzip\r\n" : "",
                    compress(Files.readAllBytes(site.resolve("index.html")), gzip));
        } else if ("cdn.dota2lounge.com".equals(host) && path.startsWith("/img/teams/")
                && Files.isRegularFile(site.resolve("teams").resolve(path.substring(11)))) {
            send(out, "200 OK", "image/jpeg", "", Files.readAllBytes(site.resolve("teams").resolve(path.substring(11))));
        } else if ("backend.example".equals(host) && path.equals("/assets/rankingdota.php")) {
            if (!signed(query.get("version"), query.get("sign"))) {
                send(out, "403 Forbidden", "text/plain", "", "bad signature".getBytes());
            } else {
                send(out, "200 OK", "application/json", gzip ? "Content-Encoding: gzip\r\n" : "",
                        compress(Files.readAllBytes(site.resolve("ranking.json")), gzip));
            }
        } else if ("backend.example".equals(host) && path.equals("/assets/updatedb_dota2.php")) {
            if (!signed(query.get("version") + query.get("appversion"), query.get("sign"))) {
                send(out, "403 Forbidden", "text/plain", "", "bad signature".getBytes());
            } else if (Long.parseLong(query.get("version")) >= DATABASE_VERSION) {
                send(out, "204 No Content", "text/plain", "", new byte[0]);
            } else {
                send(out, "200 OK", "application/zip", "Database-Version: " + DATABASE_VERSION + "\r\n",
                        Files.readAllBytes(site.resolve("updatedb.dat")));
            }
        } else {
            send(out, "404 Not Found", "text/plain", "", "not found".getBytes());
        }
    }

    private static byte[] compress(byte[] page, boolean gzip) throws IOException {
        if (!gzip) return page;
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(zipped);
        zip.write(page);
        zip.close();
        return zipped.toByteArray();
    }

    private static boolean signed(String message, String sign) throws Exception {
        if (message == null || sign == null) return false;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET.getBytes("UTF-8"), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(message.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(sign);
    }

    private static void send(OutputStream out, String status, String type, String headers, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n" + headers + "\r\n").getBytes("ISO-8859-1"));
        out.write(body);
        out.flush();
    }
}
