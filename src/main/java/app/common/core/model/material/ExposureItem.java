package app.common.core.model.material;

/** A feed card whose exposure is reported once: its id and the content it shows. */
public class ExposureItem {
    public long id;
    public String contentId;
    public String contentType;
    public String contentSource;
    public String contentExtra;
}
