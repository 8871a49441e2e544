/*
 * Empty abstract base type, extended by BoundsModel, that declares no members.
 */
package soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl;

public abstract class BaseModel2 {
}
