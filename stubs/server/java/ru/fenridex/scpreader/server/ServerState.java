/*
 * Stand-in for the app's API server (part 2 of 2): what the server knows and keeps. The sample data
 * (categories, articles with their text parts, tags, article types, news, seed users, products) is
 * read from stubs/server/data.json, with numbered filler articles made from its one template entry;
 * users, tokens, read and favourite marks, score transactions, subscriptions and messages live in
 * memory and change with the requests. Written for this project from the app's Retrofit interfaces
 * and Nw* models; ApiServer turns HTTP requests into calls here.
 */
package ru.fenridex.scpreader.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Instances of the nested classes are changed in place wherever they are held: a Token lives in
 * accessTokens or refreshTokens under its value, and a Mark lives in readMarks or favoriteMarks.
 * Article.json is built once at load and copied for each answer.
 */
final class ServerState {

    /** An error answered with the body the app parses (ScpReaderApiExceptionModel). */
    static final class ApiError extends RuntimeException {
        /**
         * The HTTP status of the answer; error is the short code that goes with it, and the
         * description travels as the exception message.
         */
        final int status;
        final String error;

        ApiError(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    /**
     * Both helpers return the error rather than throw it, so callers write "throw
     * badRequest(...)".
     */
    static ApiError badRequest(String description) {
        return new ApiError(400, "Bad Request", description);
    }

    static ApiError notFound(String description) {
        return new ApiError(404, "Not Found", description);
    }

    /**
     * Moshi's Object adapter reads JSON into Maps, Lists, Strings, Booleans and Doubles, which is
     * why num() goes through Number. serializeNulls keeps null-valued keys in the output rather
     * than dropping them.
     */
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    /**
     * Millisecond UTC instants with a literal Z, so epoch 0 formats as "1970-01-01T00:00:00.000Z".
     */
    private static final DateTimeFormatter RFC_3339 =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** LocalDateTime fields (user end dates, subscriptions) are sent as UTC wall time, Joda's toString() form. */
    private static final DateTimeFormatter LOCAL_DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);
    /**
     * Searched with find(), so the period may sit anywhere in a sku: "x_12_month_y" gives group 1
     * = "12". Only the first match counts.
     */
    private static final Pattern MONTHS = Pattern.compile("_(\\d{1,2})_month");

    /**
     * The grant types a client may use; token() checks them, and socialLogin demands
     * "refresh_token".
     */
    private static final class Client {
        String secret;
        List<String> grantTypes;
    }

    /**
     * One class serves both access and refresh tokens. A token with a null userId comes from
     * client credentials, and user() refuses it with 403.
     */
    private static final class Token {
        String value;
        String clientId;
        Long userId;
        /**
         * Epoch milliseconds; the token counts as expired once the current time reaches this
         * value.
         */
        long expiresAt;
        /** For an access token: the refresh token it was issued with, if any. */
        String refreshToken;
    }

    /**
     * langs maps a language code to that language's entry (id, title, siteUrl), and
     * downloadCategories reads it.
     */
    private static final class Category {
        long id;
        String defaultTitle;
        Map<String, Object> langs;
    }

    /**
     * One entry per article and language. id is the articleToLang id used by marks and lookups;
     * articleId is shared by all languages of the same article.
     */
    private static final class Article {
        long id;
        long articleId;
        String lang;
        String title;
        String urlRelative;
        /**
         * Null when the data has no rating or creation date; rated() and recent() leave such
         * articles out.
         */
        Long rating;
        Long createdOnSite;
        List<Long> categoryIds;
        /** The NwArticleToLang fields but textParts. */
        Map<String, Object> json;
        List<Object> textParts;
    }

    private static final class User {
        long id;
        String provider;
        String socialId;
        String fullName;
        String avatar;
        int score;
        /**
         * Epoch milliseconds, null until a purchase sets them. userJson sends the "Disabled" flags
         * as true only while the date is still ahead.
         */
        Long adsDisabledEndDate;
        Long offlineLimitDisabledEndDate;
        /**
         * Keyed by push provider, so a user holds at most one token per provider.
         */
        final Map<String, String> pushTokens = new HashMap<>();
    }

    private static final class Mark {
        long id;
        long userId;
        long articleToLangId;
        /**
         * Set when the mark is created, and again at removal for the returned answer; marking an
         * article a second time leaves it unchanged.
         */
        long updated;
    }

    private static final class Transaction {
        long id;
        long userId;
        /**
         * Filled only for READ_ARTICLE, which is how addRead finds out whether an article has
         * already scored.
         */
        Long articleToLangId;
        String type;
        String data;
        int amount;
        long updated;
    }

    private static final class Subscription {
        long id;
        long userId;
        String store;
        String sku;
        String subscriptionId;
        String purchaseToken;
        Integer accountFlag;
        /**
         * start and expiry are epoch milliseconds. expiry is counted from the later of purchase
         * time and the end of a running premium, so it can lie further out than start plus the
         * period.
         */
        long start;
        long expiry;
    }

    private static final class Message {
        long id;
        String topicName;
        /**
         * Null for news meant for everyone; subscription messages carry the buyer's id, and
         * appNews shows them to that user only.
         */
        Long userId;
        String type;
        String title;
        String message;
        String url;
        long created;
    }

    /**
     * Enum name to language code, kept in data.json order. article() uses the position of a code
     * in this order to build tagToLangId, so reordering languages changes those ids.
     */
    private final Map<String, String> languages = new LinkedHashMap<>();
    private final List<Object> socialProviders;
    private final List<Object> pushProviders;
    private final List<Object> messageTypes;
    private final Map<String, Client> clients = new HashMap<>();
    private final long accessTokenMillis;
    private final long refreshTokenMillis;
    private final int scoreForReadArticle;
    private final int scoreForRewardedVideo;
    /**
     * The score threshold for each level index; level() picks the highest index whose threshold
     * the score reaches.
     */
    private final List<Integer> levelScores = new ArrayList<>();
    private final String androidPackage;
    /**
     * The raw product objects keyed by sku; a repeated sku keeps the later entry.
     */
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    /**
     * Package-private, unlike the other fields, so code elsewhere in the package can read the
     * bytes.
     */
    final byte[] placeholderPng;

