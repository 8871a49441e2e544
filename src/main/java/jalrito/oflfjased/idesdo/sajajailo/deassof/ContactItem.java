package jalrito.oflfjased.idesdo.sajajailo.deassof;

public class ContactItem {
    public String name;
    public String pinyin;
    public String number;
    public boolean selected;
    public int viewType;
}
