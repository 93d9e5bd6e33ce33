/*
 * Stores a List of PhoneModel in one ORMLite string column as a JSON array. Gson writes the array
 * on save. On read, Gson parses it with a TypeToken so the elements come back as PhoneModel
 * objects. getSingleton hands out the one shared instance.
 */
package ru.sybeto.android.db.models.persister;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import java.util.List;

import ru.sybeto.android.db.models.PhoneModel;
import ru.sybeto.android.db.models.gsonhelper.GsonHelper;

public class ListPhoneModelPersister extends StringType {

    private static final ListPhoneModelPersister INSTANCE = new ListPhoneModelPersister();

    private ListPhoneModelPersister() {
        super(SqlType.STRING, new Class[]{new TypeToken<List<PhoneModel>>() {}.getClass()});
    }

    public static ListPhoneModelPersister getSingleton() {
        return INSTANCE;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        String stringValue = null;
        // Any non-null value is cast to List without checking its elements, so a value that is not
        // a List throws ClassCastException.
        if (javaObject != null) {
            List<PhoneModel> model = (List<PhoneModel>) javaObject;
            Gson gson = new Gson();
            stringValue = gson.toJson(model);
        }
        return stringValue;
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        List<String> javaValue = null;
        // The TypeToken carries the full List<PhoneModel> type that Gson needs to build PhoneModel
        // elements. A null column gives null, and an empty JSON array gives an empty list.
        if (sqlArg != null) {
            javaValue = (List<String>) GsonHelper.createNewInstance()
                    .fromJson((String) sqlArg, new TypeToken<List<PhoneModel>>() {}.getType());
        }
        return javaValue;
    }
}
