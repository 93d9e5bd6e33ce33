/*
 * Maps eight model classes onto tables of one SQLite database file through ORMLite and gives each
 * model the same operations: lookup by ID, full and paged list queries, raw Android cursors over
 * those same queries, create-or-update, update, delete and a table wipe, plus a delete by ID for
 * news. Each DAO is fetched lazily from the base helper and cached in a field until close() clears
 * it, so every operation for one model goes through one DAO. Tables are created in onCreate, and
 * any upgrade rebuilds all of them empty in onUpgrade. Outside those two callbacks, failures are
 * printed and turned into null or false, so callers must check return values rather than catch
 * exceptions.
 */
package ru.sybeto.android.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

import ru.sybeto.android.db.models.ContactModel;
import ru.sybeto.android.db.models.DjModel;
import ru.sybeto.android.db.models.NewsModel;
import ru.sybeto.android.db.models.RegionInfoModel;
import ru.sybeto.android.db.models.StationInfoModel;
import ru.sybeto.android.db.models.StationModel;
import ru.sybeto.android.db.models.persister.IntervalsPersister;
import ru.sybeto.android.db.models.persister.ListPhoneModelPersister;
import ru.sybeto.android.db.models.persister.ListStreamModelPersister;
import ru.sybeto.android.db.models.persister.SongModelPersister;
import ru.sybeto.android.db.models.program.ProgramModel;
import ru.sybeto.android.db.models.program.ProgramRemindModel;

