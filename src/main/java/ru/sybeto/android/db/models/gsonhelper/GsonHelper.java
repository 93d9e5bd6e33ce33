/*
 * Supplies new Gson instances with default settings; the persisters use them to turn stored JSON
 * text back into model objects.
 */
package ru.sybeto.android.db.models.gsonhelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

public class GsonHelper {
    public static Gson createNewInstance() {
        GsonBuilder builder = new GsonBuilder();
        return builder.create();
    }

    public static Gson createNewInstanceFromDeserializer(JsonDeserializer deserializer) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create();
    }
}
