/*
 * Shows a horizontal strip of page titles above a content frame and swaps the chosen page's view
 * into that frame. Pages reach PageAdapter through addPage. initViews looks up the strip, content
 * and preview views from the host layout and sets the adapter's click listener, so it must run
 * before showPage, hideStrip, showStrip or isShowing touch those views. showPage pauses and
 * unhides the previous page as needed, attaches the owner's EditModule for the new page, inflates
 * its view and records it as currentPage. onResume and onPause forward only to currentPage.
 */
package app.ui.editor.photo.panel.strip;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.core.module.EditModule;
import app.core.page.PageController;
import app.ui.editor.photo.base.callback.PageClickListener;
import app.ui.editor.photo.base.presenter.panel.PanelPresenter;
import app.ui.editor.photo.panel.provider.EditPanelProvider;
import app.ui.editor.util.display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PageStripPresenter extends PanelPresenter<PageClickListener>
{
    public RecyclerView stripView;
    public FrameLayout contentFrame;
    public FrameLayout previewFrame;

    public PageAdapter adapter;
    public PageController currentPage;
    public EditPanelProvider owner;

    /**
     * The adapter exists from construction, so addPage works before initViews; pages added early
     * appear once initViews sets the adapter.
     */
    public PageStripPresenter(EditPanelProvider owner)
    {
        this.owner = owner;
        adapter = new PageAdapter();
    }

    public void showPage(PageController controller)
    {
        stripView.setVisibility(View.VISIBLE);
        contentFrame.setVisibility(View.VISIBLE);
        // The preview frame is hidden and emptied on every call, even for a null controller, which
        // then returns with currentPage unchanged.
        previewFrame.setVisibility(View.INVISIBLE);
        previewFrame.removeAllViews();

        if (controller == null)
            return;
        // The incoming page gets setHidden(true) and the outgoing one setHidden(false), both
        // before any view work.
        controller.setHidden(true);
        // Choosing the page already shown only resumes it; its view and module are left as they
        // are.
        if (currentPage == controller)
        {
            currentPage.onResume();
            return;
        } else if (currentPage != null)
        {
            currentPage.setHidden(false);
            // The previous page is paused only when it belongs to another module
            if (currentPage.getController().moduleId != controller.getController().moduleId)
                currentPage.onPause();
        }
        LayoutInflater inflater = LayoutInflater.from(hostView.getContext());

        // With no module registered for the page's id, setOperation is skipped and the page keeps
        // whatever it had.
        EditModule module = owner.getModule(controller.getController());
        if (module != null)
            controller.setOperation(module);

        contentFrame.removeAllViews();
        View view = controller.createView(inflater);
        if (view != null)
        {
            // A page may return a view it built earlier that still sits in a parent; that parent
            // is emptied first because addView throws IllegalStateException for a child that
            // already has one.
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup)
            {
                ViewGroup group = (ViewGroup) parent;
                group.removeAllViews();
            }
            contentFrame.addView(view);
        }
        // Set even when createView returned null, in which case the content frame stays empty.
        currentPage = controller;

        // Rebinds every strip item so each title recolours from isHighlighted.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void addPage(PageController page)
    {
        adapter.addItem(page);
    }

    public void hideStrip()
    {
        stripView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.a6n;
    }

    @Override
    public int getPanelHeight(View hostView)
    {
        Resources res = hostView.getContext().getResources();
        // Sums the two dimensions in pixels and truncates once, e.g. 40.5 + 60.7 = 101.2 gives
        // 101.
        return (int) (res.getDimension(R.dimen.cc) + res.getDimension(R.dimen.cd));
    }

    /**
     * True only when the content frame is visible and page is the same instance as currentPage.
     */
    public boolean isShowing(PageController page)
    {
        if (contentFrame.getVisibility() != View.VISIBLE)
            return false;
        return currentPage == page;
    }

    public PageController getCurrentPage()
    {
        return currentPage;
    }

    public void showStrip()
    {
        stripView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume()
    {
        if (currentPage != null)
            currentPage.onResume();
    }

    @Override
    public void initViews()
    {
        stripView = (RecyclerView) hostView.findViewById(R.id.f1);
        contentFrame = (FrameLayout) hostView.findViewById(R.id.a9t);
        previewFrame = (FrameLayout) hostView.findViewById(R.id.ar_);
        stripView.setLayoutManager(new LinearLayoutManager(hostView.getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        stripView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Strip clicks go to the inherited defaultPage listener.
        adapter.setListener(defaultPage);
    }

    @Override
    public void onPause()
    {
        if (currentPage != null)
            currentPage.onPause();
    }

    /**
     * Keeps pages in insertion order; each row shows the page's title and carries the page as its
     * tag for clicks.
     */
    public static class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder>
    {
        public List<PageController> items = new ArrayList<>();
        /**
         * Computed once when the adapter is built: a 1080 px wide screen gives 270 px per item, so
         * four fit across; later width changes are not picked up.
         */
        public int itemWidth = (int) (ScreenUtils.getScreenWidth(CameraApp.getGlobalContext()) / 4.0f);
        public PageClickListener listener;

        @Override
        public int getItemViewType(int position)
        {
            return 0;
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        public class PageHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            public TextView titleView;

            public PageHolder(View hostView)
            {
                super(hostView);
                titleView = hostView.findViewById(R.id.b3_);
                hostView.setOnClickListener(this);
            }

            public void bind(PageController controller)
            {
                // Holders are recycled, so both branches must set a colour or a reused row would
                // keep its old one.
                if (controller.isHighlighted())
                {
                    titleView.setTextColor(titleView.getResources().getColor(R.color.f9));
                } else
                {
                    titleView.setTextColor(titleView.getResources().getColor(R.color.d5));
                }
                titleView.setText(controller.getController().titleRes);
                // The tag lets onClick recover the page without needing the adapter position.
                itemView.setTag(controller);
            }

            @Override
            public void onClick(View v)
            {
                PageController controller = (PageController) v.getTag();
                // Clicks before setListener has run are dropped.
                if (listener != null)
                    listener.onPageClick(controller);
            }
        }

        public void addItem(PageController item)
        {
            items.add(item);
            // Every addition redraws the whole list.
            notifyDataSetChanged();
        }

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View hostView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d1, parent, false);
            // The cast holds because the view is inflated against the RecyclerView parent; the
            // fixed width overrides the layout's own width.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) hostView.getLayoutParams();
            params.width = itemWidth;
            hostView.setLayoutParams(params);
            return new PageHolder(hostView);
        }

        public void setListener(PageClickListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(PageHolder viewHolder, int position)
        {
            PageController item = items.get(position);
            viewHolder.bind(item);
        }
    }
}
