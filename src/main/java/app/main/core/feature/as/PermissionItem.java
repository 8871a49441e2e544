/*
 * Plain data record for one permission row: the permission strings checked together, whether the
 * row is required, and its text, icon and colour resources for the granted and ungranted states.
 */
package app.main.core.feature.as;

public class PermissionItem {
    public String[] permissions;
    public boolean required;
    public int titleRes;
    public int subtitleRes;
    public int selectedIconRes;
    public int unselectedIconRes;
    public int selectedTitleColor;
    public int unselectedTitleColor;
    public int selectedSubtitleColor;
    public int unselectedSubtitleColor;
    public int selectedBgColor;
    public int unselectedBgColor;
}
