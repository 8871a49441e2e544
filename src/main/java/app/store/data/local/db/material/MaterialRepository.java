package app.store.data.local.db.material;

import lang.runtime.checks.Checks;

import android.content.Context;

import com.bramerel.edit.free.store.database.SolidStoreDatabase;

import app.util.text.cipher.StringCipher;

import java.util.List;

public final class MaterialRepository {
    public static final MaterialRepository INSTANCE = new MaterialRepository();

    public final List<Category> getCategoryList(Context context, long parentId) {
        Checks.checkNotNull(context, StringCipher.decode(""));
        return getCategoryDao(context).queryCategoryList(parentId);
    }

    public final CategoryDao getCategoryDao(Context context) {
        return SolidStoreDatabase.Companion.getInstance(context).getCategoryDao();
    }

    public final void saveMaterial(Context context, Material material) {
        Checks.checkNotNull(context, StringCipher.decode(""));
        Checks.checkNotNull(material, StringCipher.decode(""));
        getMaterialDao(context).insert(material);
    }

    public final MaterialDao getMaterialDao(Context context) {
        return SolidStoreDatabase.Companion.getInstance(context).getItemDao();
    }

    public final void saveCategory(Context context, Category category, boolean isUpdate) {
        Checks.checkNotNull(context, StringCipher.decode(""));
        Checks.checkNotNull(category, StringCipher.decode(""));
        if (isUpdate) {
            getCategoryDao(context).update(category);
        } else {
            getCategoryDao(context).insert(category);
        }
    }

    public final Material getMaterialByResId(Context context, String resId) {
        Checks.checkNotNull(context, StringCipher.decode(""));
        Checks.checkNotNull(resId, StringCipher.decode(""));
        return getMaterialDao(context).getByResId(resId);
    }
}
