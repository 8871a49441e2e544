/*
 * Callbacks a preview menu invokes for its set-as, rename and detail items.
 */
package soldenor.idaeo.deassof.idesdo.albumpicker;

public interface PreviewActions {
    void onSetAs();

    void onRename();

    void onShowDetail();
}
