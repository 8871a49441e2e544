package app.base.contacts.picker.model;

/** A row of the contacts list: a contact, or (itemType 1) the header of its index letter. */
public class Contact {
    public String name;
    public String pinyin;
    public String index;
    public int itemType;
}
