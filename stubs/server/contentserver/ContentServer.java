/*
 * Stand-in for the app's content servers (server.example, media.example, files.example and
 * app-server.example, which stubs/hosts points at this machine). Whatever the host, it serves the
 * files of its data folder (stubs/content) by URL path, and answers the list calls from the files
 * it holds:
 *   /focus_n_filter/App_Data/focusnfilter_bg.php       {"data":[{"name":...}]} of App_Data/BG/Original
 *   /focus_n_filter/App_Data/focusnfilter_texture.php  the same of App_Data/Texture/Original
 *   /www/CalligrapherFont/getX.php                     {"data":["X/<name>",...]} of www/X
 * Run: java stubs/server/contentserver/ContentServer.java stubs/content [port, 80 by default]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
    private static final Pattern NAME_LIST = Pattern.compile("/focus_n_filter/App_Data/focusnfilter_(bg|texture)\\.php");
    private static final Pattern PATH_LIST = Pattern.compile("/www/CalligrapherFont/get(\\w+)\\.php");

    public static HttpServer start(File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(root, exchange));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void answer(File root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        Matcher names = NAME_LIST.matcher(path);
        Matcher paths = PATH_LIST.matcher(path);
        if (names.matches()) {
            String folder = names.group(1).equals("bg") ? "App_Data/BG/Original" : "App_Data/Texture/Original";
            body = list(new File(root, folder), "{\"name\":\"", "\"}");
        } else if (paths.matches()) {
            body = list(new File(root, "www/" + paths.group(1)), "\"" + paths.group(1) + "/", "\"");
        } else {
            File file = new File(root, path).getCanonicalFile();
            if (file.getPath().startsWith(root.getCanonicalPath()) && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] list(File folder, String before, String after) {
        String[] files = folder.list();
        StringBuilder json = new StringBuilder("{\"data\":[");
        if (files != null) {
            Arrays.sort(files);
            for (String name : files) {
                json.append(json.length() > 9 ? "," : "").append(before).append(name).append(after);
            }
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 80);
        System.out.println("content server on port " + (args.length > 1 ? args[1] : "80") + ", serving " + args[0]);
    }
}
