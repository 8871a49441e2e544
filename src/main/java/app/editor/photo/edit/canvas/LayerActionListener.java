package app.editor.photo.edit.canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

/**
 * 图片编辑事件回调接口
 */
public interface LayerActionListener {
    /**
     * 编辑界面的事件回调
     */
    void onNothingSelected();

    /**
     * 编辑图层添加事件回调
     *
     * @param layer  编辑图层
     */
    void onLayerAdded(@NonNull TransformLayer layer);

    /**
     * 编辑图层删除事件回调
     *
     * @param layer  图层
     */
    void onLayerRemoved(@NonNull TransformLayer layer);

    /**
     * 图片层顺序改变事件回调
     *
     * @param index  当前索引
     * @param layer  当前图层
     */
    void onLayerIndexChanged(int index, @Nullable TransformLayer layer);

    /**
     * 编辑图层选中事件回调
     *
     * @param layer  选中图层
     */
    void onLayerSelected(@Nullable TransformLayer layer);

    /**
     * 图片层水平翻转事件回调
     *
     * @param layer  图层
     */
    void onLayerMirrored(@NonNull TransformLayer layer);

    /**
     * 图片层被旋转事件回调
     *
     * @param layer  图层
     */
    void onLayerRotated(@NonNull TransformLayer layer);

    /**
     * 图片编辑图层坐标改变信息回调
     *
     * @param layer  图层
     */
    void onLayerDragged(@NonNull TransformLayer layer);

    /**
     * 图片编辑图层缩放信息回调
     *
     * @param layer  图层
     */
    void onLayerScaled(@NonNull TransformLayer layer);

    /**
     * 图片层复制事件回调
     *
     * @param layer  图层
     */
    void onLayerDuplicated(@NonNull TransformLayer layer);

    /**
     * 图片编辑图层合并信息回调
     *
     * @param layer  图层
     */
    void onLayerMerged(@NonNull TransformLayer layer);

    /**
     * 编辑图层清除事件回调
     *
     * @param transLayerId  图层
     */
    void onLayerCleared(@NonNull TransformLayer transLayerId);

    /**
     * 图片层垂直翻转事件回调
     *
     * @param layer  图层
     */
    void onLayerFlipped(@NonNull TransformLayer layer);

    /**
     * 图片层重置事件回调
     *
     * @param layer  图层
     */
    void onLayerReset(@NonNull TransformLayer layer);

    /**
     * 图片层锁定事件回调
     *
     * @param layer  图层
     */
    void onLayerLocked(@NonNull TransformLayer layer);

    /**
     * 图片层隐藏事件回调
     *
     * @param layer  图层
     */
    void onLayerHidden(@NonNull TransformLayer layer);

    /**
     * 编辑结束事件回调
     */
    void onEditFinished();

    /**
     * 编辑图层内容发生改变事件回调
     *
     * @param layer  图层
     */
    void onLayerEdited(@NonNull TransformLayer layer);
}
