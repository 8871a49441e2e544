package app.home.ui.mine.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.account.core.session.SessionManager;
import app.account.core.session.UserInfo;
import app.common.base.ui.BaseRecyclerAdapter;
import app.common.core.view.ImageLoader;
import app.feature.home.mine.content.model.ContentItem;
import app.home.ui.mine.header.list.adapter.HeaderAdapter;
import com.bramerel.edit.free.present.MinePresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The mine page's header (feed type 4096): the user (name, id, avatar), the user's works (count, row,
 * "all" opens the works history) and, while the feed below is empty, a button that loads it.
 */
public final class PromoViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final MinePresenter presenter;
    public final FragmentManager fragmentManager;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView descView;
    public final TextView worksCountView;
    public final RecyclerView worksView;
    public final TextView loadMoreView;
    public final HeaderAdapter worksAdapter;
    public Function0<Unit> loadMoreListener;
    public Function0<Unit> copyClickListener;

    public PromoViewHolder(View itemView, MinePresenter presenter, FragmentManager fragmentManager) {
        super(itemView);
        this.presenter = presenter;
        this.fragmentManager = fragmentManager;
        avatarView = itemView.findViewById(com.solvidor.xprojects.R.id.mine_avatar);
        nameView = itemView.findViewById(com.solvidor.xprojects.R.id.mine_name);
        descView = itemView.findViewById(com.solvidor.xprojects.R.id.mine_desc);
        worksCountView = itemView.findViewById(com.solvidor.xprojects.R.id.mine_works_count);
        worksView = itemView.findViewById(com.solvidor.xprojects.R.id.mine_works);
        loadMoreView = itemView.findViewById(com.solvidor.xprojects.R.id.mine_load_more);
        worksAdapter = new HeaderAdapter(presenter);
        worksView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        worksView.setAdapter(worksAdapter);
        itemView.findViewById(com.solvidor.xprojects.R.id.mine_works_more).setOnClickListener(v -> presenter.openTemplateHistory());
        descView.setOnClickListener(v -> {
            if (copyClickListener != null && SessionManager.Companion.getUserInfo() != null) {
                copyClickListener.invoke();
            }
        });
        loadMoreView.setOnClickListener(v -> {
            if (loadMoreListener != null) {
                loadMoreListener.invoke();
            }
        });
    }

    public final void bindData(List<ContentItem> items, boolean single, int count) {
        UserInfo userInfo = SessionManager.Companion.getUserInfo();
        if (userInfo != null) {
            nameView.setText(userInfo.getUserName());
            descView.setText(userInfo.getDesc());
            ImageLoader.loadIntoView(avatarView, userInfo.getAvatar(), com.solvidor.xprojects.R.drawable.am5, com.solvidor.xprojects.R.drawable.am5, null, true, false, 0, null);
        } else {
            nameView.setText(com.solvidor.xprojects.R.string.a2z);
            descView.setText(com.solvidor.xprojects.R.string.a1f);
            avatarView.setImageResource(com.solvidor.xprojects.R.drawable.am5);
        }
        worksCountView.setText(String.valueOf(count));
        worksAdapter.setList(items);
        worksView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        loadMoreView.setVisibility(single ? View.VISIBLE : View.GONE);
    }

    public final void setLoadMoreListener(Function0<Unit> listener) {
        this.loadMoreListener = listener;
    }

    public final void setOnCopyClickListener(Function0<Unit> listener) {
        this.copyClickListener = listener;
    }
}
