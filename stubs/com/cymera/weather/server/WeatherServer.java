// Stand-in for the app's backend, the SMS gateway, the sun-times API and the weather/alarm-image
// service: a small in-memory HTTP/1.1 server on 127.0.0.1 that answers the contract of
// shared/notes/volley.md §4. The app reaches it through http.proxyHost/http.proxyPort, so requests
// arrive in absolute form (GET http://203.0.113.10:8083/v1/login). It reads the request line as
// bytes itself, because the app sends raw UTF-8 in query strings, which the JDK's HttpServer
// refuses with 400 before any handler runs.
package com.cymera.weather.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WeatherServer {
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "WeatherServer-conn");
        t.setDaemon(true);
        return t;
    });
    private final Api api = new Api();

    /** Starts listening on 127.0.0.1:port (0 = a free port). */
    public static WeatherServer start(int port) {
        try {
            return new WeatherServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("WeatherServer cannot listen on port " + port, e);
        }
    }

    private WeatherServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "WeatherServer-" + getPort());
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to this phone (sign-up or password reset), or null. */
    public String smsCode(String phone) {
        return api.smsCode(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        WeatherServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
        System.out.println("WeatherServer listening on 127.0.0.1:" + server.getPort()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort() + ")");
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                // closed by stop()
            } catch (RuntimeException e) {
                // pool shut down
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String head = readHead(in);
            if (head == null) return;
            String[] lines = head.split("\r\n");
            String line = lines[0];
            int sp1 = line.indexOf(' '), sp2 = line.lastIndexOf(' ');
            if (sp1 < 0) return;
            String method = line.substring(0, sp1);
            String target = line.substring(sp1 + 1, sp2 > sp1 ? sp2 : line.length());
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int k = lines[i].indexOf(':');
                if (k > 0) headers.put(lines[i].substring(0, k).trim().toLowerCase(Locale.ROOT), lines[i].substring(k + 1).trim());
            }
            String length = headers.get("content-length");
            byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
            for (int n = 0, r; n < body.length; n += r) {
                if ((r = in.read(body, n, body.length - n)) < 0) return;
            }
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int p = target.indexOf('/', target.indexOf("//") + 2);
                target = p < 0 ? "/" : target.substring(p);
            }
            int q = target.indexOf('?');
            String path = decode(q < 0 ? target : target.substring(0, q), false);
            Map<String, String> params = parse(q < 0 ? "" : target.substring(q + 1));
            params.putAll(parse(new String(body, StandardCharsets.ISO_8859_1)));
            Api.Reply reply;
            try {
                reply = api.handle(method, path, params, headers.get("authorization"));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Api.Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            OutputStream out = s.getOutputStream();
            String status = reply.status == 200 ? "200 OK" : reply.status == 404 ? "404 Not Found" : reply.status + " Error";
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + reply.type + "\r\nContent-Length: " + reply.body.length
                    + "\r\nCache-Control: no-store\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(method)) out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent garbage
        }
    }

    /** Reads up to the blank line; bytes kept one to one as ISO-8859-1 chars. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c, state = 0;
        while ((c = in.read()) >= 0) {
            head.write(c);
            state = (c == '\n') ? (state == 1 ? 2 : 1) : (c == '\r' ? state : 0);
            if (state == 2) return head.toString("ISO-8859-1").trim();
            if (head.size() > 65536) return null;
        }
        return null;
    }

    /** Splits a=b&c=d (ISO-8859-1 chars standing for bytes) into UTF-8 decoded pairs. */
    static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int k = pair.indexOf('=');
            map.put(decode(k < 0 ? pair : pair.substring(0, k), true), k < 0 ? "" : decode(pair.substring(k + 1), true));
        }
        return map;
    }

    /** %xx becomes that byte, raw bytes (raw UTF-8 included) stay as they are. */
    static String decode(String raw, boolean plusIsSpace) {
        byte[] in = raw.getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            int hi, lo;
            if (in[i] == '%' && i + 2 < in.length
                    && (hi = Character.digit(in[i + 1], 16)) >= 0 && (lo = Character.digit(in[i + 2], 16)) >= 0) {
                out.write(hi * 16 + lo);
                i += 2;
            } else {
                out.write(plusIsSpace && in[i] == '+' ? ' ' : in[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
