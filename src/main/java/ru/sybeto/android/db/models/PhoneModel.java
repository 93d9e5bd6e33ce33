package ru.sybeto.android.db.models;

import com.google.gson.annotations.SerializedName;

/**
 * One element of a contact's PHONES array. It has no table of its own: the whole list is stored
 * as JSON in the contact's PHONES column through ListPhoneModelPersister.
 */
public class PhoneModel {

    public static final String PHONE = "PHONE";
    public static final String NAME = "NAME";

    @SerializedName(PHONE)
    private String phone;

    /**
     * What the number is for, e.g. the reception or the studio.
     */
    @SerializedName(NAME)
    private String name;

    public PhoneModel() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
