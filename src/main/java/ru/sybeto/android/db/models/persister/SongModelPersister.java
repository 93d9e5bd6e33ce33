/*
 * Lets ORMLite keep a SongModel in a single string column as JSON. javaToSqlArg serializes the
 * model with Gson on save, and sqlArgToJava parses the text back into a SongModel on read.
 * getSingleton returns the one shared instance.
 */
package ru.sybeto.android.db.models.persister;

import com.google.gson.Gson;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import ru.sybeto.android.db.models.SongModel;
import ru.sybeto.android.db.models.gsonhelper.GsonHelper;

public class SongModelPersister extends StringType {

    private static final SongModelPersister INSTANCE = new SongModelPersister();

    private SongModelPersister() {
        super(SqlType.STRING, new Class[]{SongModel.class});
    }

    public static SongModelPersister getSingleton() {
        return INSTANCE;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        String stringValue = null;
        // A null value, or any object that is not a SongModel, becomes a null column value.
        if (javaObject != null && javaObject instanceof SongModel) {
            SongModel model = (SongModel) javaObject;
            Gson gson = new Gson();
            stringValue = gson.toJson(model);
        }
        return stringValue;
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        SongModel javaValue = null;
        // A null column yields null; text that is not valid JSON makes Gson throw.
        if (sqlArg != null) {
            javaValue = GsonHelper.createNewInstance().fromJson((String) sqlArg, SongModel.class);
        }
        return javaValue;
    }
}
