/*
 * Robolectric tests of the app's API service tasks against StubServer. Each Recorder field is
 * injected by ServiceTaskInjector in setUp and records every result, the last Bundle and the last
 * error its client side delivers. A test sends a request through a recorder's getServiceTask(),
 * then await runs the device until the count-th result has arrived, and the test checks both the
 * returned models and what DatabaseHelper stored. tearDown releases the injector, stops
 * TasksService and steps the device so that stop is run before the device and the server go down.
 */
package ru.sybeto.android.api.servicetasks;

import android.os.Bundle;

import by.soldeto.servicetask.ServiceTask;
import by.soldeto.servicetask.TasksService;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;
import by.soldeto.servicetask.injection.ServiceTaskInjector;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.db.models.ContactModel;
import ru.sybeto.android.db.models.DjModel;
import ru.sybeto.android.db.models.NewsModel;
import ru.sybeto.android.db.models.PhoneModel;
import ru.sybeto.android.db.models.RegionInfoModel;
import ru.sybeto.android.db.models.StationInfoModel;
import ru.sybeto.android.db.models.StationModel;
import ru.sybeto.android.db.models.program.Interval;
import ru.sybeto.android.db.models.program.ProgramModel;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The API tasks against the local server, driven as the app drives them: the task interfaces are
 * fields injected through ServiceTaskInjector (as in RadioService and the fragments), requests go
 * through the tasks' request builders, TasksService runs the service side and the client side
 * hands back what the database holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTasksTest {

    /**
     * Upper bound in milliseconds on every wait, for results as well as for server hits.
     */
    private static final long WAIT_MS = 20000;

    // No @ServiceTaskConfiguration: generated unique ids, so a task left over by another test can
    // never swallow a request of this one.
    private Recorder<StationsApiServiceTask, List<StationModel>> stations = new Recorder<StationsApiServiceTask, List<StationModel>>() { };
    /**
     * The empty braces make each recorder an anonymous subclass, whose generic signature keeps its
     * type arguments at run time, where reflection can read them.
     */
    private Recorder<RegionInfoApiServiceTask, List<RegionInfoModel>> regions = new Recorder<RegionInfoApiServiceTask, List<RegionInfoModel>>() { };
    private Recorder<StationInfoApiServiceTask, StationInfoModel> stationInfo = new Recorder<StationInfoApiServiceTask, StationInfoModel>() { };
    private Recorder<NewsApiServiceTask, List<NewsModel>> news = new Recorder<NewsApiServiceTask, List<NewsModel>>() { };
    private Recorder<ProgramsApiServiceTask, List<ProgramModel>> programs = new Recorder<ProgramsApiServiceTask, List<ProgramModel>>() { };
    private Recorder<DjsApiServiceTask, List<DjModel>> djs = new Recorder<DjsApiServiceTask, List<DjModel>>() { };
    private Recorder<DjApiServiceTask, DjModel> dj = new Recorder<DjApiServiceTask, DjModel>() { };
    private Recorder<ContactsApiServiceTask, List<ContactModel>> contacts = new Recorder<ContactsApiServiceTask, List<ContactModel>>() { };
    private Recorder<SendMessageApiServiceTask, DjModel> message = new Recorder<SendMessageApiServiceTask, DjModel>() { };

    /**
     * Replaced mid-test when the broken-data test restarts the server.
     */
    private StubServer server;
    private ServiceTaskInjector injector;

    @Before
    public void setUp() {
        TestDevice.setUp();
        server = StubServer.start(StubServer.DEFAULT_PORT);
        // The helper is shared per process; start from empty tables whatever ran before.
        db().clear();
        // Fills this instance's Recorder fields; the injector is kept so tearDown can release it.
        injector = ServiceTaskInjector.getInstance(TestDevice.app(), this).inject();
    }

    @After
    public void tearDown() {
        // Order: release the injection, stop the service, step so the stop is run, then take down
        // the device and the server.
        injector.release();
        TasksService.stopTasksService(TestDevice.app());
        TestDevice.step();
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void catalogueTasksStoreStationsRegionsAndStationInfo() {
        // Both requests are in flight together; each recorder is awaited on its own afterwards.
        stations.getServiceTask().request();
        regions.getServiceTask().request();

        final List<StationModel> stationList = await(stations, 1);
        // Four stations, ids 1 to 4, stored under the same names in the same order as returned.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), map(stationList, StationModel::getId));
        assertEquals(map(stationList, StationModel::getName), map(db().getAllStationModel(), StationModel::getName));
        assertEquals("Хиты", stationList.get(0).getName());
        assertEquals(server.baseUrl() + "api/stationinfo/2616", stationList.get(0).getLink());

        final List<RegionInfoModel> regionList = await(regions, 1);
        assertEquals(Arrays.asList("Москва", "Санкт-Петербург"), map(regionList, RegionInfoModel::getName));
        assertEquals(2, db().getAllRegionInfoModel().size());
        assertTrue(regionList.get(0).isStreamActive());
        assertEquals(server.baseUrl() + "stream/region_moscow_128.mp3", regionList.get(0).getUrl());

        // The station's LINK is the full info address; the play flag comes back with the result.
        stationInfo.getServiceTask().request(stationList.get(0).getLink(), true);
        // Waits for the first station-info result.
        final StationInfoModel info = await(stationInfo, 1);
        assertEquals(2616, info.getId());
        assertEquals(2, info.getStreams().size());
        assertEquals("Летний вечер", info.getCurrentSong().getSingName());
        assertEquals("Северный ветер", info.getCurrentSong().getBandName());
        // The true passed to request returns in the Bundle given to onComplete, from which
        // isPlayAfterLoad reads it.
        assertTrue(StationInfoApiServiceTask.isPlayAfterLoad(stationInfo.lastData));
        // The info is also stored, found again by its id 2616.
        assertEquals("Летний вечер", db().getStationInfoModelById(2616).getCurrentSong().getSingName());
    }

    @Test
    public void newsTaskLoadsFirstAndNextPage() {
        final NewsApiServiceTask task = news.getServiceTask();
        // The first page holds 15 items, ids 23 down to 9.
        task.requestFirstPage();
        final List<NewsModel> first = await(news, 1);
        assertEquals(15, first.size());
        assertEquals(23, first.get(0).getId());
        assertEquals("Новый утренний эфир", first.get(0).getHeader());
        assertEquals(9, first.get(14).getId());

        // The next page holds the remaining 8, ids 8 to 1, so 15 + 8 = 23 rows are stored and
        // page=2 was requested.
        task.requestNextPage();
        final List<NewsModel> second = await(news, 2);
        assertEquals(Arrays.asList(8L, 7L, 6L, 5L, 4L, 3L, 2L, 1L), map(second, NewsModel::getId));
        assertEquals(23, db().getAllNewsModel().size());
        assertTrue(server.hits().contains("/api/news?page=2"));

        // Reloading the first page replaces the stored news and reads from the top again.
        task.requestFirstPage();
        // Third result: the top item is 23 again, and only the 15 of the first page remain stored.
        assertEquals(23, await(news, 3).get(0).getId());
        assertEquals(15, db().getAllNewsModel().size());
    }

    @Test
    public void programsTaskStoresWeeklyIntervals() {
        programs.getServiceTask().request();
        final List<ProgramModel> list = await(programs, 1);
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), map(list, ProgramModel::getId));

        final ProgramModel morning = list.get(0);
        assertEquals("Подъём", morning.getName());
        // Index 1 of getTextTime() is the schedule line with days and hours.
        assertEquals("Пн–Пт 9:00–10:00", morning.getTextTime()[1]);
        // text joins each interval as from-till; a day without intervals gives an empty string.
        assertEquals("9:00-10:00", text(morning.getIntervals().getMonday()));
        assertEquals("9:00-10:00", text(morning.getIntervals().getFriday()));
        assertEquals("", text(morning.getIntervals().getSaturday()));

        final ProgramModel chart = list.get(1);
        assertEquals("18:00-20:00", text(chart.getIntervals().getSaturday()));
        assertEquals("12:00-14:00", text(chart.getIntervals().getSunday()));
        assertEquals("", text(chart.getIntervals().getMonday()));
    }

    @Test
    public void djsTaskStoresAllDjsAndDjTaskOne() {
        djs.getServiceTask().request();
        final List<DjModel> list = await(djs, 1);
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), map(list, DjModel::getId));
        // Only the first DJ is active.
        assertEquals(Arrays.asList(true, false, false, false), map(list, DjModel::isActive));
        assertEquals("Соколова", list.get(0).getSurname());

        // The single-DJ request goes to /api/djs/2 and leaves four stored rows, so it adds no
        // fifth.
        dj.getServiceTask().request(2);
        final DjModel one = await(dj, 1);
        assertEquals(2, one.getId());
        assertEquals("Игорь", one.getName());
        assertEquals("Белов", one.getSurname());
        assertEquals(server.baseUrl() + "dj/2", one.getLink());
        assertTrue(server.hits().contains("/api/djs/2"));
        assertEquals(4, db().getAllDjModel().size());
    }

    @Test
    public void contactsTaskStoresCitiesWithPhones() {
        contacts.getServiceTask().request();
        final List<ContactModel> list = await(contacts, 1);
        assertEquals(Arrays.asList("Москва", "Санкт-Петербург"), map(list, ContactModel::getCity));
        assertEquals("ул. Тверская, д. 7, офис 12", list.get(0).getAddress());
        // Phones keep the server's order.
        assertEquals(Arrays.asList("+7 495 000-00-01", "+7 495 000-00-02", "+7 495 000-00-03"),
                map(list.get(0).getPhones(), PhoneModel::getPhone));
        assertEquals("Студия", list.get(1).getPhones().get(1).getName());
        assertEquals(2, db().getAllContactModel().size());
    }

    @Test
    public void readTaskRetriesWhileServerIsDown() {
        // While the server is down a request reaches it, but no result is delivered and nothing is
        // stored.
        server.setDown(true);
        stations.getServiceTask().request();
        assertTrue(TestDevice.runUntil(() -> server.hits().contains("/api/stations"), WAIT_MS));
        assertTrue(stations.results.isEmpty());
        assertTrue(db().getAllStationModel().isEmpty());

        server.setDown(false);
        assertEquals(4, await(stations, 1).size());
        // At least two hits on the path prove the task retried once the server was back.
        assertTrue(server.hits().stream().filter("/api/stations"::equals).count() >= 2);
        assertEquals(4, db().getAllStationModel().size());
    }

    @Test
    public void catalogueTasksKeepTheStoredListsWhenOneEntryIsBroken() throws IOException {
        stations.getServiceTask().request();
        regions.getServiceTask().request();
        programs.getServiceTask().request();
        await(stations, 1);
        await(regions, 1);
        await(programs, 1);

        // The same answers, each list led by an entry that is no object.
        final File data = Files.createTempDirectory("broken").toFile();
        // The path is relative to the working directory of the test run.
        for (File file : new File("stubs/server/data").listFiles()) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (String key : Arrays.asList("STATION", "REGIONS", "PROGRAMS")) {
                text = text.replace("\"" + key + "\":[", "\"" + key + "\":[\"broken\",");
            }
            Files.write(new File(data, file.getName()).toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
        server.stop();
        // The data directory is read when the server starts; the property is cleared in finally so
        // later tests start with the default data.
        System.setProperty(StubServer.DATA_DIR_PROPERTY, data.getPath());
        try {
            server = StubServer.start(StubServer.DEFAULT_PORT);
        } finally {
            System.clearProperty(StubServer.DATA_DIR_PROPERTY);
        }

        stations.getServiceTask().request();
        regions.getServiceTask().request();
        programs.getServiceTask().request();
        // A second hit of each means the first broken answer has been read and given up.
        assertTrue(TestDevice.runUntil(() -> Arrays.asList("/api/stations", "/api/regions", "/api/programs").stream()
                .allMatch(path -> server.hits().stream().filter(path::equals).count() >= 2), WAIT_MS));
        // The counts from the first good load remain: a broken answer leaves the stored lists as
        // they were.
        assertEquals(4, db().getAllStationModel().size());
        assertEquals(2, db().getAllRegionInfoModel().size());
        assertEquals(4, db().getAllProgramModel().size());
    }

    @Test
    public void sendMessageTaskCompletesOrReportsRefusal() {
        message.getServiceTask().request("Анна", "Привет, радио!");
        // Success completes with a null result and no error; the server recorded name and text as
        // one message.
        assertNull(await(message, 1));
        assertNull(message.error);
        assertEquals(1, server.messages().size());
        assertEquals("Анна", server.messages().get(0)[0]);
        assertEquals("Привет, радио!", server.messages().get(0)[1]);

        // The server answers "#" for an empty message: the task ends in an error, not a completion.
        message.getServiceTask().request("Анна", "");
        // The refused request only sets the error: results stay at one and the server still holds
        // one message.
        assertTrue(TestDevice.runUntil(() -> message.error != null, WAIT_MS));
        assertEquals(TestDevice.app().getString(R.string.err_unknown), message.error);
        assertEquals(1, message.results.size());
        assertEquals(1, server.messages().size());
    }

    private static DatabaseHelper db() {
        return DatabaseHelper.get(TestDevice.app());
    }

    /** Runs the device until the task's client side has delivered its count-th result. */
    private static <R> R await(Recorder<?, R> recorder, int count) {
        // The message names the count that never arrived.
        assertTrue("no result " + count, TestDevice.runUntil(() -> recorder.results.size() >= count, WAIT_MS));
        // count is 1-based: count 1 is the first delivered result.
        return recorder.results.get(count - 1);
    }

    private static <T, V> List<V> map(List<T> list, Function<T, V> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    /**
     * Hours and minutes are joined as the getters return them, e.g. 9:00 till 10:00 gives
     * "9:00-10:00"; several intervals are comma-separated.
     */
    private static String text(List<Interval> intervals) {
        final List<String> parts = new ArrayList<>();
        for (Interval interval : intervals) {
            parts.add(interval.getFrom().getHour() + ":" + interval.getFrom().getMinute()
                    + "-" + interval.getTill().getHour() + ":" + interval.getTill().getMinute());
        }
        return String.join(",", parts);
    }

    /** A task interface as the app's screens declare one; it keeps what the client side hands back. */
    private static class Recorder<S extends ServiceTask, R> extends InjectableServiceTaskInterface<S, R> {
        /**
         * Every result in delivery order; await reads them by position.
         */
        final List<R> results = new ArrayList<>();
        /**
         * Only the Bundle of the latest completion is kept.
         */
        Bundle lastData;
        /**
         * Only the latest error text is kept, and nothing clears it.
         */
        String error;

        @Override
        public void onComplete(Bundle data, R result) {
            // Both are stored together, so lastData belongs to the last entry in results.
            lastData = data;
            results.add(result);
        }

        @Override
        public void onError(Bundle data, String text) {
            error = text;
        }
    }
}
