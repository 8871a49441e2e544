// Stands in for the photo-edit GL render engine (the mask part an adjustment is for).
package photoedit.common.core.ui.edit.mask;

public class MaskInfo {
}