    private final List<Category> categories = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final List<Mark> readMarks = new ArrayList<>();
    private final List<Mark> favoriteMarks = new ArrayList<>();
    private final List<Transaction> transactions = new ArrayList<>();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    /**
     * Fixed seed: with the same articles and the same sequence of calls, randomArticle picks the
     * same articles on every run.
     */
    private final Random random = new Random(1);

    /**
     * A single counter hands out image ids, tag link ids and text part ids, so none of these
     * collide, and each value depends on the order in which data.json is loaded.
     */
    private long nextCatalogueId = 1;
    /**
     * Both counters are set in the constructor to one past the highest seeded id.
     */
    private long nextUserId;
    private long nextMarkId = 1;
    private long nextTransactionId = 1;
    private long nextSubscriptionId = 1;
    private long nextMessageId;

    static ServerState load() {
        // A relative resource name, so data.json is looked up next to this class in its package on
        // the classpath.
        try (InputStream in = ServerState.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("data.json is not on the classpath");
            // The whole file is read as UTF-8 and parsed once; data.json must have an object at
            // its top level.
            return new ServerState(obj(JSON.fromJson(new String(in.readAllBytes(), "UTF-8"))));
        } catch (IOException e) {
            throw new IllegalStateException("Can't read data.json", e);
        }
    }

    private ServerState(Map<String, Object> data) {
        // Must come before the articles are built, because article() reads languages to find the
        // language index.
        obj(data.get("languages")).forEach((name, code) -> languages.put(name, (String) code));
        socialProviders = arr(data.get("socialProviders"));
        pushProviders = arr(data.get("pushProviders"));
        messageTypes = arr(data.get("messageTypes"));
        for (Object o : arr(data.get("clients"))) {
            Map<String, Object> c = obj(o);
            Client client = new Client();
            client.secret = (String) c.get("secret");
            client.grantTypes = arr(c.get("grantTypes")).stream().map(String.class::cast).collect(Collectors.toList());
            clients.put((String) c.get("clientId"), client);
        }
        // JSON numbers come in as Doubles; num() truncates them to long before the conversion to
        // milliseconds.
        accessTokenMillis = num(data.get("accessTokenSeconds")) * 1000;
        refreshTokenMillis = num(data.get("refreshTokenSeconds")) * 1000;
        scoreForReadArticle = (int) num(data.get("scoreForReadArticle"));
        scoreForRewardedVideo = (int) num(data.get("scoreForRewardedVideo"));
        for (Object o : arr(data.get("levelScores"))) levelScores.add((int) num(o));
        androidPackage = (String) data.get("androidPackage");
        for (Object o : arr(data.get("products"))) products.put((String) obj(o).get("sku"), obj(o));
        // Malformed Base64 throws IllegalArgumentException, which load() lets through.
        placeholderPng = Base64.getDecoder().decode((String) data.get("placeholderPng"));

        // Types and tags are indexed by id before the articles, which look them up.
        Map<Long, Map<String, Object>> types = new HashMap<>();
        for (Object o : arr(data.get("articleTypes"))) types.put(num(obj(o).get("id")), obj(o));
        Map<Long, Map<String, Object>> tags = new HashMap<>();
        for (Object o : arr(data.get("tags"))) tags.put(num(obj(o).get("id")), obj(o));
        for (Object o : arr(data.get("categories"))) {
            Category category = new Category();
            category.id = num(obj(o).get("id"));
            category.defaultTitle = (String) obj(o).get("defaultTitle");
            category.langs = obj(obj(o).get("langs"));
            categories.add(category);
        }
        // A copy, so the filler entries are appended without changing the parsed data.
        List<Object> articleEntries = new ArrayList<>(arr(data.get("articles")));
        // Numbered entries made from one template, the same shape as those of "articles"; rated by their number.
        Map<String, Object> filler = obj(data.get("fillerArticles"));
        // With no "fillerArticles" key, obj() gives null and the loop does not run. With firstId
        // 500 and count 3 it makes articles 500, 501 and 502, with ratings 1, 2 and 3.
        for (int n = 1; filler != null && n <= num(filler.get("count")); n++) {
            long id = num(filler.get("firstId")) + n - 1;
            // The per-language id is the article id times ten plus one (500 gives 5001). n is fed
            // to String.format, so the title, url and text templates use it through format
            // specifiers.
            Map<String, Object> toLang = map("id", id * 10 + 1, "title", String.format((String) filler.get("title"), n),
                    "urlRelative", String.format((String) filler.get("urlRelative"), n), "rating", n,
                    "createdOnSite", filler.get("createdOnSite"),
                    "textParts", List.of(map("type", "TEXT", "data", String.format((String) filler.get("text"), n))));
            // Each filler article has exactly one language, the one named by "lang".
            articleEntries.add(map("id", id, "type", filler.get("type"), "langs", map((String) filler.get("lang"), toLang)));
        }
        for (Object o : articleEntries) {
            Map<String, Object> a = obj(o);
            long articleId = num(a.get("id"));
            // A type id that is not listed gives null, and the article is then sent with a null
            // articleTypeToArticleDto.
            Map<String, Object> type = types.get(num(a.get("type")));
            for (Map.Entry<String, Object> e : obj(a.get("langs")).entrySet()) {
                articles.add(article(articleId, e.getKey(), obj(e.getValue()), type, a, tags));
            }
        }
        // Seed users start with no push tokens and no premium end dates.
        for (Object o : arr(data.get("users"))) {
            Map<String, Object> u = obj(o);
            User user = new User();
            user.id = num(u.get("id"));
            user.provider = (String) u.get("provider");
            user.socialId = (String) u.get("socialId");
            user.fullName = (String) u.get("fullName");
            user.avatar = (String) u.get("avatar");
            user.score = (int) num(u.get("score"));
            users.put(user.id, user);
        }
        // One past the highest seeded id, or 1 when there are no seed users.
        nextUserId = users.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        for (Object o : arr(data.get("news"))) {
            Map<String, Object> n = obj(o);
            Message message = new Message();
            message.id = num(n.get("id"));
            // Seeded news go to topic "main" with no user, so appNews shows them to every reader.
            message.topicName = "main";
            message.type = (String) n.get("type");
            message.title = (String) n.get("title");
            message.message = (String) n.get("message");
            message.url = (String) n.get("url");
            message.created = Instant.parse((String) n.get("created")).toEpochMilli();
            messages.add(message);
        }
        nextMessageId = messages.stream().mapToLong(m -> m.id).max().orElse(0) + 1;
    }

