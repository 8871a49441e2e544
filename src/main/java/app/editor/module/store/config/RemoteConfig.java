package app.editor.module.store.config;

/** Remote settings of the store panels. */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    /**
     * The names of the store's special categories (the hair styles), separated by "、"; by default
     * only a separator, so the style panel keeps its built-in names.
     */
    public static String getSpecialCategoryNames() {
        return jalrito.dosf.deassof.RemoteConfig.getString("special_category_names", "、");
    }
}
