/*
 * Builds a CategoryTabFragment that carries its classify id, name and type in the argument bundle,
 * under the keys that onCreate reads back.
 */
package studio.beldarex.app.feature.ui.tab.category;

import android.os.Bundle;

public final class CategoryTabFragmentFactory {
    public CategoryTabFragmentFactory() {
        super();
    }


    /**
     * classifyType sets the fragment's behaviour: 0 is the first tab, 1 and 3 turn off paging on
     * scroll, and values other than 0 to 4, 6 and 10 become 5.
     */
    public static final CategoryTabFragment newInstance(int classifyId, String classifyName, int classifyType) {
        /*
            创建一个Bundle对象，用于后续将参数传递给Fragment实例，并存储在Bundle中
            这里的Bundle是一个用于传递和储存数据的对象，通常在Activity或Fragment之间使用
            简单来说就是用来传递参数的
         */
        Bundle bundle = new Bundle();
        //向Bundle对象中存入不同数值类型的参数
        bundle.putInt("classify_id", classifyId);
        bundle.putString("classify_name", classifyName);
        bundle.putInt("classify_type", classifyType);
        /*
            创建新的CategoryTabFragment对象
         */
        CategoryTabFragment fragment = new CategoryTabFragment();
        //将创建的Bundle对象作为参数设置给new出来的Fragment实例
        fragment.setArguments(bundle);
        return fragment;
    }
}
