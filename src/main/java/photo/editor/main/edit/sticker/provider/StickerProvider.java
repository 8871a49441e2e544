/*
 * Supplies the sticker tools: populate fills a panel with a fixed list of sticker entries, and a
 * map from controller id to ToolOperation lets the panel attach an operation when an entry is
 * selected. Operations must be registered under the same id as the entry's ProviderResult for
 * getOperation to find them. A StickerHistory is created with the provider and handed out by
 * getRepository.
 */
package photo.editor.main.edit.sticker.provider;

import com.solvidor.xprojects.R;

import app.studio.core.editor.feature.sticker.StickerHistory;
import photo.editor.main.edit.sticker.item.StickerItem;
import photo.editor.main.edit.sticker.panel.StickerPanel;
import photo.tools.operation.ToolOperation;
import soldenor.solsaro.wsjsd.ProviderResult;
import photo.tools.provider.ToolProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerProvider implements ToolProvider {

    /**
     * Keyed by ProviderResult id, so each id holds at most one operation.
     */
    public Map<Integer, ToolOperation> renderers;
    public StickerHistory history;

    public StickerProvider() {
        renderers = new HashMap<>();
        history = new StickerHistory();
    }

    @Override
    public List<ProviderResult> getResults(int level) {
        return null;
    }

    public ToolOperation getOperation(ProviderResult result) {
        // Returns null for an id with no registered operation; StickerPanel.selectItem then keeps
        // the item's existing operation.
        return renderers.get(result.id);
    }

    public void clear() {
        // Only the operation map is emptied; the history object and any items already added to a
        // panel are left as they are.
        renderers.clear();
    }

    /**
     * Each block builds a ProviderResult with an id, title and unselected and selected icons, then
     * wraps it in a StickerItem and appends it to the panel. The list shows entries in call order,
     * so 41008 comes before 41005, which appears last.
     */
    public void populate(StickerPanel panel) {
        ProviderResult sticker = new ProviderResult(41001);
        sticker.titleRes = R.string.d6;
        sticker.cachedHeight = R.drawable.aqo;
        sticker.selectedIconRes = R.drawable.aqp;
        StickerItem stickerItem = new StickerItem();
        stickerItem.setController(sticker);
        panel.addItem(stickerItem);

        ProviderResult sticker2 = new ProviderResult(41002);
        sticker2.titleRes = R.string.oo;
        sticker2.cachedHeight = R.drawable.aqq;
        sticker2.selectedIconRes = R.drawable.aqr;
        StickerItem stickerItem2 = new StickerItem();
        stickerItem2.setController(sticker2);
        panel.addItem(stickerItem2);

        ProviderResult sticker3 = new ProviderResult(41003);
        sticker3.titleRes = R.string.ai1;
        sticker3.cachedHeight = R.drawable.aqx;
        sticker3.selectedIconRes = R.drawable.aqy;
        StickerItem stickerItem3 = new StickerItem();
        stickerItem3.setController(sticker3);
        panel.addItem(stickerItem3);

        ProviderResult sticker4 = new ProviderResult(41004);
        sticker4.titleRes = R.string.akd;
        sticker4.cachedHeight = R.drawable.aqz;
        sticker4.selectedIconRes = R.drawable.ar0;
        StickerItem stickerItem4 = new StickerItem();
        stickerItem4.setController(sticker4);
        panel.addItem(stickerItem4);

        ProviderResult sticker6 = new ProviderResult(41006);
        sticker6.titleRes = R.string.zn;
        sticker6.cachedHeight = R.drawable.aqu;
        sticker6.selectedIconRes = R.drawable.aqv;
        StickerItem stickerItem6 = new StickerItem();
        stickerItem6.setController(sticker6);
        panel.addItem(stickerItem6);

        ProviderResult sticker7 = new ProviderResult(41007);
        sticker7.titleRes = R.string.z6;
        sticker7.cachedHeight = R.drawable.aqs;
        sticker7.selectedIconRes = R.drawable.aqt;
        StickerItem stickerItem7 = new StickerItem();
        stickerItem7.setController(sticker7);
        panel.addItem(stickerItem7);


        ProviderResult sticker9 = new ProviderResult(41008);
        sticker9.titleRes = R.string.ak5;
        sticker9.cachedHeight = R.drawable.a_5;
        sticker9.selectedIconRes = R.drawable.a_6;
        StickerItem stickerItem9 = new StickerItem();
        stickerItem9.setController(sticker9);
        panel.addItem(stickerItem9);

        ProviderResult sticker5 = new ProviderResult(41005);
        sticker5.titleRes = R.string.any;
        sticker5.cachedHeight = R.drawable.ar1;
        sticker5.selectedIconRes = R.drawable.ar2;
        StickerItem stickerItem5 = new StickerItem();
        stickerItem5.setController(sticker5);
        panel.addItem(stickerItem5);

    }

    public void registerOperation(int type, ToolOperation sticker) {
        // A second registration for the same id replaces the first.
        renderers.put(type, sticker);
    }

    public StickerHistory getRepository() {
        // The same instance made in the constructor is returned on every call.
        return history;
    }
}
