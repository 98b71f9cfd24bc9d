package com.midezo.deviceinfo.activity.import_contact;

import java.util.Locale;

/**
 * One contact of the phone's address book: name, number and its section letter (the first
 * letter of the name, "#" when it is not A-Z).
 */
public class ContactModel {
    private final String name;
    private final String phone;
    private final String letters;

    public ContactModel(String name, String phone) {
        this.name = name;
        this.phone = phone;
        String first = name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
        this.letters = first.matches("[A-Z]") ? first : "#";
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLetters() {
        return letters;
    }
}
