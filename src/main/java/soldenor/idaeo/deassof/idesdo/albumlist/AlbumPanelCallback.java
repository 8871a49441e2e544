/*
 * Two parameterless callbacks, one for opening and one for closing.
 */
package soldenor.idaeo.deassof.idesdo.albumlist;

public interface AlbumPanelCallback {
    void onOpened();

    void onClosed();
}
