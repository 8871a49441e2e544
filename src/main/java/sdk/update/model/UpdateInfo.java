package sdk.update.model;

/**
 * An update the server offers: the texts its dialog shows and its flags.
 */
public class UpdateInfo {
    public String changelog;
    public String description;
    public String mirrorUrl;
    public int flags;

    /**
     * A forced update (flag bit 0): it is prompted by interval, with no cap on the prompts.
     */
    public boolean dl() {
        return (flags & 1) != 0;
    }
}
