/*
 * Runs an input texture through a fixed sequence of filter stages, each drawing into its own
 * pooled FrameBuffer, and keeps the last stage's texture as the result. setup builds the stage
 * list and the pool, setSize resizes both, update passes time to each stage, and releaseAll
 * destroys stages and releases buffers. During render a ProcessResult carries the current pool
 * index and the latest texture from one stage to the next. processNode advances that index and
 * grows the pool as needed. When disabled, render passes the input texture straight through.
 */
package app.render.combo.chain;

import app.render.combo.chain.data.ComboData;
import soldenor.wslo.idesdo.filters.BaseFilter;
import soldenor.wslo.idesdo.filters.ToggleFilter;
import soldenor.wslo.idesdo.filters.OneInputFilter;
import imaging.core.render.filters.blend.AllInOneBlendNode;
import wallpaper.engine.renderer.framebuffer.FrameBuffer;
import editor.render.gl.shader.FilterManager;

import java.util.ArrayList;
import java.util.Iterator;

public class ComboFilterChain extends ShapeFilterBase {
    public int width;

    public boolean enabled;

    public int height;
    public final ArrayList<BaseFilter> nodes = new ArrayList<>();

    public ComboData comboData = new ComboData(null, null, 3, null);

    /**
     * Render targets indexed by ProcessResult.filterIndex; each stage in a pass writes into the
     * entry at the current index.
     */
    public ArrayList<FrameBuffer> processors = new ArrayList<>();

    public OneInputFilter outputStage = new OneInputFilter();

    public AllInOneBlendNode inputStage = new AllInOneBlendNode();

    public ToggleFilter toggleFilter = new ToggleFilter();

    /**
     * Stays -1 until the first render, then holds either the input texture (disabled) or the
     * toggle stage's texture (enabled).
     */
    public int outputTexture = -1;

    /**
     * Appends rather than replaces, so each call adds the three stages again; subclasses call
     * super first and append their own stages after these.
     */
    public void initNodes() {
        getNodes().add(getOutputStage());
        getNodes().add(getInputStage());
        getNodes().add(getToggleFilter());
    }

    public final void setOutputTexture(int value) {
        this.outputTexture = value;
    }

    /**
     * Both lists end up empty, so a later setup rebuilds stages and pool from scratch.
     */
    public void releaseAll() {
        Iterator<BaseFilter> iterator = this.getNodes().iterator();

        while(iterator.hasNext()) {
            BaseFilter node = iterator.next();
            node.onDestroy();
        }

        this.getNodes().clear();
        int i = 0;

        for(int last = this.getProcessors().size() - 1; i <= last; ++i) {
            FrameBuffer processor = this.getProcessors().get(i);
            processor.release();
        }

        this.getProcessors().clear();
    }

    /**
     * Must run before render: it fills the stage list, gives each stage the shader manager and
     * keeps what comboData.copy() returns rather than the argument itself.
     */
    public void setup(ComboData comboData, FilterManager shaderManager) {
        this.initNodes();
        Iterator<BaseFilter> iterator = this.getNodes().iterator();

        while(iterator.hasNext()) {
            BaseFilter node = iterator.next();
            node.initShaderManager(shaderManager);
        }

        this.setComboData(comboData.copy());
        // Only an empty pool is filled, so repeated calls keep existing buffers; these five get no
        // resize call, unlike buffers created in render and ensureProcessors, so setSize sizes
        // them.
        if (this.getProcessors().isEmpty()) {
            int i = 0;

            do {
                ++i;
                FrameBuffer processor = new FrameBuffer();
                this.getProcessors().add(processor);
            } while(i < 5);
        }

    }

    // 将节点渲染到当前帧缓冲；非输出节点时推进到下一个帧缓冲
    public final void processNode(boolean render, BaseFilter node, int[] inputTexID, ProcessResult processResult, boolean isOutput) {
        // With render false nothing happens. Otherwise the node draws into the buffer at the
        // current index and processResult takes that buffer's texture. A non-output node then
        // moves the index up by one, and ensureProcessors keeps spare buffers ahead, so the next
        // stage does not overwrite this texture.
        if (render) {
            BaseFilter.render(node, inputTexID, this.getProcessors().get(processResult.getFilterIndex()).getFramebuffer(), 0, 4, null);
            processResult.setOutputTexture(this.getProcessors().get(processResult.getFilterIndex()).getTexture());
            if (!isOutput) {
                processResult.setFilterIndex(processResult.getFilterIndex() + 1);
                this.ensureProcessors(processResult.getFilterIndex());
            }
        }

    }

    public void setComboData(ComboData comboData) {
        this.comboData = comboData;
    }

