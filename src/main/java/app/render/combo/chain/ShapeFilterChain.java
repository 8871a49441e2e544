/*
 * Extends the combo chain with a colored-border stage placed between the output stage and the
 * blend stage. All stages are driven from the layout and blend settings in the chain's ComboData.
 * On every call, update recomputes the enabled flag, the output quad in pixels, normalized texture
 * coordinates, border width, color, blend mode and opacity. render then draws output, border,
 * blend and toggle in that order.
 */
package app.render.combo.chain;

import soldenor.wslo.idesdo.filters.ColorBorderFilter;
import wallpaper.engine.renderer.framebuffer.FrameBuffer;
import app.editor.gl.utils.gles.Vec2;
import app.editor.gl.utils.gles.Quad;

/**
 * 基础模型滤镜链实现
 */
public class ShapeFilterChain extends ComboFilterChain {
    public ColorBorderFilter shapeStage = new ColorBorderFilter();

    @Override
    public void initNodes() {
        super.initNodes();
        // Being in the list, the border stage also gets shader setup, resizes, updates and
        // destruction.
        getNodes().add( shapeStage);
    }

    public final ColorBorderFilter getShapeStage() {
        return this.shapeStage;
    }

    @Override
    public void render(int[] texID, int outputWidth, int outputHeight) {

        if (!this.isEnabled()) {
           setOutputTexture(texID[0]);
        } else {

            int i = 0;

            for(int last = this.getProcessors().size() - 1; i <= last; ++i) {
                FrameBuffer processor = this.getProcessors().get(i);
                processor.clearFrameBuffer();
            }

            if (this.getProcessors().isEmpty()) {
                 FrameBuffer processor = new FrameBuffer();
                processor.resize(this.getWidth(), this.getHeight());
                this.getProcessors().add(processor);
            }

            ProcessResult processResult = new ProcessResult(0, -1);
            processDefault(this, this.getOutputStage(), new int[]{texID[0]}, processResult, false, 8, null);
            // The border stage reads only the output stage's texture, and the blend then mixes the
            // original input with the bordered result. The toggle stage lands on index 3.
            processDefault(this, this.shapeStage, new int[]{processResult.getOutputTexture()}, processResult, false, 8, null);
            processDefault(this, this.getInputStage(), new int[]{texID[0], processResult.getOutputTexture()}, processResult, false, 8, null);
            this.process(this.getToggleFilter(), new int[]{processResult.getOutputTexture()}, processResult, true);
            this.setOutputTexture(processResult.getOutputTexture());
        }

    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        // Set after the stages' own update, so these values reach them only on the next render.
        setEnabled(getComboData().getConfig().getLayout().getShape().isEnabled());
        int centerX= getComboData().getConfig().getLayout().getShape().getCenterX();
        int centerY=getComboData().getConfig().getLayout().getShape().getCenterY();
        int width=getComboData().getConfig().getLayout().getShape().getWidth();
        int height=getComboData().getConfig().getLayout().getShape().getHeight();
        // 形状区域（像素）转换为顶点坐标
        float left = (float) (centerX - width / 2);
        // width / 2 is integer division before the cast, so odd sizes lose a pixel: centerX 100
        // and width 51 give left 75, right 125.
        float right = (float) (centerX + width / 2);
        float top = (float) (centerY - height / 2);
        float bottom = (float) (centerY + height / 2);
        // Vertices run top-left, top-right, bottom-left, bottom-right; translateBy receives the
        // chain's own size.
        getOutputStage().setQuad( new Quad( new Vec2(left, top), new  Vec2(right, top),  new Vec2(left, bottom),new Vec2(right, bottom)).translateBy(this.getWidth(), this.getHeight()));
        centerX=getComboData().getConfig().getLayout().getTextureRegion().getCenterX();
        centerY=getComboData().getConfig().getLayout().getTextureRegion().getCenterY();
        width=getComboData().getConfig().getLayout().getTextureRegion().getWidth();
        height=getComboData().getConfig().getLayout().getTextureRegion().getHeight();
        // 纹理区域归一化为纹理坐标，y轴翻转
        left = (float) (centerX - width / 2);
        // Needs setSize with non-zero values first; otherwise float division yields infinity or
        // NaN rather than an exception.
        left /= this.getWidth();
        right = (float) (centerX + width / 2);
        right /= this.getWidth();
        top = (float) (centerY - height / 2);
        top /= this.getHeight();
        // Example: chain height 500, centerY 250, height 100 give top 200/500 = 0.4, flipped to
        // 0.6, and bottom 0.6, flipped to 0.4.
        top = (float)1 - top;
        bottom = (float) (centerY + height / 2);
        bottom /= this.getHeight();
        bottom = (float)1 - bottom;
        // Pairs follow the quad's vertex order, so the quad's pixel top row takes the flipped
        // bottom value and its bottom row the flipped top.
        getOutputStage().setTextureCoords(new float[]{left, bottom, right, bottom, left, top, right, top});
        // Reuses the quad just stored on the output stage, so this must follow setQuad.
        shapeStage.setTransform(getOutputStage().getQuad());
        shapeStage.setColor(getComboData().getConfig().getLayout().getShape().getColor());
        shapeStage.setBorderWidth(getComboData().getConfig().getLayout().getShape().getStyle());
        getInputStage().setBlendMode(getComboData().getConfig().getBlend().getMode());
        getInputStage().setOpacity(getComboData().getConfig().getBlend().getOpacity());


    }
}
