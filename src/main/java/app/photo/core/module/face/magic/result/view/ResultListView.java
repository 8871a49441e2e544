/*
 * Inflates a result layout that holds a free-offer text view and a RecyclerView, and forwards user
 * actions to the listener returned by getListener(): a tap on the free view calls onFreeClick, and
 * a tap on a list item calls onItemSelected with that ResultItem. setData pushes a list into the
 * HeaderAdapter and then reports its first item as selected. setDescription writes text into a
 * view found inside the header container. The adapter field stays null when the RecyclerView id is
 * absent from the layout, and setData then only reports the first item.
 */
package app.photo.core.module.face.magic.result.view;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.base.ui.BaseRecyclerAdapter;
import app.camera.core.data.changeface.LayoutIds;
import app.photo.core.module.face.ViewIds;
import app.photo.core.module.face.magic.result.ResultItem;

import java.util.List;

@SuppressLint("ViewConstructor")
public final class ResultListView extends BaseResultView {
    /**
     * Stored as given without a null check and only read back through getFunctionType.
     */
    public final String functionType;
    /**
     * Null when the RecyclerView was not found in the layout; setData checks for that before using
     * it.
     */
    public HeaderAdapter adapter;

    public ResultListView(Context context, String functionType) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.functionType = functionType;
        
        // Passing this as the root attaches the inflated views as children, which the findViewById
        // calls below depend on, so this step has to come first.
        LayoutInflater.from(context).inflate(LayoutIds.layout_result_list, this);
        
        TextView freeView = (TextView) findViewById(ViewIds.tvFreeView);
        if (freeView != null) {
            freeView.setOnClickListener(v -> onFreeViewClick(this, v));
        }
        
        RecyclerView rv = (RecyclerView) findViewById(ViewIds.iv_transfer_pic);
        if (rv != null) {
            HeaderAdapter adapter = new HeaderAdapter();
            // The listener is looked up on each tap rather than captured here, so a listener set
            // after construction still receives item clicks, and a tap with no listener does
            // nothing.
            adapter.setOnItemClickListener(new Function1() {
                @Override
                public Object invoke(Object bean) {
                    handlePage((ResultItem) bean);
                    return Unit.INSTANCE;
                }
                
                public final void handlePage(ResultItem bean) {
                    Intrinsics.checkNotNullParameter(bean, "bean");
                    ResultListener listener = ResultListView.this.getListener();
                    if (listener != null) {
                        listener.onItemSelected(bean);
                    }
                }
            });
            this.adapter = adapter;
            rv.setAdapter(adapter);
            rv.addItemDecoration(new ItemSpacingDecoration(context));
        }
        
        // Runs after the list setup, on the same free-offer view that was given the click listener
        // above.
        startPulse((TextView) findViewById(ViewIds.tvFreeView));
    }

    /**
     * Resolves the listener at click time; when none is set, the tap is ignored.
     */
    public static final void onFreeViewClick(ResultListView listView, View view) {
        Intrinsics.checkNotNullParameter(listView, "this$0");
        ResultListener listener = listView.getListener();
        if (listener != null) {
            listener.onFreeClick();
        }
    }

    @Override
    public void setDescription(String description) {
        TextView descView = null;
        // The description view is searched only inside the header container, so when the header is
        // missing the text is dropped without error.
        View header = findViewById(ViewIds.cl_header);
        if (header != null) {
            descView = (TextView) header.findViewById(ViewIds.tv_desc);
        }
        if (descView != null) {
            descView.setText(description);
        }
    }

    public final String getFunctionType() {
        return this.functionType;
    }

    @Override
    public void setData(List<ResultItem> list) {
        BaseRecyclerAdapter baseRecyclerAdapter = this.adapter;
        if (baseRecyclerAdapter != null) {
            // A null list is not passed to the adapter as is; the value from
            // CollectionsKt.emptyList() is passed instead.
            baseRecyclerAdapter.setData(list == null ? kotlin.collections.CollectionsKt.emptyList() : list);
        }
        
        // A non-null result of CollectionsKt.getOrNull(list, 0) is reported as selected right away, so
        // the listener hears of a selection without a tap. A null list skips this.
        if (list != null) {
            Object firstItem = CollectionsKt.getOrNull(list, 0);
            if (firstItem != null) {
                ResultListener listener = getListener();
                if (listener != null) {
                    listener.onItemSelected((ResultItem) firstItem);
                }
            }
        }
    }
}
