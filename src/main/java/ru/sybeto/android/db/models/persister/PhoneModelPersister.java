/*
 * Lets ORMLite keep a PhoneModel in a single string column as JSON. javaToSqlArg serializes the
 * model with Gson on save, and sqlArgToJava parses the text back into a PhoneModel on read.
 * getSingleton returns the one shared instance.
 */
package ru.sybeto.android.db.models.persister;

import com.google.gson.Gson;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import ru.sybeto.android.db.models.PhoneModel;
import ru.sybeto.android.db.models.gsonhelper.GsonHelper;

public class PhoneModelPersister extends StringType {

    private static final PhoneModelPersister INSTANCE = new PhoneModelPersister();

    private PhoneModelPersister() {
        super(SqlType.STRING, new Class[]{PhoneModel.class});
    }

    public static PhoneModelPersister getSingleton() {
        return INSTANCE;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        String stringValue = null;
        // A null value, or any object that is not a PhoneModel, becomes a null column value.
        if (javaObject != null && javaObject instanceof PhoneModel) {
            PhoneModel model = (PhoneModel) javaObject;
            Gson gson = new Gson();
            stringValue = gson.toJson(model);
        }
        return stringValue;
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        PhoneModel javaValue = null;
        // A null column yields null; text that is not valid JSON makes Gson throw.
        if (sqlArg != null) {
            javaValue = GsonHelper.createNewInstance().fromJson((String) sqlArg, PhoneModel.class);
        }
        return javaValue;
    }
}
