package jalrito.sajajailo.deassof;

/** State of a runtime permission (or of a group of them: GRANTED only when all are). */
public enum PermissionState {
    GRANTED,
    DENIED
}
