package dl.camerax.core.mode;

/*
 * 建构摄影常规的取景方式
 */
public enum GridMode {
    /**
     * 没网格
     */
    OFF,

    /**
     * 3x3
     */
    DRAW_3X3,

    /**
     * 4x4
     */
    DRAW_4X4,

    /**
     * 黄金比例
     */
    DRAW_PHI
}
