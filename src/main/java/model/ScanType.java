package model;

/** What a code holds, and the entries of the create menu. */
public enum ScanType {
    TEXT, URL, WIFI, CONTACT, EMAIL, PHONE, SMS, LOCATION, EVENT, PRODUCT, ABOUT, FEEDBACK
}
