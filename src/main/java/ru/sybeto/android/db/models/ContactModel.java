package ru.sybeto.android.db.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.json.JSONObject;

import ru.sybeto.android.db.models.persister.ListPhoneModelPersister;

/**
 * One city of the CONTACTS array. Each constant is both the Gson key and the ORMLite column name.
 */
@DatabaseTable(tableName = "CONTACT_MODELS")
public class ContactModel {

    public static final String ID = "ID";
    public static final String CITY = "CITY";
    public static final String ADDRESS = "ADDRESS";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String PHONES = "PHONES";

    /**
     * The server's id is the primary key, so two contacts with the same id map to the same row.
     */
    @SerializedName(ID)
    @DatabaseField(id = true, columnName = ID)
    private long id;

    @SerializedName(CITY)
    @DatabaseField(columnName = CITY)
    private String city;

    @SerializedName(ADDRESS)
    @DatabaseField(columnName = ADDRESS)
    private String address;

    /**
     * Coordinates stay text, as the server sends them and as map intents take them.
     */
    @SerializedName(LATITUDE)
    @DatabaseField(columnName = LATITUDE)
    private String latitude;

    @SerializedName(LONGITUDE)
    @DatabaseField(columnName = LONGITUDE)
    private String longitude;

    /**
     * The whole list is stored in a single column as a JSON array of {"PHONE","NAME"} objects.
     */
    @SerializedName(PHONES)
    @DatabaseField(columnName = PHONES, persisterClass = ListPhoneModelPersister.class)
    private List<PhoneModel> phones;

    public ContactModel() {
    }

    /**
     * Keys absent from the JSON leave fields at their defaults (0 or null); malformed JSON throws
     * JsonSyntaxException.
     */
    public static ContactModel fromJson(JSONObject jsonObject) throws JsonSyntaxException {
        return new Gson().fromJson(jsonObject.toString(), ContactModel.class);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<PhoneModel> getPhones() {
        return phones;
    }

    public void setPhones(List<PhoneModel> phones) {
        this.phones = phones;
    }
}
