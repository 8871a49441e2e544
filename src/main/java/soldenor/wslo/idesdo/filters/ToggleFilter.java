/*
 * Keeps the up/down flip in its own field, which starts false, instead of the inherited field that
 * starts true; getUpDownFlip and setUpDownFlip read and write only this field.
 */
package soldenor.wslo.idesdo.filters;

public final class ToggleFilter extends OneInputFilter {

    public boolean upDownFlip2;

    public String className;

    public ToggleFilter() {
        String simpleName = ToggleFilter.class.getSimpleName();
        className = simpleName;
    }

    @Override
    public void setUpDownFlip(boolean upDownFlip2) {
        this.upDownFlip2 = upDownFlip2;
    }

    @Override
    public boolean getUpDownFlip() {
        return upDownFlip2;
    }

    @Override
    public String getSimpleName() {
        return className;
    }
}
