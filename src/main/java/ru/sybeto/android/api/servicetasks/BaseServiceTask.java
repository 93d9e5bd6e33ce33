package ru.sybeto.android.api.servicetasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import by.soldeto.lib.helper.Delay;
import by.soldeto.servicetask.ServiceTask;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ru.sybeto.android.R;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.helper.MD5;

/**
 * Common base of the API tasks: the server calls, the local database, and the retry pause with
 * the "server does not answer" hint that the read tasks use between attempts.
 * <p>
 * Every request goes to the base address of the string resource api_base_url (ending with a
 * slash), except the station info, whose full address comes with the station. Reads are GET,
 * writes are POST with a form body. The calls return the response whatever its HTTP status, and
 * throw IOException when the server cannot be reached.
 */
public abstract class BaseServiceTask<T> extends ServiceTask<T> {

    /**
     * Pause between two attempts of a retrying task.
     */
    private static final long DELAY = 3000;

    /**
     * The hint shows at most once in this time, however many tasks fail meanwhile.
     */
    private static final long API_FAIL_HINT_INTERVAL = 10000;

    /**
     * Appended to the signed values before hashing; the server holds the same salt.
     */
    private static final String SALT = "YOUR_SALT_HERE";

    private static final String PATH_STATIONS = "api/stations";
    private static final String PATH_REGIONS = "api/regions";
    private static final String PATH_NEWS = "api/news";
    private static final String PATH_PROGRAMS = "api/programs";
    private static final String PATH_DJS = "api/djs";
    private static final String PATH_MESSAGE = "api/message";
    private static final String PATH_REGISTER = "api/register";
    private static final String PATH_PUSH = "api/push";
    private static final String PATH_CONTACTS = "api/contacts";

    /**
     * One client for all tasks, so connections and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    private static long lastApiFailTime;

    public BaseServiceTask() {
    }

    public BaseServiceTask(Context context) {
        super(context);
    }

    public DatabaseHelper getDb() {
        return DatabaseHelper.get(getContext());
    }

    /**
     * Blocks the worker thread for the pause between two attempts.
     */
    public void delay() {
        Delay.thread(DELAY);
    }

    /**
     * Tells the user that the server does not answer, with a toast on the main thread. Calls that
     * come within API_FAIL_HINT_INTERVAL of the last shown hint show nothing.
     */
    public void sendApiFail() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final long now = System.currentTimeMillis();
        synchronized (BaseServiceTask.class) {
            if (lastApiFailTime != 0 && Math.abs(now - lastApiFailTime) < API_FAIL_HINT_INTERVAL) {
                return;
            }
            lastApiFailTime = now;
        }
        final Context applicationContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(applicationContext, R.string.api_fail_hint, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * GET api/stations, the object with the STATION array.
     */
    public Response getStations() throws IOException {
        return get(apiUrl(PATH_STATIONS).build());
    }

    /**
     * GET api/regions, the object with the REGIONS array.
     */
    public Response getRegionInfo() throws IOException {
        return get(apiUrl(PATH_REGIONS).build());
    }

    /**
     * GET of the station's own info address (the station's LINK), not relative to the base. A
     * missing or malformed address throws IOException like an unreachable server.
     */
    public Response getStationInfo(String fullUrl) throws IOException {
        final HttpUrl url = fullUrl != null ? HttpUrl.parse(fullUrl) : null;
        if (url == null) {
            throw new IOException("Bad station info url: " + fullUrl);
        }
        return get(url);
    }

    /**
     * GET api/news?page=N, pages counted from 1; the object with the NEWS array.
     */
    public Response getNews(int page) throws IOException {
        return get(apiUrl(PATH_NEWS).addQueryParameter("page", String.valueOf(page)).build());
    }

    /**
     * GET api/programs, the object with the PROGRAMS array.
     */
    public Response getPrograms() throws IOException {
        return get(apiUrl(PATH_PROGRAMS).build());
    }

    /**
     * GET api/djs, the object with the NARRATORS array.
     */
    public Response getDjs() throws IOException {
        return get(apiUrl(PATH_DJS).build());
    }

    /**
     * GET api/djs/{id}, the object with a NARRATORS array of that one DJ.
     */
    public Response getDjInfo(long id) throws IOException {
        return get(apiUrl(PATH_DJS).addPathSegment(String.valueOf(id)).build());
    }

    /**
     * POST api/message with the form fields name and message; the answer is plain text, "#" when
     * the message was refused.
     */
    public Response sendMessageToRadio(String name, String message) throws IOException {
        final RequestBody body = new FormBody.Builder()
                .add("name", name)
                .add("message", message)
                .build();
        return post(apiUrl(PATH_MESSAGE).build(), body);
    }

    /**
     * POST api/register with the form fields name, email and sign = MD5(name + email + salt); the
     * answer is plain text with the user key after the first ';'.
     */
    public Response registerUser(String name, String email) throws IOException, NoSuchAlgorithmException {
        final RequestBody body = new FormBody.Builder()
                .add("name", name)
                .add("email", email)
                .add("sign", MD5.create(name + email + SALT))
                .build();
        return post(apiUrl(PATH_REGISTER).build(), body);
    }

    /**
     * POST api/push with the form fields token and sign = MD5(token + salt).
     */
    public Response registerForPush(String token) throws IOException, NoSuchAlgorithmException {
        final RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("sign", MD5.create(token + SALT))
                .build();
        return post(apiUrl(PATH_PUSH).build(), body);
    }

    /**
     * GET api/contacts, the object with the CONTACTS array.
     */
    public Response getContacts() throws IOException {
        return get(apiUrl(PATH_CONTACTS).build());
    }

    /**
     * The base address with the given path appended. A malformed base address in the settings
     * throws IOException.
     */
    private HttpUrl.Builder apiUrl(String path) throws IOException {
        final String baseUrl = getContext().getString(R.string.api_base_url);
        final HttpUrl base = HttpUrl.parse(baseUrl);
        if (base == null) {
            throw new IOException("Bad api base url: " + baseUrl);
        }
        return base.newBuilder().addPathSegments(path);
    }

    private Response get(HttpUrl url) throws IOException {
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        return CLIENT.newCall(request).execute();
    }

    private Response post(HttpUrl url, RequestBody body) throws IOException {
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        return CLIENT.newCall(request).execute();
    }
}
