/*
 * Builds and caches the fixed list of filters shown in the panel. The first getFilters call
 * creates an "original" entry with id 1000, then 16 entries from createFilter in a set display
 * order. It keeps the list in a static field, and later calls return that same list. Names are
 * resolved from the first caller's Context, so later contexts are not used. createFilter maps each
 * known id to a new item with icon, localized name and, for some ids, needBuy. It returns null for
 * any other id.
 */
package app.editor.feature.filter.panel.adapter;

import android.content.Context;

import app.base.core.common.res.Drawables;
import app.base.core.common.res.JobHelper;
import app.edit.feature.filter.panel.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class FilterItemFactory {
    /**
     * Null until the first getFilters call. After that it holds one list, and any changes made to
     * its items through it are visible to every later caller.
     */
    public static List<FilterItem> filters;

    /**
     * Only the first call fills the list. Because every id passed below has a case in
     * createFilter, the list holds no nulls and has 17 items.
     */
    public static List<FilterItem> getFilters(Context context) {
        if (filters == null) {
            filters = new ArrayList<>();
            // Id 1000 has no case in createFilter, so this entry is built inline with its own
            // background icon.
            FilterItem filter = new FilterItem();
            filter.id = 1000;
            filter.iconResId = Drawables.res_original_bg;
            filter.name = context.getString(JobHelper.origin);
            filter.selected = false;
            filters.add(filter);

            // The order of these calls is the order shown in the list. Id 1004 is not among them.
            filters.add(createFilter(context, 1013));
            filters.add(createFilter(context, 1006));
            filters.add(createFilter(context, 1010));
            filters.add(createFilter(context, 1005));
            filters.add(createFilter(context, 1012));
            filters.add(createFilter(context, 1007));
            filters.add(createFilter(context, 1016));
            filters.add(createFilter(context, 1011));
            filters.add(createFilter(context, 1002));
            filters.add(createFilter(context, 1015));
            filters.add(createFilter(context, 1014));
            filters.add(createFilter(context, 1001));
            filters.add(createFilter(context, 1003));
            filters.add(createFilter(context, 1009));
            filters.add(createFilter(context, 1008));
            filters.add(createFilter(context, 1017));
        }
        return filters;
    }

    /**
     * Each call creates a fresh FilterItem, so two calls with one id give distinct objects sharing
     * the same values. The context is used only to resolve the name string.
     */
    public static FilterItem createFilter(Context context, int id) {
        FilterItem filter = null;
        switch (id) {
            // Each case sets id, icon and name, and ids 1003, 1005, 1006, 1007, 1012, 1015, 1016
            // and 1017 also set needBuy.
            case 1001:
                filter = new FilterItem();
                filter.id = 1001;
                filter.iconResId = Drawables.icon_canvas;
                filter.name = context.getString(JobHelper.filter_label_canvas);
                break;
            case 1002:
                filter = new FilterItem();
                filter.id = 1002;
                filter.iconResId = Drawables.icon_coal;
                filter.name = context.getString(JobHelper.filter_label_coal);
                break;
            case 1003:
                filter = new FilterItem();
                filter.id = 1003;
                filter.iconResId = Drawables.icon_colorpencil;
                filter.name = context.getString(JobHelper.filter_label_color_pencil);
                // Only some cases set needBuy. The rest keep FilterItem's default.
                filter.needBuy = true;
                break;
            case 1005:
                filter = new FilterItem();
                filter.id = 1005;
                filter.iconResId = Drawables.icon_flow;
                filter.name = context.getString(JobHelper.filter_label_flow);
                filter.needBuy = true;
                break;
            case 1006:
                filter = new FilterItem();
                filter.id = 1006;
                filter.iconResId = Drawables.icon_frappa;
                filter.name = context.getString(JobHelper.filter_label_frappa);
                filter.needBuy = true;
                break;
            case 1007:
                filter = new FilterItem();
                filter.id = 1007;
                filter.iconResId = Drawables.icon_gradient;
                filter.name = context.getString(JobHelper.filter_label_gradient);
                filter.needBuy = true;
                break;
            case 1008:
                filter = new FilterItem();
                filter.id = 1008;
                filter.iconResId = Drawables.icon_group;
                filter.name = context.getString(JobHelper.filter_label_group);
                break;
            case 1009:
                filter = new FilterItem();
                filter.id = 1009;
                filter.iconResId = Drawables.icon_hatch;
                filter.name = context.getString(JobHelper.filter_label_hatch);
                break;
            case 1010:
                filter = new FilterItem();
                filter.id = 1010;
                filter.iconResId = Drawables.icon_oil;
                filter.name = context.getString(JobHelper.filter_label_oil);
                break;
            case 1011:
                filter = new FilterItem();
                filter.id = 1011;
                filter.iconResId = Drawables.icon_pencil;
                filter.name = context.getString(JobHelper.filter_label_pencil);
                break;
            case 1012:
                filter = new FilterItem();
                filter.id = 1012;
                filter.iconResId = Drawables.icon_pixy;
                filter.name = context.getString(JobHelper.filter_label_pixy);
                filter.needBuy = true;
                break;
            case 1013:
                filter = new FilterItem();
                filter.id = 1013;
                filter.iconResId = Drawables.icon_rich;
                filter.name = context.getString(JobHelper.filter_label_rich);
                break;
            // The id is stored again on the item, so callers such as a selection lookup can match
            // it later.
            case 1014:
                filter = new FilterItem();
                filter.id = 1014;
                filter.iconResId = Drawables.icon_ringo;
                filter.name = context.getString(JobHelper.filter_label_ringo);
                break;
            case 1015:
                filter = new FilterItem();
                filter.id = 1015;
                filter.iconResId = Drawables.icon_sketch;
                filter.name = context.getString(JobHelper.filter_label_sketch);
                filter.needBuy = true;
                break;
            case 1016:
                filter = new FilterItem();
                filter.id = 1016;
                filter.iconResId = Drawables.icon_stamp;
                filter.name = context.getString(JobHelper.filter_label_stamp);
                filter.needBuy = true;
                break;
            case 1017:
                filter = new FilterItem();
                filter.id = 1017;
                filter.iconResId = Drawables.icon_watercolor;
                filter.name = context.getString(JobHelper.filter_label_watercolor);
                filter.needBuy = true;
                break;
            // An unknown id, such as 1000 or 1004, leaves filter null and null is returned.
            // Callers must check for it.
            default:
                break;
        }
        // Returns the item built by the matching case, or null when no case matched.
        return filter;
    }
}
