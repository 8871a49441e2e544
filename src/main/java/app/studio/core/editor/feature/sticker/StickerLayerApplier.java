/*
 * Copies saved transform and blend state from LayerStateStore back onto live layers, sets a blend
 * state on layers, and pushes a history command when a layer's blend state changed. setup must run
 * first, because the other methods read panel and stateStore. In applyResult, actions 21100 and
 * 21101 address every layer in the store's map, while 21102 and any code from 21150 up address the
 * single layer the store finds for the result.
 */
package app.studio.core.editor.feature.sticker;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.photo.editor.collage.history.node.LayerNode;
import core.photo.edit.workspace.tools.panel.blend.LayerState;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import core.photo.edit.workspace.element.LayerData;

import renriria.AnimatedPanel;

/**
 * 图层结果应用逻辑。
 */
public class StickerLayerApplier
{
    public AnimatedPanel panel;
    public LayerStateStore stateStore;

    public void setup(AnimatedPanel panel, LayerStateStore stateHolder)
    {
        this.panel = panel;
        panel.initPanel();
        this.stateStore = stateHolder;
    }

    /**
     * For all layers, fromSlideShow restores only the transform when true and only the blend state
     * when false. A single layer gets both, and when fromSlideShow is true a LayerGroup also gets
     * its mask and is added to the panel again. The panel is notified only outside a slide show,
     * and the store is saved for any non-null result, including an action that matches neither
     * branch.
     */
    public void applyResult(ProviderResult result, boolean fromSlideShow)
    {
        if (result == null)
        {
            return;
        }
        if (result.action == 21100 || result.action == 21101)
        {
            for (TransformLayer temp : stateStore.getLayerMap().keySet())
            {
                LayerData data = stateStore.getDataOf(temp);
                if (data == null || temp == null)
                {
                    continue;
                }
                if (fromSlideShow)
                {
                    temp.getLayerData().transform = data.transform;
                } else
                {
                    temp.getLayerData().blendState = data.blendState;
                }
            }
            panel.refresh();
        } else if (result.action == 21102 || result.action >= 21150)
        {
            TransformLayer temp = stateStore.findLayer(result);
            LayerData data = stateStore.getDataOf(temp);
            if (data != null && temp != null)
            {
                if (fromSlideShow && temp instanceof LayerGroup)
                {
                    LayerGroup item = (LayerGroup) temp;
                    item.setMask(data.getMask());
                    panel.addLayer(temp);
                }
                temp.getLayerData().transform = data.transform;
                temp.getLayerData().blendState = data.blendState;
                panel.refresh();
            }
        }
        if (!fromSlideShow)
        {
            panel.notifyChange(stateStore, result, 2);
        }
        stateStore.save();
    }

    /**
     * Applies state to every mapped layer for 21100 and 21101, and to the panel's handled layer
     * for any other action, then refreshes and notifies.
     */
    public void applyState(LayerState state, ProviderResult result)
    {
        if (result.action == 21100 || result.action == 21101)
        {
            for (TransformLayer temp : stateStore.getLayerMap().keySet())
            {
                setLayerState(temp, state);
            }
        } else
        {
            setLayerState(panel.getHandingLayer(), state);
        }
        panel.refresh();
        panel.notifyStateChanged(state, result);
    }

    public void pushStateChange(StickerHistory stickerHistory, ProviderResult result, LayerState backup)
    {
        if (result == null)
        {
            return;
        }
        if (result.action == 21102 || result.action >= 21150)
        {
            TransformLayer temp = stateStore.findLayer(result);
            if (temp == null)
            {
                stateStore.save();
                return;
            }
            LayerData current = temp.getLayerData();
            LayerData data = stateStore.getDataOf(temp);
            // Returns without saving, unlike the missing-layer case just above.
            if (data == null)
            {
                return;
            }
            // With no stored blend state, a change means a non-null backup other than fromIndex
            // 100 with blendMode 0, so a backup of (100, 0) pushes nothing. With a stored state, a
            // change is any difference from the layer's current blend state, including a null
            // current state.
            boolean hasChange = false;
            if (data.blendState == null)
            {
                hasChange = backup != null && !(backup.fromIndex == 100 && backup.blendMode == 0);
            } else
            {
                hasChange = !(current.blendState != null && data.blendState.equals(current.blendState));
            }
            if (hasChange)
            {
                if (current != null)
                {
                    current.dirty = true;
                }
                stickerHistory.push(LayerNode.createTransformCommand(stickerHistory, temp, result, 0));
            }
        }
        stateStore.save();
    }

    public final void setLayerState(TransformLayer layer, LayerState state)
    {
        if (layer == null)
        {
            return;
        }
        LayerData data = layer.getLayerData();
        data.blendState = state.copy();
    }
}