    /**
     * Bit 0 of mask replaces deltaTime with 0; a non-null marker throws instead.
     */
    public static void updateDefault(ComboFilterChain chain, float deltaTime, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
        } else {
            if ((mask & 1) != 0) {
                deltaTime = 0.0F;
            }

            chain.update(deltaTime);
        }
    }

    /**
     * Bit value 8 forces isOutput to false; render passes 8, so its first two stages always
     * advance the index.
     */
    public static void processDefault(ComboFilterChain chain, BaseFilter node, int[] inputTexID, ProcessResult processResult, boolean isOutput, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: process");
        }
        chain.process(node, inputTexID, processResult, (mask & 8) != 0 ? false : isOutput);
    }

    /**
     * Bits 0, 1 and 2 substitute {-1}, -1 and -1 for texID, outputWidth and outputHeight; mask 3,
     * for example, keeps only outputHeight.
     */
    public static void renderDefault(ComboFilterChain chain, int[] texID, int outputWidth, int outputHeight, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: render");
        }
        chain.render((mask & 1) != 0 ? new int[]{-1} : texID, (mask & 2) != 0 ? -1 : outputWidth, (mask & 4) != 0 ? -1 : outputHeight);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public ToggleFilter getToggleFilter() {
        return this.toggleFilter;
    }

    public OneInputFilter getOutputStage() {
        return this.outputStage;
    }

    public final int getOutputTexture() {
        return this.outputTexture;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getWidth() {
        return this.width;
    }

    public ArrayList<FrameBuffer> getProcessors() {
        return this.processors;
    }

    /**
     * Buffers created later by render or ensureProcessors take their size from the fields set
     * here.
     */
    public void setSize(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
        int i = 0;

        for(int last = this.getProcessors().size() - 1; i <= last; ++i) {
            this.getProcessors().get(i).resize(width, height);
        }

        Iterator<BaseFilter> iterator = this.getNodes().iterator();

        while(iterator.hasNext()) {
            iterator.next().onOutputSizeChanged(width, height);
        }
    }

    /**
     * With a pool of five after setup, the output stage writes index 0, the blend stage index 1
     * and the toggle stage index 2. The toggle stage's texture becomes outputTexture.
     */
    public void render(int[] texID, int outputWidth, int outputHeight) {
        if (!this.isEnabled()) {
            // texID needs at least one element even when disabled.
            this.outputTexture = texID[0];
            return;
        }

        int i = 0;

        for(int last = this.getProcessors().size() - 1; i <= last; ++i) {
            this.getProcessors().get(i).clearFrameBuffer();
        }

        // Covers a skipped setup or a pool emptied by releaseAll; the first advance then grows
        // this single buffer to six.
        if (this.getProcessors().isEmpty()) {
            FrameBuffer processor = new FrameBuffer();
            processor.resize(this.getWidth(), this.getHeight());
            this.getProcessors().add(processor);
        }

        ProcessResult processResult = new ProcessResult(0, -1);
        processDefault(this, this.getOutputStage(), new int[]{texID[0]}, processResult, false, 8, null);
        processDefault(this, this.getInputStage(), new int[]{texID[0], processResult.getOutputTexture()}, processResult, false, 8, null);
        // isOutput true leaves the index in place, so the pass ends on the toggle stage's buffer.
        this.process(this.getToggleFilter(), new int[]{processResult.getOutputTexture()}, processResult, true);
        this.outputTexture = processResult.getOutputTexture();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getHeight() {
        return this.height;
    }

    public ArrayList<BaseFilter> getNodes() {
        return this.nodes;
    }

    public AllInOneBlendNode getInputStage() {
        return this.inputStage;
    }

    public void update(float deltaTime) {
        Iterator<BaseFilter> iterator = this.getNodes().iterator();

        while(iterator.hasNext()) {
            iterator.next().update(deltaTime);
        }
    }

    public ComboData getComboData() {
        return this.comboData;
    }

    // 帧缓冲余量不足时一次补充5个
    public final void ensureProcessors(int filterIndex) {
        // Adds five buffers when fewer than four lie at or beyond filterIndex. Example: a pool of
        // five at index 2 gives 5 < 6, so it grows to ten; at index 1 five are enough.
        if (this.getProcessors().size() < filterIndex + 4) {
            int i = 0;

            do {
                ++i;
                FrameBuffer processor = new FrameBuffer();
                processor.resize(this.getWidth(), this.getHeight());
                this.getProcessors().add(processor);
            } while(i < 5);
        }
    }

    public final void process(BaseFilter node, int[] inputTexID, ProcessResult processResult, boolean isOutput) {
        this.processNode(true, node, inputTexID, processResult, isOutput);
    }

    /**
     * Cursor shared by the stages of one pass: filterIndex picks the next buffer, and
     * outputTexture holds the latest stage's texture, -1 before any has run.
     */
    public static final class ProcessResult {
        public int filterIndex;
        public int outputTexture;

        public ProcessResult(int filterIndex, int outputTexture) {
            this.filterIndex = filterIndex;
            this.outputTexture = outputTexture;
        }

        public final int getFilterIndex() {
            return this.filterIndex;
        }

        public final void setFilterIndex(int filterIndex) {
            this.filterIndex = filterIndex;
        }

        public final void setOutputTexture(int outputTexture) {
            this.outputTexture = outputTexture;
        }

        public final int getOutputTexture() {
            return this.outputTexture;
        }
    }

}
