package data.pending.model;

import java.io.Serializable;

/** One record that waits in a pending file (PendingStore writes and reads them as arrays). */
public class PendingItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