    /**
     * Builds one language entry of an article and the JSON map the app receives for it, except for
     * the text parts. Catalogue ids are taken in this order: images, tag links, then text parts.
     */
    private Article article(long articleId, String lang, Map<String, Object> v, Map<String, Object> type,
                            Map<String, Object> a, Map<Long, Map<String, Object>> tags) {
        Article article = new Article();
        article.id = num(v.get("id"));
        article.articleId = articleId;
        article.lang = lang;
        article.title = (String) v.get("title");
        article.urlRelative = (String) v.get("urlRelative");
        article.rating = v.get("rating") == null ? null : num(v.get("rating"));
        article.createdOnSite = v.get("createdOnSite") == null ? null
                : Instant.parse((String) v.get("createdOnSite")).toEpochMilli();
        // The category ids belong to the article entry, so every language of an article lists the
        // same categories.
        article.categoryIds = arr(a.get("categories")).stream().map(ServerState::num).collect(Collectors.toList());
        List<Object> images = new ArrayList<>();
        for (Object url : arr(v.get("images"))) images.add(map("id", nextCatalogueId++, "url", url));
        List<Object> tagDtos = new ArrayList<>();
        // The code's position among the languages, or -1 if the code is not listed. With tag 7 and
        // the second language, tagToLangId is 7 * 10 + 1 = 71.
        int langIndex = new ArrayList<>(languages.values()).indexOf(lang);
        for (Object tagId : arr(a.get("tags"))) {
            // A tag with no title in this language is left out of the answer, but only for this
            // language.
            Object title = obj(tags.get(num(tagId)).get("titles")).get(lang);
            if (title == null) continue;
            tagDtos.add(map("tagId", num(tagId), "tagToLangId", num(tagId) * 10 + langIndex,
                    "tagToLangToArticleToLangId", nextCatalogueId++, "title", title));
        }
        // The type entry reuses the article id as its own id. A type without a title for the
        // language sends an empty string.
        Object typeDto = type == null ? null : map("id", articleId, "articleTypeId", num(type.get("id")),
                "titleForLang", obj(type.get("titles")).getOrDefault(lang, ""), "enumValue", type.get("enumValue"));
        // hasIframeTag is true only when the data holds a literal true; a missing value or any
        // other value gives false.
        article.json = map("id", article.id, "articleId", articleId, "langId", lang, "title", article.title,
                "urlRelative", article.urlRelative, "rating", article.rating,
                "createdOnSite", article.createdOnSite == null ? null : RFC_3339.format(Instant.ofEpochMilli(article.createdOnSite)),
                "hasIframeTag", Boolean.TRUE.equals(v.get("hasIframeTag")), "imageUrls", images, "tagDtos", tagDtos,
                "articleTypeToArticleDto", typeDto);
        // Kept apart from json so that list answers can leave the text out; see articleJson.
        article.textParts = textParts(v.get("textParts"));
        return article;
    }

    /**
     * Ids are given depth-first, a part before its inner parts: a part with two inner leaves gets
     * n, and its leaves get n+1 and n+2.
     */
    private List<Object> textParts(Object parts) {
        List<Object> result = new ArrayList<>();
        // A missing list gives an empty list, so leaf parts are sent with an empty innerTextParts
        // rather than null.
        if (parts == null) return result;
        for (Object o : arr(parts)) {
            Map<String, Object> part = obj(o);
            long id = nextCatalogueId++;
            result.add(map("id", id, "data", part.get("data"), "type", part.get("type"),
                    "innerTextParts", textParts(part.get("innerTextParts"))));
        }
        return result;
    }

    // ---- auth

