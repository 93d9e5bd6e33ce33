/*
 * Lets ORMLite keep an Intervals object in a single string column as JSON. javaToSqlArg turns the
 * object into Gson text when saving, and sqlArgToJava parses that text back when reading.
 * getSingleton exposes one shared instance.
 */
package ru.sybeto.android.db.models.persister;

import com.google.gson.Gson;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import ru.sybeto.android.db.models.gsonhelper.GsonHelper;
import ru.sybeto.android.db.models.program.Intervals;

public class IntervalsPersister extends StringType {

    private static final IntervalsPersister INSTANCE = new IntervalsPersister();

    private IntervalsPersister() {
        super(SqlType.STRING, new Class[]{Intervals.class});
    }

    public static IntervalsPersister getSingleton() {
        return INSTANCE;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        String stringValue = null;
        // A null value, or any object that is not an Intervals, is stored as a null column value
        // instead of failing.
        if (javaObject != null && javaObject instanceof Intervals) {
            Intervals model = (Intervals) javaObject;
            Gson gson = new Gson();
            stringValue = gson.toJson(model);
        }
        return stringValue;
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        Intervals javaValue = null;
        // A null column yields null; text that is not valid JSON makes Gson throw.
        if (sqlArg != null) {
            javaValue = GsonHelper.createNewInstance().fromJson((String) sqlArg, Intervals.class);
        }
        return javaValue;
    }
}
