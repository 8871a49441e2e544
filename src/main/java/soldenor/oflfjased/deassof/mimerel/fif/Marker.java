package soldenor.oflfjased.deassof.mimerel.fif;

/**
 * A marker interface that declares no methods.
 */
public interface Marker {
}
