package app.render.combo.chain;

/**
 * 滤镜基类
 */
public class ShapeFilterBase {
}