    /** Checks the Basic credentials of a client. */
    private String client(String authorization) {
        // The scheme word is matched without regard to case. Anything other than a known client id
        // with its matching secret ends in the 401 at the bottom.
        if (authorization != null && authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            String decoded;
            try {
                // Bad Base64 throws IllegalArgumentException. It is caught and becomes an empty
                // string, which has no colon and so falls through to 401.
                decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), "UTF-8");
            } catch (IllegalArgumentException | IOException e) {
                decoded = "";
            }
            int colon = decoded.indexOf(':');
            // Split at the first colon, so a secret may itself contain colons ("app:s:x" gives id
            // "app" and secret "s:x"). A leading colon means an empty id and is refused.
            if (colon > 0) {
                Client client = clients.get(decoded.substring(0, colon));
                if (client != null && client.secret.equals(decoded.substring(colon + 1))) return decoded.substring(0, colon);
            }
        }
        throw new ApiError(401, "unauthorized", "Bad client credentials");
    }

    /** The token of "Bearer&lt;token&gt;" (the app sends it with and without a space), or null when absent. */
    private Token accessToken(String authorization, boolean required) {
        String value = null;
        // Matches "Bearer" in any case, with or without a following space: "Bearerabc" and "bearer
        // abc" both give "abc".
        if (authorization != null && authorization.regionMatches(true, 0, "Bearer", 0, 6)) {
            value = authorization.substring(6).trim();
        }
        // A header with no token after the scheme counts as no token. Only optional callers get
        // null here; every other caller gets 401.
        if (value == null || value.isEmpty()) {
            if (!required) return null;
            throw new ApiError(401, "unauthorized", "Full authentication is required to access this resource");
        }
        Token token = accessTokens.get(value);
        if (token == null) throw new ApiError(401, "invalid_token", "Invalid access token: " + value);
        // An expired token stays in the map but is refused on every use; expireAccessTokens relies
        // on this.
        if (token.expiresAt <= System.currentTimeMillis()) {
            throw new ApiError(401, "invalid_token", "Access token expired: " + value);
        }
        return token;
    }

    /** Any valid token: the client-credentials one or a user's. */
    void requireToken(String authorization) {
        accessToken(authorization, true);
    }

    private User user(String authorization) {
        Token token = accessToken(authorization, true);
        // A client-credentials token is valid but names no user, so user endpoints answer 403
        // rather than 401.
        if (token.userId == null) throw new ApiError(403, "access_denied", "Access is denied");
        User user = users.get(token.userId);
        if (user == null) throw new ApiError(401, "invalid_token", "Invalid access token: " + token.value);
        return user;
    }

    /**
     * Creates a random UUID token, registers it in the map passed in, and makes it valid for
     * lifetime milliseconds from now.
     */
    private Token issue(Map<String, Token> tokens, String clientId, Long userId, long lifetime) {
        Token token = new Token();
        token.value = UUID.randomUUID().toString();
        token.clientId = clientId;
        token.userId = userId;
        token.expiresAt = System.currentTimeMillis() + lifetime;
        tokens.put(token.value, token);
        return token;
    }

    private Map<String, Object> tokenResponse(Token access) {
        // expires_in is the whole number of seconds left, rounded down. refresh_token is null for
        // client-credentials tokens, and serializeNulls still sends the key.
        return map("access_token", access.value, "refresh_token", access.refreshToken, "token_type", "bearer",
                "expires_in", (int) ((access.expiresAt - System.currentTimeMillis()) / 1000),
                "scope", access.userId == null ? "read" : "read write");
    }

    /**
     * Client credentials are checked first, so a bad client gets 401 before any grant error can be
     * reported.
     */
    Map<String, Object> token(String authorization, String grantType, String refreshTokenValue) {
        String clientId = client(authorization);
        if (grantType == null) throw new ApiError(400, "invalid_request", "Missing grant type");
        if (!grantType.equals("client_credentials") && !grantType.equals("refresh_token")) {
            throw new ApiError(400, "unsupported_grant_type", "Unsupported grant type: " + grantType);
        }
        // clients.get cannot be null here, because client() only returns ids it has found in
        // clients.
        if (!clients.get(clientId).grantTypes.contains(grantType)) {
            throw new ApiError(400, "unauthorized_client", "Unauthorized grant type: " + grantType);
        }
        if (grantType.equals("client_credentials")) {
            return tokenResponse(issue(accessTokens, clientId, null, accessTokenMillis));
        }
        Token refresh = refreshTokenValue == null ? null : refreshTokens.get(refreshTokenValue);
        // The refresh token must exist, still be valid, belong to the calling client, and point at
        // a user who still exists; otherwise the answer is invalid_grant.
        if (refresh == null || refresh.expiresAt <= System.currentTimeMillis() || !refresh.clientId.equals(clientId)
                || !users.containsKey(refresh.userId)) {
            throw new ApiError(400, "invalid_grant", "Invalid refresh token: " + refreshTokenValue);
        }
        // Revokes the earlier access tokens of this refresh token, leaving one live access token
        // per refresh token. The refresh token keeps its value and its expiry.
        accessTokens.values().removeIf(t -> refresh.value.equals(t.refreshToken));
        Token access = issue(accessTokens, clientId, refresh.userId, accessTokenMillis);
        access.refreshToken = refresh.value;
        return tokenResponse(access);
    }

    /** Finds or creates the user of a provider and token. A token that is a JSON object (VK's) gives id, name and avatar. */
    Map<String, Object> socialLogin(String provider, String tokenValue, String langId, String clientId) {
        if (!socialProviders.contains(provider)) throw badRequest("Unknown provider: " + provider);
        // Only checks the language name, which answers 400 if it is unknown; the code it returns
        // is not used.
        language(langId);
        Client client = clients.get(clientId);
        // Only the client id is checked here, not a secret, and the client must allow
        // refresh_token because the login hands out a refresh token.
        if (client == null || !client.grantTypes.contains("refresh_token")) {
            throw new ApiError(401, "invalid_client", "Unknown client: " + clientId);
        }
        if (tokenValue.isEmpty()) throw badRequest("Empty token");
        String socialId = tokenValue;
        String name = null;
        String avatar = null;
        Map<String, Object> profile = null;
        try {
            // Text that is not JSON throws an IOException and is then used as an opaque id. A JSON
            // string or array parses but is not a map, so the raw text stays the id.
            Object parsed = JSON.fromJson(tokenValue);
            if (parsed instanceof Map && obj(parsed).get("id") != null) profile = obj(parsed);
        } catch (IOException | RuntimeException notJson) {
            // an opaque provider token: it is the identity itself
        }
        if (profile != null) {
            Object id = profile.get("id");
            // Moshi reads numbers as Doubles, so a numeric id goes through num(): 42.0 becomes
            // "42" rather than "42.0".
            socialId = id instanceof Number ? String.valueOf(num(id)) : String.valueOf(id);
            // The email stands in for a missing name; the name may still end up null.
            name = profile.get("fullName") != null ? (String) profile.get("fullName") : (String) profile.get("email");
            avatar = (String) profile.get("avatarUrl");
        }
        User user = null;
        // Users are matched on the provider together with the social id.
        for (User u : users.values()) {
            if (u.provider.equals(provider) && u.socialId.equals(socialId)) user = u;
        }
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.provider = provider;
            user.socialId = socialId;
            // Only the first letter of the provider keeps its case: "GOOGLE" with user 5 gives
            // "Google reader 5".
            user.fullName = name != null ? name
                    : provider.charAt(0) + provider.substring(1).toLowerCase(Locale.ROOT) + " reader " + user.id;
            users.put(user.id, user);
        } else if (name != null) {
            user.fullName = name;
        }
        if (avatar != null) user.avatar = avatar;
        // Every login issues a fresh pair of tokens; tokens from earlier logins stay valid.
        Token refresh = issue(refreshTokens, clientId, user.id, refreshTokenMillis);
        Token access = issue(accessTokens, clientId, user.id, accessTokenMillis);
        access.refreshToken = refresh.value;
        return tokenResponse(access);
    }

    void logout(String authorization, String pushToken) {
        Token token = accessToken(authorization, true);
        accessTokens.remove(token.value);
        // Revokes this access token and its refresh token. Other access tokens issued from that
        // refresh token are not removed here.
        if (token.refreshToken != null) refreshTokens.remove(token.refreshToken);
        User user = token.userId == null ? null : users.get(token.userId);
        // The push token is dropped from whichever provider holds it.
        if (user != null && pushToken != null) user.pushTokens.values().removeIf(pushToken::equals);
    }

    /**
     * Every access token is made to have expired one millisecond ago, so its next use answers 401
     * invalid_token; refresh tokens are not changed.
     */
    void expireAccessTokens() {
        for (Token token : accessTokens.values()) token.expiresAt = System.currentTimeMillis() - 1;
    }

    // ---- user

    private Map<String, Object> level(User user) {
        // With levelScores [0, 100, 300] and a score of 150, this gives level 1, curLevelScore 100
        // and scoreToNextLevel 150. At the top level, scoreToNextLevel is 0.
        int level = 0;
        for (int i = 0; i < levelScores.size(); i++) {
            if (user.score >= levelScores.get(i)) level = i;
        }
        int toNext = level + 1 < levelScores.size() ? levelScores.get(level + 1) - user.score : 0;
        // Counts the user's read marks in all languages.
        return map("levelNum", level, "scoreToNextLevel", toNext, "curLevelScore", levelScores.get(level),
                "numOfReadArticles", (int) readMarks.stream().filter(m -> m.userId == user.id).count());
    }

    private Map<String, Object> userJson(User user) {
        long now = System.currentTimeMillis();
        // The end dates go out in LocalDateTime form, and the two flags are worked out against the
        // same "now".
        Map<String, Object> json = map("id", user.id, "fullName", user.fullName, "avatar", user.avatar, "score", user.score,
                "adsDisabledEndDate", localDateTime(user.adsDisabledEndDate),
                "offlineLimitDisabledEndDate", localDateTime(user.offlineLimitDisabledEndDate),
                "adsDisabled", user.adsDisabledEndDate != null && user.adsDisabledEndDate > now,
                "offlineLimitDisabled", user.offlineLimitDisabledEndDate != null && user.offlineLimitDisabledEndDate > now);
        json.putAll(level(user));
        return json;
    }

    Map<String, Object> me(String authorization) {
        return userJson(user(authorization));
    }

    Map<String, Object> editAccount(String authorization, String name, String avatarUrl) {
        User user = user(authorization);
        // Surrounding spaces are trimmed before the check, so a name of only spaces is refused
        // with 400.
        if (name.trim().isEmpty()) throw badRequest("Name must not be empty");
        user.fullName = name.trim();
        // An empty avatar URL clears the avatar.
        user.avatar = avatarUrl.isEmpty() ? null : avatarUrl;
        return userJson(user);
    }

    /** Open to everyone; a token sent along must still be valid. */
    List<Object> leaderboard(String authorization, int offset, int limit) {
        // No token is needed, but a token that is sent must still be valid.
        accessToken(authorization, false);
        // Highest score first, with ties going to the lower user id, so the pages stay stable
        // between calls.
        List<User> sorted = users.values().stream()
                .sorted(Comparator.comparingInt((User u) -> -u.score).thenComparingLong(u -> u.id))
                .collect(Collectors.toList());
        List<Object> result = new ArrayList<>();
        for (User u : page(sorted, offset, limit)) {
            Map<String, Object> json = map("id", u.id, "avatar", u.avatar, "fullName", u.fullName, "score", u.score);
            json.putAll(level(u));
            result.add(json);
        }
        return result;
    }

    void uploadPushToken(String authorization, String provider, String pushToken) {
        User user = user(authorization);
        if (!pushProviders.contains(provider)) throw badRequest("Unknown push provider: " + provider);
        // A new upload for the same provider replaces the earlier token.
        user.pushTokens.put(provider, pushToken);
    }

    /**
     * Needs no authorization; gives null for an unknown user or a provider with no token.
     */
    String pushToken(long userId, String provider) {
        User user = users.get(userId);
        return user == null ? null : user.pushTokens.get(provider);
    }

    private Transaction addTransaction(User user, String type, String data, int amount, Long articleToLangId) {
        Transaction transaction = new Transaction();
        transaction.id = nextTransactionId++;
        transaction.userId = user.id;
        transaction.articleToLangId = articleToLangId;
        transaction.type = type;
        transaction.data = data;
        transaction.amount = amount;
        transaction.updated = System.currentTimeMillis();
        transactions.add(transaction);
        // The score changes together with the record, so the score always includes every
        // transaction recorded through here.
        user.score += amount;
        return transaction;
    }

    Map<String, Object> addRewardedVideo(String authorization, String adsProvider) {
        User user = user(authorization);
        // The ads provider name is stored as the transaction data; the answer carries the total
        // score after this reward.
        Transaction t = addTransaction(user, "REWARDED_VIDEO", adsProvider, scoreForRewardedVideo, null);
        return map("userDataTransaction", map("id", t.id, "userId", t.userId, "articleToLangId", t.articleToLangId,
                "transactionType", t.type, "transactionData", t.data, "scoreAmount", t.amount,
                "updated", RFC_3339.format(Instant.ofEpochMilli(t.updated))), "totalUserScore", user.score);
    }

    // ---- read and favourite marks

    private Mark find(List<Mark> marks, long userId, long articleToLangId) {
        // Linear scan that returns the first mark of this user and article.
        for (Mark m : marks) {
            if (m.userId == userId && m.articleToLangId == articleToLangId) return m;
        }
        return null;
    }

    private static Map<String, Object> markJson(Mark mark) {
        return map("id", mark.id, "articleToLangId", mark.articleToLangId,
                "updated", RFC_3339.format(Instant.ofEpochMilli(mark.updated)));
    }

    List<Object> marks(String authorization, boolean read, String language, int offset, int limit) {
        User user = user(authorization);
        String lang = language(language);
        // Only the user's marks on articles in the given language, newest first, with the higher
        // mark id first when times are equal.
        List<Mark> own = (read ? readMarks : favoriteMarks).stream()
                .filter(m -> m.userId == user.id && article(m.articleToLangId).lang.equals(lang))
                .sorted(Comparator.comparingLong((Mark m) -> -m.updated).thenComparingLong(m -> -m.id))
                .collect(Collectors.toList());
        List<Object> result = new ArrayList<>();
        for (Mark m : page(own, offset, limit)) {
            Map<String, Object> json = map("id", m.id, "statusChangedDate", RFC_3339.format(Instant.ofEpochMilli(m.updated)));
            // The article's "id" is renamed articleToLangId, so "id" in each item stays the mark
            // id. No text parts are sent.
            article(m.articleToLangId).json.forEach((key, value) -> json.put(key.equals("id") ? "articleToLangId" : key, value));
            result.add(json);
        }
        return result;
    }

    private Mark addMark(List<Mark> marks, User user, long articleToLangId) {
        // Called only to answer 404 for an unknown article before any mark is made.
        article(articleToLangId);
        Mark mark = find(marks, user.id, articleToLangId);
        // Marking again returns the existing mark without changing its time.
        if (mark == null) {
            mark = new Mark();
            mark.id = nextMarkId++;
            mark.userId = user.id;
            mark.articleToLangId = articleToLangId;
            mark.updated = System.currentTimeMillis();
            marks.add(mark);
        }
        return mark;
    }

    /** Reading an article scores once per user and article, however often it is marked. */
    Map<String, Object> addRead(String authorization, long articleToLangId) {
        User user = user(authorization);
        Mark mark = addMark(readMarks, user, articleToLangId);
        // Checked against transactions rather than marks, so removing a read mark and adding it
        // again does not score twice.
        boolean scored = transactions.stream().anyMatch(t -> t.userId == user.id && "READ_ARTICLE".equals(t.type)
                && Long.valueOf(articleToLangId).equals(t.articleToLangId));
        if (!scored) addTransaction(user, "READ_ARTICLE", String.valueOf(articleToLangId), scoreForReadArticle, articleToLangId);
        return map("readArticleByLang", markJson(mark), "score", user.score);
    }

    Map<String, Object> addFavorite(String authorization, long articleToLangId) {
        return markJson(addMark(favoriteMarks, user(authorization), articleToLangId));
    }

    /** A mark that is not there answers 409. */
    Map<String, Object> removeMark(String authorization, boolean read, long articleToLangId) {
        User user = user(authorization);
        List<Mark> marks = read ? readMarks : favoriteMarks;
        Mark mark = find(marks, user.id, articleToLangId);
        if (mark == null) {
            throw new ApiError(409, "Conflict", "Article " + articleToLangId + " is not in the "
                    + (read ? "read" : "favorite") + " list");
        }
        // The removed mark's time is set to now so the answer carries the time of removal.
        marks.remove(mark);
        mark.updated = System.currentTimeMillis();
        return markJson(mark);
    }

    // ---- news

    List<Object> appNews(String authorization, List<String> types) {
        Token token = accessToken(authorization, false);
        // Without a token, or with a client-credentials one, userId is null and only broadcast
        // messages match.
        Long userId = token == null ? null : token.userId;
        for (String type : types) {
            if (!messageTypes.contains(type)) throw badRequest("Unknown message type: " + type);
        }
        List<Object> result = new ArrayList<>();
        // Newest first, then higher id. An empty type list gives an empty answer, and "updated"
        // repeats "created".
        messages.stream()
                .filter(m -> types.contains(m.type) && (m.userId == null || m.userId.equals(userId)))
                .sorted(Comparator.comparingLong((Message m) -> -m.created).thenComparingLong(m -> -m.id))
                .forEach(m -> result.add(map("id", m.id, "topicName", m.topicName, "userId", m.userId, "type", m.type,
                        "title", m.title, "message", m.message, "url", m.url,
                        "created", RFC_3339.format(Instant.ofEpochMilli(m.created)),
                        "updated", RFC_3339.format(Instant.ofEpochMilli(m.created)))));
        return result;
    }

    // ---- articles and categories

    /** The language code of a Language enum name (EN -> en). */
    String language(String name) {
        // Unknown names answer 400; most article endpoints call this first.
        String code = languages.get(name);
        if (code == null) throw badRequest("Unknown language: " + name);
        return code;
    }

    /**
     * Linear search by articleToLang id; an unknown id answers 404.
     */
    private Article article(long articleToLangId) {
        for (Article a : articles) {
            if (a.id == articleToLangId) return a;
        }
        throw notFound("Article " + articleToLangId + " not found");
    }

    private static Map<String, Object> articleJson(Article article, boolean withText) {
        // A copy, so putting textParts does not change the stored json.
        Map<String, Object> json = new LinkedHashMap<>(article.json);
        // Lists send textParts as null; only single-article answers include the text.
        json.put("textParts", withText ? article.textParts : null);
        return json;
    }

    private static List<Object> list(List<Article> found) {
        return found.stream().map(a -> articleJson(a, false)).collect(Collectors.toList());
    }

    private List<Article> inLanguage(String language) {
        // Keeps load order, which is the order articlesByCategory returns.
        String lang = language(language);
        return articles.stream().filter(a -> a.lang.equals(lang)).collect(Collectors.toList());
    }

    Map<String, Object> articleByUrl(String language, String urlRelative) {
        // The url must match exactly, and only in the given language.
        for (Article a : inLanguage(language)) {
            if (a.urlRelative.equals(urlRelative)) return articleJson(a, true);
        }
        throw notFound("Article " + urlRelative + " not found");
    }

    Map<String, Object> articleById(long articleToLangId) {
        return articleJson(article(articleToLangId), true);
    }

    List<Object> articlesByCategory(String language, long categoryId) {
        // An unknown category answers 404, but a known category with no articles in the language
        // gives an empty list. No paging is applied.
        if (categories.stream().noneMatch(c -> c.id == categoryId)) throw notFound("Category " + categoryId + " not found");
        return list(inLanguage(language).stream().filter(a -> a.categoryIds.contains(categoryId)).collect(Collectors.toList()));
    }

    List<Object> search(String language, String query, int offset, int limit) {
        // A case-insensitive substring match on the title; an empty query matches every article in
        // the language. Results are sorted before paging.
        String needle = query.toLowerCase(Locale.ROOT);
        return list(page(inLanguage(language).stream()
                .filter(a -> a.title.toLowerCase(Locale.ROOT).contains(needle))
                .sorted(Comparator.comparing((Article a) -> a.title.toLowerCase(Locale.ROOT)))
                .collect(Collectors.toList()), offset, limit));
    }

    Map<String, Object> randomArticle(String language) {
        List<Article> found = inLanguage(language);
        if (found.isEmpty()) throw notFound("No articles in " + language);
        // Uses the seeded generator; a language with no articles answers 404 before nextInt is
        // reached.
        return articleJson(found.get(random.nextInt(found.size())), true);
    }

    List<Object> rated(String language, int offset, int limit) {
        // Highest rating first, with ties going to the lower id.
        return list(page(inLanguage(language).stream().filter(a -> a.rating != null)
                .sorted(Comparator.comparingLong((Article a) -> -a.rating).thenComparingLong(a -> a.id))
                .collect(Collectors.toList()), offset, limit));
    }

    List<Object> recent(String language, int offset, int limit) {
        // Newest creation date first, with ties going to the lower id.
        return list(page(inLanguage(language).stream().filter(a -> a.createdOnSite != null)
                .sorted(Comparator.comparingLong((Article a) -> -a.createdOnSite).thenComparingLong(a -> a.id))
                .collect(Collectors.toList()), offset, limit));
    }

    List<Object> downloadCategories(String language) {
        String lang = language(language);
        List<Object> result = new ArrayList<>();
        for (Category c : categories) {
            // A category with no entry for the language is left out.
            if (c.langs.get(lang) == null) continue;
            Map<String, Object> toLang = obj(c.langs.get(lang));
            // Counts only articles in this language.
            long count = articles.stream().filter(a -> a.lang.equals(lang) && a.categoryIds.contains(c.id)).count();
            result.add(map("id", num(toLang.get("id")), "articleCategoryId", c.id, "defaultTitle", c.defaultTitle,
                    "title", toLang.get("title"), "articlesCount", (int) count, "siteUrl", toLang.get("siteUrl")));
        }
        return result;
    }

    // ---- purchases

    private Map<String, Object> product(String type, String productId, String subscriptionId) {
        // The subscription id is looked up first and the product id second; a null subscription id
        // finds nothing and falls through to the product id.
        Map<String, Object> product = products.get(subscriptionId);
        if (product == null) product = products.get(productId);
        if (product == null) throw badRequest("Unknown product: " + productId);
        // The product's type must equal the purchase type, SUBS or INAPP.
        if (!product.get("type").equals(type)) throw badRequest("Product " + productId + " is not of type " + type);
        return product;
    }

    private static void store(String store, String purchaseType) {
        // Both values are checked before any product lookup.
        if (!store.equals("GOOGLE") && !store.equals("HUAWEI")) throw badRequest("Unknown store: " + store);
        if (!purchaseType.equals("SUBS") && !purchaseType.equals("INAPP")) {
            throw badRequest("Unknown purchase type: " + purchaseType);
        }
    }

    /** Records the subscription and sets both premium end dates, extending a running one. */
    Map<String, Object> applyPurchase(String authorization, String store, String purchaseType, String productId,
                                      String subscriptionId, String purchaseToken, Integer accountFlag) {
        // Checks run in this order: user, store and type, product, token.
        User user = user(authorization);
        store(store, purchaseType);
        Map<String, Object> product = product(purchaseType, productId, subscriptionId);
        if (purchaseToken.isEmpty()) throw badRequest("Empty purchase token");
        // The same store and token twice is accepted but extends nothing. If the token belongs to
        // another user, the answer is 409.
        for (Subscription s : subscriptions) {
            if (s.store.equals(store) && s.purchaseToken.equals(purchaseToken)) {
                if (s.userId != user.id) throw new ApiError(409, "Conflict", "Purchase token is applied to another user");
                return userJson(user);
            }
        }
        String sku = (String) product.get("sku");
        Matcher months = MONTHS.matcher(sku);
        // A product whose sku names no "_N_month" period cannot be bought here.
        if (!months.find()) throw badRequest("Product " + sku + " has no period");
        long now = System.currentTimeMillis();
        // Time is added onto a running premium: with 10 days left and a 1-month sku, expiry is
        // that end date plus one month.
        long from = Math.max(now, user.offlineLimitDisabledEndDate == null ? 0 : user.offlineLimitDisabledEndDate);
        Subscription s = new Subscription();
        s.id = nextSubscriptionId++;
        s.userId = user.id;
        s.store = store;
        s.sku = sku;
        s.subscriptionId = subscriptionId;
        s.purchaseToken = purchaseToken;
        s.accountFlag = accountFlag;
        s.start = now;
        // plusMonths on the UTC calendar clamps to the end of the month, so 31 January plus 1
        // month gives the last day of February.
        s.expiry = Instant.ofEpochMilli(from).atZone(ZoneOffset.UTC).plusMonths(Integer.parseInt(months.group(1)))
                .toInstant().toEpochMilli();
        subscriptions.add(s);
        user.offlineLimitDisabledEndDate = s.expiry;
        // The offline end becomes the new expiry, while the ads end is never moved earlier than it
        // already is.
        user.adsDisabledEndDate = Math.max(s.expiry,
                user.adsDisabledEndDate == null ? 0 : user.adsDisabledEndDate);
        Message message = new Message();
        message.id = nextMessageId++;
        message.userId = user.id;
        message.type = "SUBSCRIPTION_EVENT";
        message.title = "Subscription active";
        // The first ten characters, yyyy-MM-dd, of the expiry in UTC.
        message.message = "Premium is active until " + LOCAL_DATE_TIME.format(Instant.ofEpochMilli(s.expiry)).substring(0, 10);
        message.created = now;
        messages.add(message);
        return userJson(user);
    }

    /** VALID (0) for a recorded, running purchase of that product and token, else INVALID (1). */
    Map<String, Object> verifyPurchase(String authorization, String store, String purchaseType, String productId,
                                       String subscriptionId, String purchaseToken) {
        user(authorization);
        store(store, purchaseType);
        // Matches on store and token, on either id against the recorded sku, and on an expiry
        // still ahead. The purchase type is only validated.
        boolean valid = subscriptions.stream().anyMatch(s -> s.store.equals(store) && s.purchaseToken.equals(purchaseToken)
                && (s.sku.equals(productId) || s.sku.equals(subscriptionId)) && s.expiry > System.currentTimeMillis());
        return map("status", valid ? 0 : 1);
    }

    Map<String, Object> userSubscriptions(String authorization, boolean showAll) {
        User user = user(authorization);
        long now = System.currentTimeMillis();
        List<Object> google = new ArrayList<>();
        List<Object> huawei = new ArrayList<>();
        for (Subscription s : subscriptions) {
            // Unless showAll is set, subscriptions that have ended are skipped.
            if (s.userId != user.id || (!showAll && s.expiry <= now)) continue;
            Map<String, Object> product = products.get(s.sku);
            // store() allowed only GOOGLE and HUAWEI, so every other entry here is HUAWEI.
            if (s.store.equals("GOOGLE")) {
                // The fields named "...Millis" carry LocalDateTime strings, and the order id is
                // made from the subscription id.
                google.add(map("id", s.id, "sku", s.sku, "autoRenewing", true,
                        "expiryTimeMillis", localDateTime(s.expiry), "startTimeMillis", localDateTime(s.start),
                        "userCancellationTimeMillis", null, "priceAmountMicros", num(product.get("priceAmountMicros")),
                        "priceCurrencyCode", product.get("priceCurrencyCode"), "orderId", "GPA.0000-" + s.id,
                        "androidPackage", androidPackage, "purchaseToken", s.purchaseToken, "linkedPurchaseToken", null,
                        "created", localDateTime(s.start), "updated", localDateTime(s.start)));
            } else {
                // A HUAWEI entry without a subscription id sends the sku in its place.
                huawei.add(map("id", s.id, "kind", 2, "productId", s.sku, "productName", product.get("title"),
                        "country", null, "subscriptionId", s.subscriptionId != null ? s.subscriptionId : s.sku,
                        "productGroup", "premium", "subIsValid", s.expiry > now, "autoRenewing", true, "purchaseState", 0,
                        "expiryTimeMillis", localDateTime(s.expiry), "startTimeMillis", localDateTime(s.start),
                        "userCancellationTimeMillis", null, "cancelTime", null, "price", num(product.get("priceAmountMicros")),
                        "purchaseTime", localDateTime(s.start), "created", localDateTime(s.start),
                        "updated", localDateTime(s.start)));
            }
        }
        return map("huaweiSubscriptions", huawei, "googleSubscriptions", google);
    }

    // ---- helpers

    private static <T> List<T> page(List<T> list, int offset, int limit) {
        // Negative values answer 400; an offset past the end gives an empty page.
        if (offset < 0 || limit < 0) throw badRequest("offset and limit must not be negative");
        // With 5 items, offset 3 and limit 10 give subList(3, 5), and offset 7 gives subList(5,
        // 5). The sum is taken as a long so that a limit of Integer.MAX_VALUE cannot overflow.
        return list.subList(Math.min(offset, list.size()), (int) Math.min((long) offset + limit, list.size()));
    }

    private static String localDateTime(Long millis) {
        return millis == null ? null : LOCAL_DATE_TIME.format(Instant.ofEpochMilli(millis));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Keys sit at even positions and values at odd ones; values may be null. The map is a
        // mutable LinkedHashMap, so the JSON fields keep this order and callers can add to it.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /**
     * An unchecked cast that leaves null as null; the check on fillerArticles relies on this.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    /**
     * A missing key reads as a new empty list, so optional arrays in data.json may be left out.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> arr(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    /**
     * Truncates toward zero, so 2.9 gives 2.
     */
    private static long num(Object o) {
        return ((Number) o).longValue();
    }
}
