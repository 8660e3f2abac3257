/*
 * Stand-in for the app's API server (part 1 of 2): a small HTTP server on 127.0.0.1 answering every
 * endpoint of the app's Retrofit interfaces (src/main/java/ru/fenridex/scpreader/api/) under
 * /app/api/, with the same paths, parameters and JSON shapes, plus the image proxy /image?url= and the
 * type icons /app/api/resources/static/..., which both get a placeholder picture. Errors carry the
 * fields of ScpReaderApiExceptionModel. The app reaches it when the system property scpreader.server
 * holds the base URL start() returns. Test code only (stubs/server is not compiled into the app).
 */
package ru.fenridex.scpreader.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.fenridex.scpreader.server.ServerState.ApiError;
import ru.fenridex.scpreader.util.ServerUrlKt;

public final class ApiServer {

    private interface Handler {
        /** A Map or List is sent as JSON, a byte[] as a PNG picture, null as an empty 200. */
        Object handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.substring(1).split("/");
            this.handler = handler;
        }
    }

    private static final class Request {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> pathVariables = new LinkedHashMap<>();
        final Map<String, List<String>> parameters = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                parameters.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String path(String name) {
            return pathVariables.get(name);
        }

        /** Query or form parameter; null when not sent. */
        String optional(String name) {
            List<String> values = parameters.get(name);
            return values == null ? null : values.get(0);
        }

        String required(String name) {
            String value = optional(name);
            if (value == null) throw ServerState.badRequest("Required parameter '" + name + "' is not present");
            return value;
        }

        List<String> all(String name) {
            return parameters.getOrDefault(name, new ArrayList<>());
        }

        int integer(String name) {
            return (int) number(name, required(name));
        }

        long longNumber(String name) {
            return number(name, required(name));
        }

        private static long number(String name, String value) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw ServerState.badRequest("Parameter '" + name + "' is not a number: " + value);
            }
        }
    }

    private final ServerState state = ServerState.load();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public ApiServer() {
        String api = "/app/api/";
        // AuthApi
        route("POST", api + "oauth/token", r -> state.token(r.header("Authorization"), r.optional("grant_type"),
                r.optional("refresh_token")));
        route("POST", api + "auth/socialLogin", r -> state.socialLogin(r.required("provider"), r.required("token"),
                r.required("langId"), r.required("clientId")));
        route("POST", api + "auth/logout", r -> {
            state.logout(r.header("Authorization"), r.optional("pushToken"));
            return null;
        });
        // AppMessageApi
        route("GET", api + "push/messaging/all/byTypes", r -> state.appNews(r.header("Authorization"), r.all("types")));
        // DownloadArticleApi
        route("GET", api + "article/download/{lang}/categories/all", r -> {
            state.requireToken(r.header("Authorization"));
            return state.downloadCategories(r.path("lang"));
        });
        // ReadArticleApi and FavoriteArticleApi
        for (String list : new String[]{"read", "favorite"}) {
            boolean read = list.equals("read");
            route("GET", api + "article/" + list + "/{lang}/all", r -> state.marks(r.header("Authorization"), read,
                    r.path("lang"), r.integer("offset"), r.integer("limit")));
            route("POST", api + "article/" + list + "/add", r -> read
                    ? state.addRead(r.header("Authorization"), r.longNumber("articleToLangId"))
                    : state.addFavorite(r.header("Authorization"), r.longNumber("articleToLangId")));
            route("DELETE", api + "article/" + list + "/delete", r -> state.removeMark(r.header("Authorization"), read,
                    r.longNumber("articleToLangId")));
        }
        // ArticleApi
        route("GET", api + "article/{lang}/full", r -> articles(r, () -> state.articleByUrl(r.path("lang"),
                r.required("urlRelative"))));
        route("GET", api + "article/{id}", r -> articles(r, () -> state.articleById(pathNumber(r, "id"))));
        route("GET", api + "article/{lang}/category/{categoryId}", r -> articles(r, () -> state.articlesByCategory(
                r.path("lang"), pathNumber(r, "categoryId"))));
        route("GET", api + "article/{lang}/search", r -> articles(r, () -> state.search(r.path("lang"),
                r.required("query"), r.integer("offset"), r.integer("limit"))));
        route("GET", api + "article/{lang}/random", r -> articles(r, () -> state.randomArticle(r.path("lang"))));
        route("GET", api + "article/{lang}/rated", r -> articles(r, () -> state.rated(r.path("lang"),
                r.integer("offset"), r.integer("limit"))));
        route("GET", api + "article/{lang}/recent", r -> articles(r, () -> state.recent(r.path("lang"),
                r.integer("offset"), r.integer("limit"))));
        // UserApi and UserDataTransactionApi
        route("GET", api + "user/me/v2", r -> state.me(r.header("Authorization")));
        route("POST", api + "user/edit/v2", r -> state.editAccount(r.header("Authorization"), r.required("name"),
                r.required("avatarUrl")));
        route("GET", api + "user/leaderboard", r -> state.leaderboard(r.header("Authorization"), r.integer("offset"),
                r.integer("limit")));
        route("POST", api + "user/push/token/{provider}", r -> {
            state.uploadPushToken(r.header("Authorization"), r.path("provider"), r.required("pushToken"));
            return null;
        });
        route("POST", api + "user/transaction/rewardedVideo/add", r -> state.addRewardedVideo(r.header("Authorization"),
                r.required("adsProvider")));
        // MonetizationApi
        route("GET", api + "monetization/purchase/verify/{store}/{purchaseType}", r -> state.verifyPurchase(
                r.header("Authorization"), r.path("store"), r.path("purchaseType"), r.required("productId"),
                r.optional("subscriptionId"), r.required("purchaseToken")));
        route("POST", api + "monetization/purchase/apply/{store}/{purchaseType}", r -> state.applyPurchase(
                r.header("Authorization"), r.path("store"), r.path("purchaseType"), r.required("productId"),
                r.optional("subscriptionId"), r.required("purchaseToken"),
                r.optional("accountFlag") == null ? null : r.integer("accountFlag")));
        route("GET", api + "monetization/purchase/subscription/all", r -> state.userSubscriptions(
                r.header("Authorization"), Boolean.parseBoolean(r.required("showAll"))));
        // pictures: the image proxy and the article type icons
        route("GET", "/image", r -> state.placeholderPng);
        // Every path under resources/static, like /image with any url, gets the same placeholder
        // picture here, whereas a real image proxy and static resource path send the picture at
        // that url or the file at that path.
        route("GET", api + "resources/static/**", r -> state.placeholderPng);
    }

    private interface Call {
        Object call();
    }

    /** Article lists and texts need a token: the client-credentials one or a user's. */
    private Object articles(Request request, Call call) {
        state.requireToken(request.header("Authorization"));
        return call.call();
    }

    private static long pathNumber(Request request, String name) {
        try {
            return Long.parseLong(request.path(name));
        } catch (NumberFormatException e) {
            throw ServerState.badRequest("Path variable '" + name + "' is not a number: " + request.path(name));
        }
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and returns the base URL, e.g. "http://127.0.0.1:40123". */
    public synchronized String start(int port) throws IOException {
        if (http != null) throw new IllegalStateException("already started");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "ApiServer");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    /** Lets every access token issued so far run out, as after their lifetime (data.json accessTokenSeconds). */
    public void expireAccessTokens() {
        synchronized (state) {
            state.expireAccessTokens();
        }
    }

    /** The push token the user's device uploaded last for the provider (GOOGLE or HUAWEI), or null: for tests. */
    public String pushToken(long userId, String provider) {
        synchronized (state) {
            return state.pushToken(userId, provider);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object result;
        try {
            Request request = new Request(exchange);
            Route found = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                if (matches(route.pattern, path, request.pathVariables)) {
                    pathKnown = true;
                    if (route.method.equals(exchange.getRequestMethod())) {
                        found = route;
                        break;
                    }
                }
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, "Method Not Allowed", "Request method '"
                        + exchange.getRequestMethod() + "' not supported") : ServerState.notFound("No handler for " + path);
            }
            synchronized (state) {
                result = found.handler.handle(request);
            }
        } catch (ApiError e) {
            status = e.status;
            result = error(e.status, e.error, e.getMessage(), path);
        } catch (RuntimeException e) {
            status = 500;
            result = error(500, "Internal Server Error", String.valueOf(e), path);
        }
        byte[] body;
        if (result instanceof byte[]) {
            body = (byte[]) result;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (result != null) {
            body = ServerState.JSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        } else {
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> error(int status, String error, String description, String path) {
        return ServerState.map("timestamp", Instant.now().toString(), "status", status, "error", error,
                "message", description, "error_description", description, "path", path);
    }

    private static boolean matches(String[] pattern, String path, Map<String, String> variables) {
        variables.clear();
        String[] parts = path.substring(1).split("/", -1);
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("**")) return parts.length > i;
            if (i >= parts.length) return false;
            if (pattern[i].startsWith("{")) {
                if (parts[i].isEmpty()) return false;
                variables.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
            } else if (!pattern[i].equals(parts[i])) {
                return false;
            }
        }
        return parts.length == pattern.length;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    /**
     * Runs the server until the process ends: port as the first argument (default 8080, 0 = a free
     * one). Prints the base URL to hand to the app as the system property scpreader.server.
     */
    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer();
        String baseUrl = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("ApiServer on " + baseUrl + " - run the app with -D" + ServerUrlKt.SERVER_PROPERTY + "=" + baseUrl);
        new CountDownLatch(1).await();
    }
}