/**
 * Each instance keeps its own DAO cache, so code that wants to share cached DAOs should go through
 * get() rather than constructing helpers directly.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * The platform helper stores this number in the database file; raising it makes the next open
	 * call onUpgrade, which empties every table. Example: a file stored at 3 opened with 4 runs
	 * onUpgrade with 3 and 4.
	 */
	private static final int DATABASE_VERSION = 4;
	/**
	 * The platform helper creates or opens a file with this name in the app's private databases
	 * directory.
	 */
	private static final String DATABASE_NAME = "sybeto.db";

	/**
	 * Null until the matching get...Dao method first runs, and set back to null by close(); the
	 * seven fields below follow the same rule.
	 */
	private Dao<NewsModel, Long> newsModelDao = null;
	private Dao<DjModel, Long> djModelDao = null;
	private Dao<ProgramModel, Long> programModelDao = null;
	private Dao<ContactModel, Long> contactModelDao = null;
	private Dao<StationModel, Long> stationModelDao = null;
	private Dao<StationInfoModel, Long> stationInfoModelDao = null;
	private Dao<RegionInfoModel, Long> regionInfoModelDao = null;
	private Dao<ProgramRemindModel, Long> programRemindModelDao = null;

	public DatabaseHelper(Context context) {
		// Passing null as the cursor factory makes the platform use its default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static DatabaseHelper get(Context context) {
		// OpenHelperManager hands back a shared, usage-counted helper instead of a new one, so
		// callers share its cached DAOs; each call should be balanced by
		// OpenHelperManager.releaseHelper when the caller is done.
		return OpenHelperManager.getHelper(context, DatabaseHelper.class);
	}

	@Override
	public void close() {
		// The connection is closed by the superclass first, and then every cached DAO is
		// forgotten, so a later get...Dao call fetches again through getDao instead of returning
		// one obtained before the close.
		super.close();
		programModelDao = null;
		contactModelDao = null;
		newsModelDao = null;
		djModelDao = null;
		stationModelDao = null;
		stationInfoModelDao = null;
		regionInfoModelDao = null;
		programRemindModelDao = null;
	}

	public void clear() {
		// Every clearAll goes through dropTable, which returns false instead of throwing, so a
		// failure on one table does not stop the others; the eight results are discarded, so the
		// caller learns nothing about partial failure.
		clearAllProgramModel();
		clearAllContactModel();
		clearAllNewsModel();
		clearAllDjModel();
		clearAllStationModel();
		clearAllStationInfoModel();
		clearAllRegionInfoModel();
		clearAllProgramRemindModel();
	}

	/**
	 * Drops the table and recreates it empty.
	 */
	public boolean dropTable(Class modelClass) {

		// Only the catch turns this to false, so true means both the drop and the create ran
		// without an SQLException.
		boolean result = true;
		try {
			// The true flag tells ORMLite to ignore errors from the drop, so a table that does not
			// exist yet still reaches the create step.
			TableUtils.dropTable(connectionSource, modelClass, true);
			// The table is rebuilt from the model's current mapping; if this create throws after
			// the drop succeeded, the table is left absent and false is returned.
			TableUtils.createTable(connectionSource, modelClass);
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
			result = false;
		}

		return result;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// The platform calls this when the database file has no tables yet; the tables are created
		// in the same order onUpgrade recreates them.
		try {
			TableUtils.createTable(connectionSource, NewsModel.class);
			TableUtils.createTable(connectionSource, DjModel.class);
			TableUtils.createTable(connectionSource, ProgramModel.class);
			TableUtils.createTable(connectionSource, ContactModel.class);
			TableUtils.createTable(connectionSource, StationModel.class);
			TableUtils.createTable(connectionSource, StationInfoModel.class);
			TableUtils.createTable(connectionSource, RegionInfoModel.class);
			TableUtils.createTable(connectionSource, ProgramRemindModel.class);

			// The custom persisters for field types that ORMLite cannot store on its own are
			// registered here, after all eight tables have been created.
			DataPersisterManager.registerDataPersisters(IntervalsPersister.getSingleton());
			DataPersisterManager.registerDataPersisters(SongModelPersister.getSingleton());
			DataPersisterManager.registerDataPersisters(ListPhoneModelPersister.getSingleton());
			DataPersisterManager.registerDataPersisters(ListStreamModelPersister.getSingleton());
		} catch (SQLException e) {
			// The override cannot declare SQLException, so it is wrapped; an uncaught
			// RuntimeException here makes opening the database fail.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int firstVersion, int secondVersion) {
		// Both version numbers are ignored: any upgrade drops all eight tables, skipping ones that
		// do not exist, and then recreates them, so every stored row is lost. Example: going from
		// 3 to 4 empties the news, stations and reminders tables alike.
		try {
			TableUtils.dropTable(connectionSource, NewsModel.class, true);
			TableUtils.dropTable(connectionSource, DjModel.class, true);
			TableUtils.dropTable(connectionSource, ProgramModel.class, true);
			TableUtils.dropTable(connectionSource, ContactModel.class, true);
			TableUtils.dropTable(connectionSource, StationModel.class, true);
			TableUtils.dropTable(connectionSource, StationInfoModel.class, true);
			TableUtils.dropTable(connectionSource, RegionInfoModel.class, true);
			TableUtils.dropTable(connectionSource, ProgramRemindModel.class, true);
			TableUtils.createTable(connectionSource, NewsModel.class);
			TableUtils.createTable(connectionSource, DjModel.class);
			TableUtils.createTable(connectionSource, ProgramModel.class);
			TableUtils.createTable(connectionSource, ContactModel.class);
			TableUtils.createTable(connectionSource, StationModel.class);
			TableUtils.createTable(connectionSource, StationInfoModel.class);
			TableUtils.createTable(connectionSource, RegionInfoModel.class);
			TableUtils.createTable(connectionSource, ProgramRemindModel.class);
		} catch (SQLException e) {
			// A failure partway through leaves the tables dropped so far without their recreation,
			// and opening the database fails.
			throw new RuntimeException(e);
		} 
	}

	/**
	 * Unlike the wrappers below, this getter lets SQLException escape; the DAO is fetched from the
	 * base helper once and reused until close().
	 */
	public Dao<RegionInfoModel, Long> getRegionInfoModelDao() throws SQLException {
		if (regionInfoModelDao == null) {
			regionInfoModelDao = getDao(RegionInfoModel.class);
		}
		return regionInfoModelDao;
	}

	public RegionInfoModel getRegionInfoModelById(long regionInfoId) {
		RegionInfoModel regionInfoModel = null;
		try {
			// The filter uses the column literally named ID in the model's mapping; queryForFirst
			// gives null when no row matches, so null means either not found or a failed query
			// whose trace was only printed.
			regionInfoModel = getRegionInfoModelDao().queryBuilder().where().eq("ID", regionInfoId).queryForFirst();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return regionInfoModel;
	}

	public List<RegionInfoModel> getAllRegionInfoModel() {
		List<RegionInfoModel> regionInfoModels = null;
		try {
			// The catch here takes any Exception, not only SQLException; an empty table gives an
			// empty list, while a failure gives null.
			regionInfoModels = getRegionInfoModelDao().queryForAll();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return regionInfoModels;
	}

	public Cursor getAllRegionInfoModelCursor() {
		Cursor cursor = null;
		try {
			Dao<RegionInfoModel, Long> dao = getRegionInfoModelDao();
			QueryBuilder<RegionInfoModel, Long> qb = dao.queryBuilder();
			// A SELECT over all rows is prepared and run through an iterator only to reach the
			// underlying Android results.
			CloseableIterator<RegionInfoModel> iterator = dao.iterator(qb.prepare());
			// The cast relies on the Android connection source that OrmLiteSqliteOpenHelper
			// supplies; with any other results type it would throw ClassCastException, which this
			// catch does not handle.
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// The raw cursor is handed out while the iterator stays open; the caller owns the
			// cursor and must close it. A null return means the query failed.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public List<RegionInfoModel> getRegionInfoModelWithLimit(long limit) {
		List<RegionInfoModel> regionInfoModels = null;
		try {
			// No ordering is set, so which rows fall inside the limit follows SQLite's own row
			// order. Example: a limit of 5 on a 12-row table returns 5 rows, and a limit of 20
			// returns all 12.
			regionInfoModels = getRegionInfoModelDao().queryBuilder().limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return regionInfoModels;
	}

	public List<RegionInfoModel> getRegionInfoModelWithOffsetAndLimit(long offset, long limit) {
		List<RegionInfoModel> regionInfoModels = null;
		try {
			// The first offset rows are skipped and up to limit rows are taken. Example: offset 10
			// and limit 10 on a 25-row table give rows 11 to 20, and offset 20 gives only the last
			// 5.
			regionInfoModels = getRegionInfoModelDao().queryBuilder().offset(offset).limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return regionInfoModels;
	}

	public Cursor getRegionInfoModelWithLimitCursor(long limit) {
		Cursor cursor = null;
		try {
			Dao<RegionInfoModel, Long> dao = getRegionInfoModelDao();
			QueryBuilder<RegionInfoModel, Long> qb = dao.queryBuilder();
			// The limit must be set on the builder before prepare(), which turns the builder's
			// current state into the statement.
			qb.limit(limit);
			CloseableIterator<RegionInfoModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public Cursor getRegionInfoModelWithOffsetAndLimitCursor(long offset, long limit) {
		Cursor cursor = null;
		try {
			Dao<RegionInfoModel, Long> dao = getRegionInfoModelDao();
			QueryBuilder<RegionInfoModel, Long> queryBuilder = dao.queryBuilder();
			// Offset and limit are both stored on the builder and rendered together when prepare()
			// runs, so their order in the chain does not matter.
			queryBuilder.offset(offset).limit(limit);
			CloseableIterator<RegionInfoModel> iterator = dao.iterator(queryBuilder.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public boolean createOrUpdateRegionInfoModel(RegionInfoModel registerModel) {
		boolean result = false;
		try {
			// createOrUpdate looks at the model's id: a null id, or one with no stored row,
			// inserts a row; otherwise every column of the stored row is overwritten from the
			// model.
			getRegionInfoModelDao().createOrUpdate(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean updateRegionInfoModel(RegionInfoModel registerModel) {
		boolean result = false;
		try {
			// The count of updated rows is discarded, so true only means nothing threw; a model
			// whose id has no stored row still gives true.
			getRegionInfoModelDao().update(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean deleteRegionInfoModel(RegionInfoModel registerModel) {
		boolean result = false;
		try {
			// The row is matched by the model's id; deleting a row that is already gone still
			// returns true because the affected count is ignored.
			getRegionInfoModelDao().delete(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean clearAllRegionInfoModel() {
		// The table is cleared by dropping and recreating it through dropTable rather than by a
		// DELETE, so it comes back matching the model's current mapping.
		return dropTable(RegionInfoModel.class);
	}

	public Dao<StationInfoModel, Long> getStationInfoModelDao() throws SQLException {
		if (stationInfoModelDao == null) {
			// Fetched once, then served from the field until close() sets it back to null.
			stationInfoModelDao = getDao(StationInfoModel.class);
		}
		return stationInfoModelDao;
	}

	public StationInfoModel getStationInfoModelById(long stationInfoId) {
		StationInfoModel stationInfoModel = null;
		try {
			// Example: a stationInfoId of 7 with no row whose ID column holds 7 returns null, the
			// same value returned after a printed failure.
			stationInfoModel = getStationInfoModelDao().queryBuilder().where().eq("ID", stationInfoId).queryForFirst();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return stationInfoModel;
	}

	public List<StationInfoModel> getAllStationInfoModel() {
		List<StationInfoModel> stationInfoModels = null;
		try {
			// Any Exception is caught here; a null result signals failure, never an empty table.
			stationInfoModels = getStationInfoModelDao().queryForAll();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return stationInfoModels;
	}

	public Cursor getAllStationInfoModelCursor() {
		Cursor cursor = null;
		try {
			Dao<StationInfoModel, Long> dao = getStationInfoModelDao();
			QueryBuilder<StationInfoModel, Long> qb = dao.queryBuilder();
			CloseableIterator<StationInfoModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Ownership of the cursor passes to the caller, who must close it; null signals a
			// failed query.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public List<StationInfoModel> getStationInfoModelWithLimit(long limit) {
		List<StationInfoModel> stationInfoModels = null;
		try {
			// Without an ordering, repeated calls on an unchanged table are not guaranteed to
			// return the same rows in the same order.
			stationInfoModels = getStationInfoModelDao().queryBuilder().limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return stationInfoModels;
	}

	public List<StationInfoModel> getStationInfoModelWithOffsetAndLimit(long offset, long limit) {
		List<StationInfoModel> stationInfoModels = null;
		try {
			// Used for paging: page n of size s is offset n times s with limit s, so page 2 of
			// size 10 starts at offset 20.
			stationInfoModels = getStationInfoModelDao().queryBuilder().offset(offset).limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return stationInfoModels;
	}

	public Cursor getStationInfoModelWithLimitCursor(long limit) {
		Cursor cursor = null;
		try {
			Dao<StationInfoModel, Long> dao = getStationInfoModelDao();
			QueryBuilder<StationInfoModel, Long> qb = dao.queryBuilder();
			qb.limit(limit);
			CloseableIterator<StationInfoModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Same cursor handoff as the unpaged variant, with the limit already applied in the
			// prepared statement.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public Cursor getStationInfoModelWithOffsetAndLimitCursor(long offset, long limit) {
		Cursor cursor = null;
		try {
			Dao<StationInfoModel, Long> dao = getStationInfoModelDao();
			QueryBuilder<StationInfoModel, Long> queryBuilder = dao.queryBuilder();
			queryBuilder.offset(offset).limit(limit);
			CloseableIterator<StationInfoModel> iterator = dao.iterator(queryBuilder.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// A page past the end yields an empty cursor rather than null; null only comes from an
			// SQLException.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public boolean createOrUpdateStationInfoModel(StationInfoModel registerModel) {
		boolean result = false;
		try {
			// False means ORMLite threw; the printed trace is the only record of why.
			getStationInfoModelDao().createOrUpdate(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean updateStationInfoModel(StationInfoModel registerModel) {
		boolean result = false;
		try {
			// The object must carry the id of an existing row; the outcome does not show whether
			// any row changed.
			getStationInfoModelDao().update(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean deleteStationInfoModel(StationInfoModel registerModel) {
		boolean result = false;
		try {
			// As with update, true does not prove that a row existed to delete.
			getStationInfoModelDao().delete(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean clearAllStationInfoModel() {
		// Goes through dropTable, so a failed recreate leaves this table missing and returns
		// false.
		return dropTable(StationInfoModel.class);
	}

	public Dao<StationModel, Long> getStationModelDao() throws SQLException {
		if (stationModelDao == null) {
			// Cached per helper instance; close() resets it so the next call fetches again.
			stationModelDao = getDao(StationModel.class);
		}
		return stationModelDao;
	}

	public StationModel getStationModelById(Long stationId) {
		StationModel stationModel = null;
		try {
			// The id arrives boxed as Long here, unlike the long taken by the region and station
			// info lookups, and is passed to eq as an object.
			stationModel = getStationModelDao().queryBuilder().where().eq("ID", stationId).queryForFirst();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return stationModel;
	}

	public List<StationModel> getAllStationModel() {
		List<StationModel> stationModels = null;
		try {
			// The broader Exception catch also turns unchecked failures into a null list.
			stationModels = getStationModelDao().queryForAll();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return stationModels;
	}

	public Cursor getAllStationModelCursor() {
		Cursor cursor = null;
		try {
			Dao<StationModel, Long> dao = getStationModelDao();
			QueryBuilder<StationModel, Long> qb = dao.queryBuilder();
			CloseableIterator<StationModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// The returned cursor holds database resources until the caller closes it.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public List<StationModel> getStationModelWithLimit(long limit) {
		List<StationModel> stationModels = null;
		try {
			// The limit caps the row count; a table with fewer rows returns them all.
			stationModels = getStationModelDao().queryBuilder().limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return stationModels;
	}

	public List<StationModel> getStationModelWithOffsetAndLimit(long offset, long limit) {
		List<StationModel> stationModels = null;
		try {
			// Example: offset 3 and limit 2 on a 4-row table return only the fourth row.
			stationModels = getStationModelDao().queryBuilder().offset(offset).limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return stationModels;
	}

	public Cursor getStationModelWithLimitCursor(long limit) {
		Cursor cursor = null;
		try {
			Dao<StationModel, Long> dao = getStationModelDao();
			QueryBuilder<StationModel, Long> qb = dao.queryBuilder();
			qb.limit(limit);
			CloseableIterator<StationModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Because the cursor is returned before anything is read, the query's rows are
			// produced as the caller moves through the cursor.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public Cursor getStationModelWithOffsetAndLimitCursor(long offset, long limit) {
		Cursor cursor = null;
		try {
			Dao<StationModel, Long> dao = getStationModelDao();
			QueryBuilder<StationModel, Long> queryBuilder = dao.queryBuilder();
			queryBuilder.offset(offset).limit(limit);
			CloseableIterator<StationModel> iterator = dao.iterator(queryBuilder.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Offset and limit are applied before prepare(), so the cursor only ever sees the
			// requested page.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public boolean createOrUpdateStationModel(StationModel registerModel) {
		boolean result = false;
		try {
			// A station with a null id is always inserted; one whose id is already stored replaces
			// that row's columns.
			getStationModelDao().createOrUpdate(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean updateStationModel(StationModel registerModel) {
		boolean result = false;
		try {
			// Returns true when nothing threw, even if no row carried the model's id.
			getStationModelDao().update(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean deleteStationModel(StationModel registerModel) {
		boolean result = false;
		try {
			// Deletes by the model's id; an id with no row still produces true.
			getStationModelDao().delete(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean clearAllStationModel() {
		// Dropping and recreating empties the table; the result is false if either statement
		// throws.
		return dropTable(StationModel.class);
	}

	public Dao<DjModel, Long> getDjModelDao() throws SQLException {
		if (djModelDao == null) {
			// Lazily created and cached like the other DAOs; callers that need the raw DAO must
			// handle SQLException themselves.
			djModelDao = getDao(DjModel.class);
		}
		return djModelDao;
	}

	public DjModel getDjModelById(Long djModelId) {
		DjModel djModel = null;
		try {
			// A missing row and a failed query both come back as null, so the two cannot be told
			// apart here.
			djModel = getDjModelDao().queryBuilder().where().eq("ID", djModelId).queryForFirst();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return djModel;
	}

	public List<DjModel> getAllDjModel() {
		List<DjModel> djModels = null;
		try {
			// Returns the whole table in one list, so memory use grows with the row count.
			djModels = getDjModelDao().queryForAll();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return djModels;
	}

	public Cursor getAllDjModelCursor() {
		Cursor cursor = null;
		try {
			Dao<DjModel, Long> dao = getDjModelDao();
			QueryBuilder<DjModel, Long> qb = dao.queryBuilder();
			CloseableIterator<DjModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Unlike the list variant, rows are not all loaded up front; the caller closes the
			// cursor when done.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public List<DjModel> getDjModelWithLimit(long limit) {
		List<DjModel> djModels = null;
		try {
			// Example: a limit of 0 asks SQLite for no rows, giving an empty list.
			djModels = getDjModelDao().queryBuilder().limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return djModels;
	}

	public List<DjModel> getDjModelWithOffsetAndLimit(long offset, long limit) {
		List<DjModel> djModels = null;
		try {
			// Example: offset 5 and limit 5 on a 7-row table return the last two rows.
			djModels = getDjModelDao().queryBuilder().offset(offset).limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return djModels;
	}

	public Cursor getDjModelWithLimitCursor(long limit) {
		Cursor cursor = null;
		try {
			Dao<DjModel, Long> dao = getDjModelDao();
			QueryBuilder<DjModel, Long> qb = dao.queryBuilder();
			qb.limit(limit);
			CloseableIterator<DjModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// The limit is fixed into the statement at prepare(); the cursor cannot grow past it
			// later.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public Cursor getDjModelWithOffsetAndLimitCursor(long offset, long limit) {
		Cursor cursor = null;
		try {
			Dao<DjModel, Long> dao = getDjModelDao();
			QueryBuilder<DjModel, Long> queryBuilder = dao.queryBuilder();
			queryBuilder.offset(offset).limit(limit);
			CloseableIterator<DjModel> iterator = dao.iterator(queryBuilder.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Pages for a list screen can be read straight from this cursor; the caller must close
			// each one.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public boolean createOrUpdateDjModel(DjModel registerModel) {
		boolean result = false;
		try {
			// Inserts when the id is null or unknown, otherwise rewrites the stored row from the
			// model.
			getDjModelDao().createOrUpdate(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean updateDjModel(DjModel registerModel) {
		boolean result = false;
		try {
			// Success here only means ORMLite raised no error.
			getDjModelDao().update(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean deleteDjModel(DjModel registerModel) {
		boolean result = false;
		try {
			// True even when the matching row had already been removed.
			getDjModelDao().delete(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean clearAllDjModel() {
		// Recreated empty through dropTable; no rows survive even when the recreate fails.
		return dropTable(DjModel.class);
	}

	public Dao<NewsModel, Long> getNewsModelDao() throws SQLException {
		if (newsModelDao == null) {
			// Both deleteNewsModelById calls below reach this cached DAO, so they share one
			// instance.
			newsModelDao = getDao(NewsModel.class);
		}
		return newsModelDao;
	}

	public NewsModel getNewsModelById(Long newsModelId) {
		NewsModel newsModel = null;
		try {
			// Filters on the ID column; queryForFirst stops at the first match and returns null
			// for none.
			newsModel = getNewsModelDao().queryBuilder().where().eq("ID", newsModelId).queryForFirst();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return newsModel;
	}

	public List<NewsModel> getAllNewsModel() {
		List<NewsModel> newsModels = null;
		try {
			// Failure yields null; callers iterating the result must guard against it.
			newsModels = getNewsModelDao().queryForAll();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return newsModels;
	}

	public Cursor getAllNewsModelCursor() {
		Cursor cursor = null;
		try {
			Dao<NewsModel, Long> dao = getNewsModelDao();
			QueryBuilder<NewsModel, Long> qb = dao.queryBuilder();
			CloseableIterator<NewsModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// The caller must close this cursor; the iterator it came from is left open here.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public List<NewsModel> getNewsModelWithLimit(long limit) {
		List<NewsModel> newsModels = null;
		try {
			// Example: a limit of 3 on a 10-row table returns 3 news rows in SQLite's order.
			newsModels = getNewsModelDao().queryBuilder().limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return newsModels;
	}

	public List<NewsModel> getNewsModelWithOffsetAndLimit(long offset, long limit) {
		List<NewsModel> newsModels = null;
		try {
			// Example: offset 0 with limit 10 gives the first page; offset 10 gives the second.
			newsModels = getNewsModelDao().queryBuilder().offset(offset).limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return newsModels;
	}

	public Cursor getNewsModelWithLimitCursor(long limit) {
		Cursor cursor = null;
		try {
			Dao<NewsModel, Long> dao = getNewsModelDao();
			QueryBuilder<NewsModel, Long> qb = dao.queryBuilder();
			qb.limit(limit);
			CloseableIterator<NewsModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// A null return means the DAO fetch or the query threw.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public Cursor getNewsModelWithOffsetAndLimitCursor(long offset, long limit) {
		Cursor cursor = null;
		try {
			Dao<NewsModel, Long> dao = getNewsModelDao();
			QueryBuilder<NewsModel, Long> queryBuilder = dao.queryBuilder();
			queryBuilder.offset(offset).limit(limit);
			CloseableIterator<NewsModel> iterator = dao.iterator(queryBuilder.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Paged cursor: only rows in the offset and limit window are reachable through it.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public boolean createOrUpdateNewsModel(NewsModel registerModel) {
		boolean result = false;
		try {
			// A null id inserts a row; an id already stored overwrites that row's columns.
			getNewsModelDao().createOrUpdate(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean updateNewsModel(NewsModel registerModel) {
		boolean result = false;
		try {
			// The number of rows changed is not checked, so an unknown id still returns true.
			getNewsModelDao().update(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean deleteNewsModel(NewsModel registerModel) {
		boolean result = false;
		try {
			// Matches on the model's id; true also when no row was there.
			getNewsModelDao().delete(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	/**
	 * Deletes by ID value alone, without needing a loaded NewsModel object.
	 */
	public boolean deleteNewsModelById(long id) {
		boolean result = false;
		try {
			// A DeleteBuilder is needed because the condition targets the ID column directly
			// rather than a whole model.
			DeleteBuilder<NewsModel, Long> deleteBuilder = getNewsModelDao().deleteBuilder();
			// The where clause is attached before prepare(); without it the prepared statement
			// would carry no condition on ID.
			deleteBuilder.where().eq("ID", id);

			// The second getNewsModelDao call returns the DAO cached by the first, so the builder
			// and the delete run on the same DAO.
			getNewsModelDao().delete(deleteBuilder.prepare());
			// The number of deleted rows is ignored; an id with no row still sets true.
			result = true;

		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean clearAllNewsModel() {
		// Drops and recreates the news table, leaving it empty.
		return dropTable(NewsModel.class);
	}

	public Dao<ProgramRemindModel, Long> getProgramRemindModelDao() throws SQLException {
		if (programRemindModelDao == null) {
			// Cached on first use and cleared by close(), like every DAO field here.
			programRemindModelDao = getDao(ProgramRemindModel.class);
		}
		return programRemindModelDao;
	}

	public ProgramRemindModel getProgramRemindModelById(long notificationId) {
		ProgramRemindModel notificationModel = null;
		try {
			// Example: an id of 42 with no stored reminder returns null rather than throwing.
			notificationModel = getProgramRemindModelDao().queryBuilder().where().eq("ID", notificationId).queryForFirst();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return notificationModel;
	}

	public List<ProgramRemindModel> getAllProgramRemindModel() {
		List<ProgramRemindModel> notificationModels = null;
		try {
			// Null only after an exception, which is caught in its broad Exception form.
			notificationModels = getProgramRemindModelDao().queryForAll();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return notificationModels;
	}

	public Cursor getAllProgramRemindModelCursor() {
		Cursor cursor = null;
		try {
			Dao<ProgramRemindModel, Long> dao = getProgramRemindModelDao();
			QueryBuilder<ProgramRemindModel, Long> qb = dao.queryBuilder();
			CloseableIterator<ProgramRemindModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// The cursor is the caller's to close; null means the query failed.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public List<ProgramRemindModel> getProgramRemindModelWithLimit(long limit) {
		List<ProgramRemindModel> notificationModels = null;
		try {
			// No ordering is set, so the rows returned within the limit follow SQLite's row order.
			notificationModels = getProgramRemindModelDao().queryBuilder().limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return notificationModels;
	}

	public List<ProgramRemindModel> getProgramRemindModelWithOffsetAndLimit(long offset, long limit) {
		List<ProgramRemindModel> notificationModels = null;
		try {
			// Example: offset 4 and limit 4 on a 6-row table return rows 5 and 6.
			notificationModels = getProgramRemindModelDao().queryBuilder().offset(offset).limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return notificationModels;
	}

	public Cursor getProgramRemindModelWithLimitCursor(long limit) {
		Cursor cursor = null;
		try {
			Dao<ProgramRemindModel, Long> dao = getProgramRemindModelDao();
			QueryBuilder<ProgramRemindModel, Long> qb = dao.queryBuilder();
			qb.limit(limit);
			CloseableIterator<ProgramRemindModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// The limit is part of the prepared statement, so the cursor never holds more rows
			// than it allows.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public Cursor getProgramRemindModelWithOffsetAndLimitCursor(long offset, long limit) {
		Cursor cursor = null;
		try {
			Dao<ProgramRemindModel, Long> dao = getProgramRemindModelDao();
			QueryBuilder<ProgramRemindModel, Long> queryBuilder = dao.queryBuilder();
			queryBuilder.offset(offset).limit(limit);
			CloseableIterator<ProgramRemindModel> iterator = dao.iterator(queryBuilder.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Returns a paged cursor; a page beyond the end is empty, not null.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public boolean createOrUpdateProgramRemindModel(ProgramRemindModel registerModel) {
		boolean result = false;
		try {
			// Inserts or overwrites depending on whether the id is null or already stored.
			getProgramRemindModelDao().createOrUpdate(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean updateProgramRemindModel(ProgramRemindModel registerModel) {
		boolean result = false;
		try {
			// True signals only the absence of an exception, not that a stored row changed.
			getProgramRemindModelDao().update(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean deleteProgramRemindModel(ProgramRemindModel registerModel) {
		boolean result = false;
		try {
			// A reminder with no stored row still deletes successfully from the caller's point of
			// view.
			getProgramRemindModelDao().delete(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean clearAllProgramRemindModel() {
		// Empties the reminders table through drop and recreate.
		return dropTable(ProgramRemindModel.class);
	}

	public Dao<ProgramModel, Long> getProgramModelDao() throws SQLException {
		if (programModelDao == null) {
			// Fetched from the base helper once and kept until close().
			programModelDao = getDao(ProgramModel.class);
		}
		return programModelDao;
	}

	public ProgramModel getProgramModelById(Long programId) {
		ProgramModel programModel = null;
		try {
			// The boxed Long id is compared against the ID column; null comes back both for no
			// match and for a printed failure.
			programModel = getProgramModelDao().queryBuilder().where().eq("ID", programId).queryForFirst();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return programModel;
	}

	public List<ProgramModel> getAllProgramModel() {
		List<ProgramModel> programModels = null;
		try {
			// Empty list for an empty table, null on any caught Exception.
			programModels = getProgramModelDao().queryForAll();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return programModels;
	}

	public Cursor getAllProgramModelCursor() {
		Cursor cursor = null;
		try {
			Dao<ProgramModel, Long> dao = getProgramModelDao();
			QueryBuilder<ProgramModel, Long> qb = dao.queryBuilder();
			CloseableIterator<ProgramModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// The caller receives an open cursor and is responsible for closing it.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public List<ProgramModel> getProgramModelWithLimit(long limit) {
		List<ProgramModel> programModels = null;
		try {
			// Example: a limit of 1 returns a one-element list whenever the table has rows.
			programModels = getProgramModelDao().queryBuilder().limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return programModels;
	}

	public List<ProgramModel> getProgramModelWithOffsetAndLimit(long offset, long limit) {
		List<ProgramModel> programModels = null;
		try {
			// Example: offset 2 and limit 3 on a 5-row table return rows 3 to 5.
			programModels = getProgramModelDao().queryBuilder().offset(offset).limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return programModels;
	}

	public Cursor getProgramModelWithLimitCursor(long limit) {
		Cursor cursor = null;
		try {
			Dao<ProgramModel, Long> dao = getProgramModelDao();
			QueryBuilder<ProgramModel, Long> qb = dao.queryBuilder();
			qb.limit(limit);
			CloseableIterator<ProgramModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Null after an SQLException; otherwise a cursor over at most limit rows.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public Cursor getProgramModelWithOffsetAndLimitCursor(long offset, long limit) {
		Cursor cursor = null;
		try {
			Dao<ProgramModel, Long> dao = getProgramModelDao();
			QueryBuilder<ProgramModel, Long> queryBuilder = dao.queryBuilder();
			queryBuilder.offset(offset).limit(limit);
			CloseableIterator<ProgramModel> iterator = dao.iterator(queryBuilder.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Only rows in the offset and limit window are exposed through this cursor.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public boolean createOrUpdateProgramModel(ProgramModel registerModel) {
		boolean result = false;
		try {
			// The id decides insert versus overwrite, as with the other models.
			getProgramModelDao().createOrUpdate(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean updateProgramModel(ProgramModel registerModel) {
		boolean result = false;
		try {
			// No check on the affected row count, so true does not confirm a change.
			getProgramModelDao().update(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean deleteProgramModel(ProgramModel registerModel) {
		boolean result = false;
		try {
			// Returns true whether or not a row matched the model's id.
			getProgramModelDao().delete(registerModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean clearAllProgramModel() {
		// dropTable recreates the program table empty; false if either step threw.
		return dropTable(ProgramModel.class);
	}

	public Dao<ContactModel, Long> getContactModelDao() throws SQLException {
		if (contactModelDao == null) {
			// Same lazy fetch and caching; close() resets this field along with the others.
			contactModelDao = getDao(ContactModel.class);
		}
		return contactModelDao;
	}

	public ContactModel getContactModelById(long catalogItemModelId) {
		ContactModel catalogItemModel = null;
		try {
			// Example: an id of 3 finds the row whose ID column holds 3, or null if there is none.
			catalogItemModel = getContactModelDao().queryBuilder().where().eq("ID", catalogItemModelId).queryForFirst();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return catalogItemModel;
	}

	public List<ContactModel> getAllContactModel() {
		List<ContactModel> catalogItemModels = null;
		try {
			// Loads every contact row at once; null only after a caught exception.
			catalogItemModels = getContactModelDao().queryForAll();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return catalogItemModels;
	}

	public Cursor getAllContactModelCursor() {
		Cursor cursor = null;
		try {
			Dao<ContactModel, Long> dao = getContactModelDao();
			QueryBuilder<ContactModel, Long> qb = dao.queryBuilder();
			CloseableIterator<ContactModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// The open cursor passes to the caller, who must close it.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public List<ContactModel> getContactModelWithLimit(long limit) {
		List<ContactModel> catalogItemModels = null;
		try {
			// The list holds at most limit contacts, fewer when the table is smaller.
			catalogItemModels = getContactModelDao().queryBuilder().limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return catalogItemModels;
	}

	public List<ContactModel> getContactModelWithOffsetAndLimit(long offset, long limit) {
		List<ContactModel> catalogItemModels = null;
		try {
			// Example: offset 1 and limit 1 return the second contact row in SQLite's order.
			catalogItemModels = getContactModelDao().queryBuilder().offset(offset).limit(limit).query();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return catalogItemModels;
	}

	public Cursor getContactModelWithLimitCursor(long limit) {
		Cursor cursor = null;
		try {
			Dao<ContactModel, Long> dao = getContactModelDao();
			QueryBuilder<ContactModel, Long> qb = dao.queryBuilder();
			qb.limit(limit);
			CloseableIterator<ContactModel> iterator = dao.iterator(qb.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// The limit is set before prepare() so it becomes part of the statement behind the
			// cursor.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public Cursor getContactModelWithOffsetAndLimitCursor(long offset, long limit) {
		Cursor cursor = null;
		try {
			Dao<ContactModel, Long> dao = getContactModelDao();
			QueryBuilder<ContactModel, Long> queryBuilder = dao.queryBuilder();
			queryBuilder.offset(offset).limit(limit);
			CloseableIterator<ContactModel> iterator = dao.iterator(queryBuilder.prepare());
			AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
			// Paged cursor; the caller closes it after reading the window.
			cursor = results.getRawCursor();
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return cursor;
	}

	public boolean createOrUpdateContactModel(ContactModel catalogItemModel) {
		boolean result = false;
		try {
			// Inserts when the contact's id is null or unknown, otherwise overwrites the stored
			// row.
			getContactModelDao().createOrUpdate(catalogItemModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean updateContactModel(ContactModel catalogItemModel) {
		boolean result = false;
		try {
			// True means only that ORMLite did not throw.
			getContactModelDao().update(catalogItemModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean deleteContactModel(ContactModel catalogItemModel) {
		boolean result = false;
		try {
			// Matches by the contact's id; a missing row still gives true.
			getContactModelDao().delete(catalogItemModel);
			result = true;
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	public boolean clearAllContactModel() {
		// Drops and recreates the contact table through dropTable, so no rows survive.
		return dropTable(ContactModel.class);
	}
}
