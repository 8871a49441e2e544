package app.core.main.module.magic;

/** A page of the magic plays that is told about a page event (the trick list and result pages). */
public interface PageEventListener {
    void onPageEvent();
}
