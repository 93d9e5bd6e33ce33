/*
 * Local stand-in for the radio's HTTP API, used by the start and the tests.
 *
 * A small working replacement of the station's server on 127.0.0.1 (JDK only: the built-in
 * com.sun.net.httpserver). It serves the data in stubs/server/data/ with its own address written
 * into every URL, records what the app sends (messages, push tokens, registrations, every path
 * requested) and answers the DigitalBox SDK's VAST request with one audio ad whose media it serves.
 * Endpoints, relative to baseUrl():
 *   GET  api/stations, api/regions, api/stationinfo/{id}, api/news?page=N (15 a page),
 *        api/programs, api/djs, api/djs/{id} (or api/djs?id=N), api/contacts
 *   POST api/message (name, message), api/register (name, email, sign), api/push (token, sign)
 *   GET  stream/{name}.mp3 (silent MP3, chunked), img/* (PNG), dj/{id} (HTML page),
 *        vast/* (VAST 2.0, any query), ad/ad.mp3 (the ad's media), ad/* (tracking, 200)
 *   POST twitter/1.1/statuses/update_with_media.json: Twitter's status endpoint (twitter4j's
 *        restBaseURL), records the status and its media, answers the Status JSON
 */
package ru.sybeto.android.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class StubServer {

    /** The port of the app's default setting api_base_url (http://127.0.0.1:18080/). */
    public static final int DEFAULT_PORT = 18080;

    /** System property that names the data folder; without it stubs/server/data is searched. */
    public static final String DATA_DIR_PROPERTY = "stubserver.data";

    /** News items a page; a shorter page is the last one. */
    public static final int NEWS_PAGE_SIZE = 15;

    /** Audio a stream request gets unless changed with setStreamSeconds. */
    public static final int DEFAULT_STREAM_SECONDS = 600;

    /** The station's clock: song start times are Moscow time (UTC+3) HH:mm:ss. */
    private static final TimeZone STATION_TIME_ZONE = TimeZone.getTimeZone("GMT+03:00");

    private static final String DEFAULT_SONG_DURATION = "00:03:30";

    private static final int AD_BITRATE = 32;
    private static final double AD_SECONDS = 10;
    private static final int DEFAULT_STREAM_BITRATE = 128;
    private static final int IMAGE_SIZE = 64;

    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";

    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;

    /** Guards the data below, which setSong changes while requests read it. */
    private final Object lock = new Object();
    private final List<Object> stations;
    private final List<Object> regions;
    private final List<Object> stationInfos;
    private final List<Object> news;
    private final List<Object> programs;
    private final List<Object> djs;
    private final List<Object> contacts;
    private final String vast;
    private final byte[] adMp3;

    private final List<String[]> messages = new CopyOnWriteArrayList<>();
    private final List<String> pushTokens = new CopyOnWriteArrayList<>();
    private final List<String[]> registrations = new CopyOnWriteArrayList<>();
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private final List<String> statuses = new CopyOnWriteArrayList<>();
    private final List<byte[]> statusMedia = new CopyOnWriteArrayList<>();

    private volatile boolean down;
    private volatile int streamSeconds = DEFAULT_STREAM_SECONDS;

    private StubServer(HttpServer http, ExecutorService executor, File dataDir) throws IOException {
        this.http = http;
        this.executor = executor;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        final String now = now();
        stations = list(readData(dataDir, "stations.json", now), "STATION");
        regions = list(readData(dataDir, "regions.json", now), "REGIONS");
        stationInfos = list(readData(dataDir, "stationinfo.json", now), "STATIONINFO");
        news = list(readData(dataDir, "news.json", now), "NEWS");
        programs = list(readData(dataDir, "programs.json", now), "PROGRAMS");
        djs = list(readData(dataDir, "djs.json", now), "NARRATORS");
        contacts = list(readData(dataDir, "contacts.json", now), "CONTACTS");
        vast = readData(dataDir, "vast.xml", now);
        adMp3 = Media.silentMp3(AD_BITRATE, AD_SECONDS);
    }

    /**
     * Starts a server on 127.0.0.1. Port 0 takes any free port (never one whose number contains
     * "960", which the app rewrites in background URLs). Request threads are daemons, so a running
     * server keeps no JVM alive.
     *
     * @throws UncheckedIOException when the port is taken or the data can't be read
     */
    public static StubServer start(int port) {
        final File dataDir = findDataDir();
        final AtomicInteger threadCount = new AtomicInteger();
        final ThreadFactory threads = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                final Thread t = new Thread(r, "stub-server-" + threadCount.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
        try {
            HttpServer http = null;
            for (int attempt = 0; http == null; attempt++) {
                final HttpServer candidate = HttpServer.create(
                        new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                if (port == 0 && attempt < 20
                        && String.valueOf(candidate.getAddress().getPort()).contains("960")) {
                    candidate.stop(0);
                    continue;
                }
                http = candidate;
            }
            final ExecutorService executor = Executors.newCachedThreadPool(threads);
            final StubServer server;
            try {
                server = new StubServer(http, executor, dataDir);
            } catch (IOException | RuntimeException e) {
                http.stop(0);
                executor.shutdownNow();
                throw e;
            }
            http.setExecutor(executor);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    server.handle(exchange);
                }
            });
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            final HttpServer started = http;
            final Thread starter = threads.newThread(new Runnable() {
                @Override
                public void run() {
                    started.start();
                }
            });
            starter.start();
            starter.join();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: can't start on port " + port, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("stub server: interrupted while starting", e);
        }
    }

    /**
     * Starts the server by hand: port 18080 (or the first argument) until the process ends.
     */
    public static void main(String[] args) throws InterruptedException {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        final StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        System.out.println("Stub radio server at " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    /**
     * The base of every endpoint, with a trailing slash: http://127.0.0.1:PORT/
     */
    public String baseUrl() {
        return base + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * Closes the port and ends open requests (streams included).
     */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * {name, message} of every message accepted by POST api/message, oldest first.
     */
    public List<String[]> messages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    /**
     * Tokens received by POST api/push, oldest first.
     */
    public List<String> pushTokens() {
        return Collections.unmodifiableList(new ArrayList<>(pushTokens));
    }

    /**
     * {name, email, key} of every POST api/register, oldest first.
     */
    public List<String[]> registrations() {
        return Collections.unmodifiableList(new ArrayList<>(registrations));
    }

    /**
     * Texts of the statuses posted to Twitter's status endpoint, oldest first.
     */
    public List<String> statuses() {
        return Collections.unmodifiableList(new ArrayList<>(statuses));
    }

    /**
     * The media file of every status posted with one, oldest first.
     */
    public List<byte[]> statusMedia() {
        return Collections.unmodifiableList(new ArrayList<>(statusMedia));
    }

    /**
     * Every request in arrival order as its path with the query, if any ("/api/news?page=2",
     * "/ad/track/start"); requests answered while down are included.
     */
    public List<String> hits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }

    /**
     * Makes a new current song of a station info, starting now (UTC+3); its duration stays.
     *
     * @throws IllegalArgumentException for an unknown station info id
     */
    public void setSong(int stationInfoId, String band, String song) {
        synchronized (lock) {
            final Map<String, Object> info = findById(stationInfos, stationInfoId);
            if (info == null) {
                throw new IllegalArgumentException("no station info " + stationInfoId);
            }
            Map<String, Object> current = info.get("CURRENTSONG") instanceof Map
                    ? Json.object(info.get("CURRENTSONG")) : null;
            if (current == null) {
                current = new LinkedHashMap<>();
                info.put("CURRENTSONG", current);
            }
            current.put("SONGNAME", song);
            current.put("BANDNAME", band);
            current.put("STARTTIME", now());
            if (!(current.get("DURATION") instanceof String)) {
                current.put("DURATION", DEFAULT_SONG_DURATION);
            }
        }
    }

    /**
     * Drops the start time and the duration of a station info's current song, as a feed that does
     * not know how long the song plays; setSong gives them back.
     *
     * @throws IllegalArgumentException for an unknown station info id
     */
    public void clearSongTimes(int stationInfoId) {
        synchronized (lock) {
            final Map<String, Object> info = findById(stationInfos, stationInfoId);
            if (info == null || !(info.get("CURRENTSONG") instanceof Map)) {
                throw new IllegalArgumentException("no current song of station info " + stationInfoId);
            }
            final Map<String, Object> current = Json.object(info.get("CURRENTSONG"));
            current.remove("STARTTIME");
            current.remove("DURATION");
        }
    }

    /**
     * While down every request gets 503 with an empty body (and is still counted in hits).
     */
    public void setDown(boolean down) {
        this.down = down;
    }

    /**
     * Length of the silent audio a stream request gets (default 600 s).
     */
    public void setStreamSeconds(int seconds) {
        this.streamSeconds = seconds;
    }

    private void handle(HttpExchange exchange) {
        try {
            // Taken from the request target as sent: java.net.URI would read a path starting
            // with "//" (a base URL with a trailing slash plus "/api/...") as an authority.
            String target = exchange.getRequestURI().toString();
            if (target.startsWith("http://") || target.startsWith("https://")) {
                final int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            final int question = target.indexOf('?');
            final String rawQuery = question < 0 ? null : target.substring(question + 1);
            String path = decode((question < 0 ? target : target.substring(0, question)).replace("+", "%2B"));
            path = path.replaceAll("/{2,}", "/");
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            hits.add(rawQuery == null ? path : path + "?" + rawQuery);
            if (down) {
                send(exchange, 503, TEXT, new byte[0]);
                return;
            }
            route(exchange, path, rawQuery);
        } catch (IOException e) {
            // the client went away; nothing to answer
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                send(exchange, 500, TEXT, "Server error".getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // headers were already sent
            }
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String path, String rawQuery) throws IOException {
        final Map<String, String> query = parseForm(rawQuery);
        if (path.equals("/api/stations")) {
            sendJson(exchange, envelope("STATION", stations));
        } else if (path.equals("/api/regions")) {
            sendJson(exchange, envelope("REGIONS", regions));
        } else if (path.startsWith("/api/stationinfo/")) {
            final Map<String, Object> info;
            synchronized (lock) {
                info = findById(stationInfos, parseId(path.substring("/api/stationinfo/".length())));
            }
            if (info == null) {
                sendNotFound(exchange);
            } else {
                sendJson(exchange, info);
            }
        } else if (path.equals("/api/news")) {
            sendJson(exchange, newsPage(parseId(query.get("page"))));
        } else if (path.equals("/api/programs")) {
            sendJson(exchange, envelope("PROGRAMS", programs));
        } else if (path.equals("/api/djs") && query.get("id") == null) {
            sendJson(exchange, envelope("NARRATORS", djs));
        } else if (path.equals("/api/djs") || path.startsWith("/api/djs/")) {
            final String id = path.equals("/api/djs")
                    ? query.get("id") : path.substring("/api/djs/".length());
            sendJson(exchange, oneDj(parseId(id)));
        } else if (path.equals("/api/contacts")) {
            sendJson(exchange, envelope("CONTACTS", contacts));
        } else if (path.equals("/api/message")) {
            receiveMessage(exchange, query);
        } else if (path.equals("/api/register")) {
            receiveRegistration(exchange, query);
        } else if (path.equals("/api/push")) {
            receivePushToken(exchange, query);
        } else if (path.equals("/twitter/1.1/statuses/update_with_media.json")) {
            receiveStatus(exchange);
        } else if (path.startsWith("/stream/") && path.endsWith(".mp3")) {
            sendStream(exchange, path.substring("/stream/".length(), path.length() - ".mp3".length()));
        } else if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", Media.png(path, IMAGE_SIZE));
        } else if (path.startsWith("/dj/")) {
            sendDjPage(exchange, parseId(path.substring("/dj/".length())));
        } else if (path.equals("/vast") || path.startsWith("/vast/")) {
            send(exchange, 200, "text/xml; charset=utf-8", vast.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/ad/ad.mp3")) {
            send(exchange, 200, "audio/mpeg", adMp3);
        } else if (path.startsWith("/ad/")) {
            // tracking pixels of the ad: counted in hits, nothing else to do
            send(exchange, 200, TEXT, "OK".getBytes(StandardCharsets.UTF_8));
        } else {
            sendNotFound(exchange);
        }
    }

    private Map<String, Object> envelope(String key, List<Object> items) {
        final Map<String, Object> result = new LinkedHashMap<>();
        synchronized (lock) {
            result.put(key, Json.copy(items));
        }
        return result;
    }

    private Map<String, Object> newsPage(long page) {
        final long first = (Math.max(1, page) - 1) * NEWS_PAGE_SIZE;
        final List<Object> items = new ArrayList<>();
        synchronized (lock) {
            for (long i = first; i < news.size() && i < first + NEWS_PAGE_SIZE; i++) {
                items.add(Json.copy(news.get((int) i)));
            }
        }
        final Map<String, Object> result = new LinkedHashMap<>();
        result.put("NEWS", items);
        return result;
    }

    /**
     * The NARRATORS envelope with the one DJ asked for; for an unknown id it holds one empty
     * record (no ID), which the app stores and then does not find under the id it asked for, its
     * "unknown DJ" case (an empty array would only make it retry).
     */
    private Map<String, Object> oneDj(long id) {
        final List<Object> items = new ArrayList<>();
        synchronized (lock) {
            final Map<String, Object> dj = findById(djs, id);
            items.add(dj != null ? Json.copy(dj) : new LinkedHashMap<String, Object>());
        }
        final Map<String, Object> result = new LinkedHashMap<>();
        result.put("NARRATORS", items);
        return result;
    }

    private void sendDjPage(HttpExchange exchange, long id) throws IOException {
        final Map<String, Object> dj;
        synchronized (lock) {
            dj = findById(djs, id);
        }
        if (dj == null) {
            sendNotFound(exchange);
            return;
        }
        final String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + dj.get("NAME") + " " + dj.get("SURNAME") + "</title></head><body><h1>"
                + dj.get("NAME") + " " + dj.get("SURNAME") + "</h1>" + dj.get("DESCRIPTION")
                + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Body "OK" for an accepted message; "#" (the app's refusal) when the text is empty.
     */
    private void receiveMessage(HttpExchange exchange, Map<String, String> query) throws IOException {
        final Map<String, String> form = readForm(exchange, query);
        final String name = form.get("name");
        final String message = form.get("message");
        if (message == null || message.trim().isEmpty()) {
            send(exchange, 200, TEXT, "#".getBytes(StandardCharsets.UTF_8));
            return;
        }
        messages.add(new String[]{name, message});
        send(exchange, 200, TEXT, "OK".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Plain text "OK;&lt;key&gt;", the key being the MD5 of the email (the app keeps what follows
     * the ';').
     */
    private void receiveRegistration(HttpExchange exchange, Map<String, String> query)
            throws IOException {
        final Map<String, String> form = readForm(exchange, query);
        final String name = form.get("name");
        final String email = form.get("email");
        final String key = md5(email == null ? "" : email);
        registrations.add(new String[]{name, email, key});
        send(exchange, 200, TEXT, ("OK;" + key).getBytes(StandardCharsets.UTF_8));
    }

    private void receivePushToken(HttpExchange exchange, Map<String, String> query) throws IOException {
        final Map<String, String> form = readForm(exchange, query);
        final String token = form.get("token");
        if (token != null && !token.isEmpty()) {
            pushTokens.add(token);
        }
        send(exchange, 200, TEXT, "OK".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A status of twitter4j with media: the multipart body's part status is the text, media[] the
     * picture. The answer is the Status with the fields twitter4j reads.
     */
    private void receiveStatus(HttpExchange exchange) throws IOException {
        final String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = null;
        if (type != null && type.contains("boundary=")) {
            // ISO-8859-1 keeps every byte as one char, so the parts can be cut as text.
            final String body = new String(readBody(exchange), StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                final int start = part.indexOf("\r\n\r\n");
                // a part: CRLF, headers, CRLF CRLF, content, CRLF; the closing "--" is none
                if (start < 0 || part.length() < start + 6) {
                    continue;
                }
                final byte[] content = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, start).contains("name=\"status\"")) {
                    text = new String(content, StandardCharsets.UTF_8);
                } else if (part.substring(0, start).contains("name=\"media[]\"")) {
                    statusMedia.add(content);
                }
            }
        }
        statuses.add(text);
        final Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", 1);
        user.put("screen_name", "listener");
        final Map<String, Object> status = new LinkedHashMap<>();
        status.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date()));
        status.put("id", statuses.size());
        status.put("text", text);
        status.put("user", user);
        sendJson(exchange, status);
    }

    /**
     * Silent MPEG audio in chunks without a length; the bit rate is the number at the end of the
     * name when it is one ("rock_32" gives 32 kbit/s), else 128.
     */
    private void sendStream(HttpExchange exchange, String name) throws IOException {
        int kbps = DEFAULT_STREAM_BITRATE;
        final int cut = Math.max(name.lastIndexOf('_'), name.lastIndexOf('-'));
        if (cut >= 0) {
            try {
                final int n = Integer.parseInt(name.substring(cut + 1));
                if (Media.isBitrate(n)) {
                    kbps = n;
                }
            } catch (NumberFormatException ignored) {
                // no bit rate in the name
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.getResponseHeaders().set("icy-name", name);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, 0);
        final byte[] frame = Media.silentFrame(kbps);
        // about a second of frames a write
        final int framesPerWrite = Media.framesFor(1);
        final byte[] block = new byte[frame.length * framesPerWrite];
        for (int i = 0; i < framesPerWrite; i++) {
            System.arraycopy(frame, 0, block, i * frame.length, frame.length);
        }
        final OutputStream out = exchange.getResponseBody();
        final int total = Media.framesFor(streamSeconds);
        for (int written = 0; written < total; written += framesPerWrite) {
            final int frames = Math.min(framesPerWrite, total - written);
            out.write(block, 0, frames * frame.length);
            out.flush();
        }
        out.close();
    }

    private void sendJson(HttpExchange exchange, Object value) throws IOException {
        final String text;
        synchronized (lock) {
            text = Json.write(value);
        }
        send(exchange, 200, JSON, text.getBytes(StandardCharsets.UTF_8));
    }

    private void sendNotFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, TEXT, "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(exchange.getRequestMethod()) || body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        final OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Form fields of the request body (application/x-www-form-urlencoded) over those of the query;
     * names in lower case.
     */
    private static Map<String, String> readForm(HttpExchange exchange, Map<String, String> query)
            throws IOException {
        final Map<String, String> form = new HashMap<>(query);
        final InputStream in = exchange.getRequestBody();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            body.write(buffer, 0, read);
        }
        form.putAll(parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8)));
        return form;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        final InputStream in = exchange.getRequestBody();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            body.write(buffer, 0, read);
        }
        return body.toByteArray();
    }

    private static Map<String, String> parseForm(String text) {
        final Map<String, String> result = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return result;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            final int eq = pair.indexOf('=');
            final String name = eq < 0 ? pair : pair.substring(0, eq);
            final String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(decode(name).toLowerCase(Locale.ROOT), decode(value));
        }
        return result;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * The number a path part or parameter holds; -1 when it holds none.
     */
    private static long parseId(String s) {
        if (s == null) {
            return -1;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> findById(List<Object> items, long id) {
        for (Object item : items) {
            if (item instanceof Map) {
                final Object itemId = Json.object(item).get("ID");
                if (itemId instanceof Number && ((Number) itemId).longValue() == id) {
                    return Json.object(item);
                }
                if (itemId instanceof String && itemId.equals(String.valueOf(id))) {
                    return Json.object(item);
                }
            }
        }
        return null;
    }

    /**
     * The current time on the station's clock (UTC+3), HH:mm:ss.
     */
    private static String now() {
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        format.setTimeZone(STATION_TIME_ZONE);
        return format.format(new Date());
    }

    private static String md5(String s) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            final StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A data file's text with ${BASE} (http://127.0.0.1:PORT, no trailing slash) and ${NOW} (the
     * start time, UTC+3 HH:mm:ss) filled in.
     */
    private String readData(File dataDir, String name, String now) throws IOException {
        final String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()),
                StandardCharsets.UTF_8);
        return text.replace("${BASE}", base).replace("${NOW}", now);
    }

    private static List<Object> list(String json, String key) {
        final Object value = Json.object(Json.parse(json)).get(key);
        if (!(value instanceof List)) {
            throw new IllegalArgumentException("data: no " + key + " array");
        }
        return Json.array(value);
    }

    /**
     * The data folder: the system property stubserver.data, else stubs/server/data found from the
     * working folder or from where this class was loaded, walking up.
     */
    private static File findDataDir() {
        final String property = System.getProperty(DATA_DIR_PROPERTY);
        if (property != null && !property.isEmpty()) {
            final File dir = new File(property);
            if (!new File(dir, "stations.json").isFile()) {
                throw new IllegalStateException("stub server: no stations.json in " + dir);
            }
            return dir;
        }
        final List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | RuntimeException ignored) {
            // no code source to start from
        }
        for (File start : starts) {
            for (File dir = start; dir != null; dir = dir.getParentFile()) {
                final File data = new File(dir, "stubs" + File.separator + "server" + File.separator + "data");
                if (new File(data, "stations.json").isFile()) {
                    return data;
                }
            }
        }
        throw new IllegalStateException("stub server: stubs/server/data not found (set -D"
                + DATA_DIR_PROPERTY + "=<folder>)");
    }
}
