package app.main.core.editor.ui.panel.template;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalTemplate implements Comparable<LocalTemplate> {
    public String date;
    public String name;
    public String fileName;
    /** Path of the template's template.zip. */
    public String zipPath;

    /**
     * Later dates sort first. A null date sorts first, and an unparseable date counts
     * as 0, so it sorts last.
     */
    @Override public int compareTo(LocalTemplate o) {
        if (this.date == null) {
            return o.date == null ? 0 : -1;
        } else if (o.date == null) {
            return 1;
        }
        return Long.compare(parseTime(o.date), parseTime(this.date));
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getDate() {
        return this.date;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return this.name;
    }
    @Override public String toString() {
        return "LocalTemplateBean{date='" + this.date + '\'' + '}';
    }
    public String getFileName() {
        return this.fileName;
    }
    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }
    public String getZipPath() {
        return this.zipPath;
    }
    /** The list shows the template's preview image, whose path FileUtils.listTemplates keeps in name. */
    public String getIconPath() {
        return this.name;
    }
    /**
     * The pattern has no year, so "03-15 10:00:00" parses into 1970. Failure or a null result
     * gives 0.
     */
    public final long parseTime(String text) {
        try {
            Date parsed = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).parse(text);
            if (parsed != null)
                return parsed.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }
}
