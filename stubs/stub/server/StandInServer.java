// Stand-in for the app's own server: the lists of lyrical and magic templates, of store effects
// and of online songs, and the files they name. A small HTTP server on 127.0.0.1 at the port of
// the setting "standin.port" (default 18080) that builds each answer from the folder of sample
// content given by the setting "standin.dir" (default stubs/server under the working folder):
//   lyrical/, magic/  <name>.properties (title, img_count, second, ...), <name>.mp4 or <name>.zip
//                     (the template), <name>_preview.mp4, <name>.jpg (thumbnail)
//   store/            <name>.zip (the effect's PNG frames in <name>/), <name>.gif (its preview)
//   songs/            *.mp3
// Everything under the folder is also served as a file below /data/. A POST to /api/ is the app's
// token report: its fcm_id is kept with its package_name in tokens.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class StandInServer {
    private static HttpServer server;
    /** The reported tokens, each with the package name it came with. */
    public static final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());

    private StandInServer() {
    }

    public static int port() {
        return Integer.parseInt(System.getProperty("standin.port", "18080"));
    }

    public static File folder() {
        return new File(System.getProperty("standin.dir", "stubs/server"));
    }

    /** Starts the server once; later calls, and calls while one is up on the port, return at once. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        } catch (BindException e) {
            HttpURLConnection probe = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + "/api/Theme/GetGifArray").openConnection();
            if (probe.getResponseCode() == 200) {
                return;
            }
            throw e;
        }
        s.createContext("/", new Handler());
        s.start();
        server = s;
    }

    private static class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            try {
                if (path.equals("/api/Template/VideoArray")) {
                    send(exchange, "application/json", templates("lyrical").getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/api/Template/MagicArray")) {
                    send(exchange, "application/json", templates("magic").getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/api/Theme/GetGifArray")) {
                    send(exchange, "application/json", effects().getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/api/Song/GetSong")) {
                    send(exchange, "application/json", songs().getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/api/") && exchange.getRequestMethod().equals("POST")) {
                    send(exchange, "application/json", register(exchange.getRequestBody()).getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/data/")) {
                    sendFile(exchange, path.substring("/data/".length()));
                } else {
                    notFound(exchange);
                }
            } finally {
                exchange.close();
            }
        }
    }

    private static File[] list(String sub, String suffix) {
        File[] files = new File(folder(), sub).listFiles();
        List<File> found = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(suffix)) {
                    found.add(file);
                }
            }
        }
        return found.toArray(new File[0]);
    }

    private static String base(File file) {
        return file.getName().substring(0, file.getName().lastIndexOf('.'));
    }

    /** {"flag":true,"message":..,"data":{"data":[VideoItem..]}} for each template described in the folder. */
    static String templates(String sub) throws IOException {
        StringBuilder items = new StringBuilder();
        int id = 0;
        for (File info : list(sub, ".properties")) {
            String name = base(info);
            Properties props = new Properties();
            Reader reader = new java.io.InputStreamReader(new FileInputStream(info), StandardCharsets.UTF_8);
            try {
                props.load(reader);
            } finally {
                reader.close();
            }
            File template = new File(info.getParentFile(), name + ".mp4");
            if (!template.exists()) {
                template = new File(info.getParentFile(), name + ".zip");
            }
            File preview = new File(info.getParentFile(), name + "_preview.mp4");
            StringBuilder item = new StringBuilder("{\"id\":" + (++id));
            for (String key : props.stringPropertyNames()) {
                String value = props.getProperty(key);
                item.append(',').append(quote(key)).append(':').append(value.matches("-?\\d+") ? value : quote(value));
            }
            item.append(",\"original_video\":").append(quote(sub + "/" + preview.getName()))
                    .append(",\"original_video_size\":").append(preview.length())
                    .append(",\"black_screen_video\":").append(quote(sub + "/" + template.getName()))
                    .append(",\"black_screen_video_size\":").append(template.length())
                    .append(",\"digital_thumbnail\":").append(quote(sub + "/" + name + ".jpg")).append('}');
            items.append(items.length() > 0 ? "," : "").append(item);
        }
        return "{\"flag\":true,\"message\":\"success\",\"data\":{\"data\":[" + items + "]}}";
    }

    /** {"message":true,"video":[{id,name,thumb,gif,status}..]}: gif is the effect's zip, thumb its preview. */
    static String effects() {
        StringBuilder items = new StringBuilder();
        int id = 0;
        for (File zip : list("store", ".zip")) {
            String name = base(zip);
            items.append(items.length() > 0 ? "," : "").append("{\"id\":").append(++id)
                    .append(",\"name\":").append(quote(name))
                    .append(",\"thumb\":").append(quote("store/" + name + ".gif"))
                    .append(",\"gif\":").append(quote("store/" + zip.getName()))
                    .append(",\"status\":1}");
        }
        return "{\"message\":true,\"video\":[" + items + "]}";
    }

    /** {"message":true,"video":[{id,name,song}..]}, song being the MP3's full URL. */
    static String songs() {
        StringBuilder items = new StringBuilder();
        int id = 0;
        for (File mp3 : list("songs", ".mp3")) {
            items.append(items.length() > 0 ? "," : "").append("{\"id\":").append(++id)
                    .append(",\"name\":").append(quote(base(mp3)))
                    .append(",\"song\":").append(quote("http://127.0.0.1:" + port() + "/data/songs/" + mp3.getName()))
                    .append('}');
        }
        return "{\"message\":true,\"video\":[" + items + "]}";
    }

    /** Keeps the form's fcm_id with its package_name; {"flag":"true","message":"registered"}. */
    static String register(InputStream body) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = body.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        tokens.put(form.get("fcm_id"), form.get("package_name"));
        return "{\"flag\":\"true\",\"message\":\"registered\"}";
    }

    private static String quote(String value) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void sendFile(HttpExchange exchange, String relative) throws IOException {
        File root = folder().getCanonicalFile();
        File file = new File(root, relative).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
            notFound(exchange);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        InputStream in = new FileInputStream(file);
        OutputStream out = exchange.getResponseBody();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(404, -1);
    }
}
