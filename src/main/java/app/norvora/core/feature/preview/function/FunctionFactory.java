/*
 * Maps a function-type string to the PreviewFunction subclass that handles it.
 */
package app.norvora.core.feature.preview.function;

public final class FunctionFactory {

    /**
     * 根据功能类型创建对应的预览功能实例。
     *
     * @param functionType 功能类型标识
     * @return 对应的PreviewFunction实例
     */
    public static final PreviewFunction createFunction(String functionType) {
        /*
         * 方法: createFunction
         * 功能: 根据功能类型创建对应的预览功能实例。
         * 入参:
         *   - functionType: 功能类型标识，用于选择功能实现
         * 返回: PreviewFunction
         *   - 成功时返回对应类型的功能实例
         *   - 未匹配时返回默认实例
         */
        switch (functionType) {
            // The three cartoon types share one class and keep their exact type string. A null
            // functionType throws NullPointerException at the switch.
            case "cartoon_face":
            case "cartoon_face_3d":
            case "cartoon_face_two_dimensional":
                return new CartoonPreviewFunction(functionType);
            // "younger" uses GrowOldEffect, a different class from the GrowOldPreviewFunction used
            // for "grow_old"; neither receives the type string.
            case "younger":
                return new GrowOldEffect();
            case "grow_old":
                return new GrowOldPreviewFunction();
            case "age_set":
                return new AgePreviewFunction(functionType);
            case "change_gender":
                return new ChangeGenderPreviewFunction();
            // Unknown types get a DefaultPreviewFunction that holds that type.
            default:
                return new DefaultPreviewFunction(functionType);
        }
    }
}
