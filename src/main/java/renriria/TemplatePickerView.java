/*
 * Builds a horizontal template picker: a list of templates, a row of group tabs and a random
 * button. loadTemplates fetches groups on a background task, and then on the UI thread
 * populateTabs flattens them into templates and adds one tab per kept group. Choosing a template
 * through a list tap, the random button or a restore of the current template ends in
 * templateHandleListener. List scrolling and tab highlighting are linked through scrollSync.
 * Programmatic scrolls clear it so the list does not overwrite the tab highlight, and drag or idle
 * states set it again. Programmatic scrolls jump with scrollToPosition and then fine-tune with a
 * delayed smoothScrollBy computed from a fixed 72 dp item width.
 */
package renriria;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.bramerel.edit.free.widget.CustomLayoutManager;
import com.solvidor.xprojects.R;

import widgets.guide.core.StringCallback;
import app.data.template.store.classify.ClassifyGroup;
import app.home.main.ui.unlock.store.UnlockedStickers;
import app.common.base.util.gameplay.VipStatus;
import app.editor.core.feature.config.EmotionConfig;
import app.base.core.feature.template.data.repository.TemplateRepository;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import sdk.core.common.network.api.PagedResult;
import app.photo.main.ui.edit.tools.cutout.CutoutGuide;
import app.main.core.editor.ui.panel.template.listener.TemplateSelectListener;
import app.photo.editor.common.ui.template.picker.adapter.OperationTemplateAdapter;
import app.core.common.util.view.DisplayUtils;
import app.core.common.toast.ToastHelper;
import app.unlock.core.store.data.lock.manager.UnlockChecker;
import app.util.display.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Serves as the click listener for every group tab that populateTabs creates; the SeekBar
 * callbacks at the end have empty bodies.
 */
public class TemplatePickerView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public TextView randomButton;
    public RecyclerView templateList;
    public ExceptionLayout exceptionLayout;
    public LinearLayout groupTabs;
    public HorizontalScrollView groupScroll;

    public TemplateSelectListener templateHandleListener;
    /**
     * Flattened list that populateTabs builds; its indices are the adapter positions used
     * everywhere else in this class.
     */
    public List<Sticker> templates;//所有的模版
    /**
     * Filled by loadTemplates; populateTabs removes groups from it in place.
     */
    public List<ClassifyGroup> groups;// 对应的分组
    public Sticker currentTemplate;//当前模版

    public OperationTemplateAdapter templateAdapter = null;
    /**
     * Counts random picks in the background task; each click resets it, and the task stops after
     * five picks.
     */
    public int randomTries = 0;

    /**
     * Index of the highlighted tab; highlightGroupTab and onScrolled write it.
     */
    public int selectedGroup = 0;
    public boolean scrollSync = true;

    public boolean loadFailed = false;//数据加载是否失败
    public boolean simplePlay = false;// 是否开启了 预览功能
    public StringCallback cancelListener = null;
    public boolean emotionFilter = false;

    /**
     * Set by requestInitialSelect(); selectDefaultTemplate returns at once while this is false.
     */
    public boolean requestInitialSelect = false;
    /**
     * Sent to fetchClassifyTags; setCurrentTemplate sets it to the template id, or to "0" when
     * there is no template.
     */
    public String templateId = "0";


    public TemplatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 列表滚动时是否同步分组 tab
     */
    private boolean isScrollSync(){
        return scrollSync;
    }

    /**
     * Parses a comma-separated id list. For example, "5,7" gives [5,7], and "5,7," also gives
     * [5,7] because split drops trailing empty parts. A blank part such as " " is not empty to
     * isEmpty and fails to parse, which throws away the whole list.
     */
    private List<Long> getEmotionFilterIds(){
        String idsText = EmotionConfig.getFilterIds().trim();
        if (TextUtils.isEmpty(idsText)) {
            return new ArrayList<>();
        }

        try {
            List<Long> ids = new ArrayList<>();
            if (idsText.contains(",")) {
                // 如果包含逗号，按逗号分割
                String[] parts = idsText.split(",");
                for (String part : parts) {
                    if (!TextUtils.isEmpty(part)) {
                        ids.add(Long.parseLong(part.trim()));
                    }
                }
            } else {
                // 如果只有一个值，直接解析
                ids.add(Long.parseLong(idsText));
            }
            return ids;
        } catch (NumberFormatException ex) {
            // 如果数字格式错误，返回空列表
            return new ArrayList<>();
        }
    }


    private void scrollToGroup(int position){
        setGroupScrollToPosition(position);
    }

    /**
     * 高亮指定索引位置的分组 tab，并把它滚动到可见位置
     */
    private void setGroupScrollToPosition(int groupIndex){
        // 添加安全检查
        if (groupTabs == null || groupTabs.getChildCount() <= groupIndex) {
            return;
        }

        String groupId = null;
        if(groupIndex < 0) {
            groupId = null;// Not found, uncheck all tabs
        }else {
            // Assumes tab i matches groups.get(i).
            groupId = groups.get(groupIndex).getName();
        }

        // 高亮显示
        highlightGroupTab(groupId);

        // 滚动到该 tab
        int offset = 0;
        // The offset is the sum of the widths of the earlier tabs: tabs 80 px and 100 px wide put
        // index 2 at 180 px.
        for (int i = 0; i < groupIndex; i++) {
            offset += groupTabs.getChildAt(i).getWidth();
        }

        groupScroll.scrollTo(offset, 0);
    }
    private void setTemplatePosition(int position){
        // Covers the -1 the random button returns after five failed picks; the user sees a toast
        // instead of a selection.
        if (position < 0 || position >= templates.size()) {
            ToastHelper.showToast(getContext(), R.string.akg);
            return;
        }
        Sticker template = templates.get(position);
        // Refreshes the unlock flag of a paid template before it is handed to the listener.
        if (!template.isFree()) {
            template.setUnlocked(UnlockedStickers.isUnlocked(template.getId()));
        }
        templateHandleListener.onTemplateSelected(template);

        long m1 = System.currentTimeMillis();
        // 延时 100ms 再去滚动列表
        postDelayed(()-> {
            scrollSync = false;
            templateList.scrollToPosition(position);
            templateAdapter.setSelectedPosition(position);

            // The group index is computed before the second delay and then used to highlight and
            // scroll the tab row.
            int groupIndex = findGroupIndex(template);
            postDelayed(() -> {
                long m2 = System.currentTimeMillis();
                int offset = scrollOffsetFor(position);
                m2 = System.currentTimeMillis();
                templateList.smoothScrollBy(offset, 0);

                m2 = System.currentTimeMillis();
                setGroupScrollToPosition(groupIndex);
                m2 = System.currentTimeMillis();


            }, 200);
            long m3 = System.currentTimeMillis();
        },100);
    }
    /**
     * 根据template 从分组数据中找到对应的 index
     */
    public final int findGroupIndex(Sticker template){
        if(template == null || groups== null){
            return -1;
        }
        for(int i = 0;i<groups.size();i++){
            if(groups.get(i) == null) continue;
            List<Sticker> tempList = groups.get(i).getStickers();
            if(tempList == null || tempList.size() == 0) continue;
            for(Sticker temp: tempList){
                if(temp.getId().equals(template.getId())){
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 依据分组 tab 的 tag 滑动到该分组的条目
     *
     * @param id 分组 tab 的 tag
     */
    public final void scrollToTemplateId(String id) {
        int templateIndex = findTemplateIndex(id);
        templateList.scrollToPosition(templateIndex);
        postDelayed(() -> {
            int offset = scrollOffsetFor(templateIndex);
            templateList.smoothScrollBy(offset, 0);
        }, 200);
    }
    /**
     * 依据分组 tag 找到该分组第一个模板在模板列表里面的位置
     */
    public int findTemplateIndex(String templateId) {
        if (groups == null || templates == null) {
            return 0;
        }

        boolean empty = TextUtils.isEmpty(templateId);
        Sticker template = null;
        if (!empty) {
            for (int i = 0; i < groups.size(); i++) {
                if (templateId.equals(groups.get(i).getName())) {
                    List<Sticker> tempList = groups.get(i).getStickers();
                    if (tempList != null && tempList.size() >= 1) {
                        for (Sticker temp : tempList) {
                            if (temp == null || temp.getType() == 3) {
                                continue;
                            }
                            template = temp;
                            break;
                        }
                    }else {
                        // nothing to find
                        return 0;
                    }
                    break;
                }
            }
        }

        if (template == null) {
            return 0;
        }

        for (int i = 0; i < templates.size(); i++) {
            Sticker temp = templates.get(i);
            if (template.getId().equals(temp.getId())) {
                return i;
            }
        }
        return 0;
    }


    public Sticker getCurrentTemplate() {
        return currentTemplate;
    }



    /**
     * Null after a failed load, which skips the guide in scrollToCurrentTemplate.
     */
    public RecyclerView getGuideTargetView() {
        return loadFailed ? null : templateList;
    }

    /**
     * Selects the first template the user can use. For a VIP that is always index 0; for others it
     * is the first free template.
     */
    public final void selectDefaultTemplate() {
        if (!requestInitialSelect) {
            return;
        }

        if ( templates == null) {
            return;
        }

        Sticker firstUnlockedTemplate = null;
        int index = -1;
        for (int i = 0; i < templates.size(); i++) {
            Sticker temp = templates.get(i);
            if (temp.isFree() || VipStatus.Companion.isVip()) {
                firstUnlockedTemplate = temp;
                index = i;
                break;
            }
        }
        if (null != firstUnlockedTemplate && index > -1) {
            setTemplatePosition(index);
        }
    }

    public void requestInitialSelect() {
        requestInitialSelect = true;
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.a7x, this);
        randomButton = findViewById(R.id.b2n);
        templateList = findViewById(R.id.amy);
        groupTabs = findViewById(R.id.u4);
        groupScroll = findViewById(R.id.aru);

        // press random button
        randomButton.setOnClickListener(v -> {
            // Ignores clicks before the listener is set or before templates load.
            if (templateHandleListener == null || templates == null || templates.size() < 1) {
                return;
            }
            final Random random = new Random();
            randomTries = 0;
            // Runs up to five random picks off the UI thread and returns the first free or
            // unlocked index, or -1. The result is applied on the UI thread.
            Task.callInBackground(() -> {
                while (true) {
                    if (randomTries >= 5) {
                        // 最多尝试 5 次
                        return -1;
                    }
                    randomTries++;
                    int randomIndex = random.nextInt(templates.size());
                    Sticker temp = templates.get(randomIndex);
                    if (temp.isFree() ||
                            !UnlockChecker.isLocked(temp.getId())) {
                        //free or unlocked vip, it will be select
                        return randomIndex;
                    }
                }
            }).continueWith(task -> {
                // -1 reaches setTemplatePosition, which shows a toast.
                int index = task.getResult();
                setTemplatePosition(index);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        });


        // onScrolled syncs groups only when this manager is a LinearLayoutManager.
        CustomLayoutManager customLayoutManager = new CustomLayoutManager(context);
        customLayoutManager.setAutoMeasureEnabled(true);
        templateList.setLayoutManager(customLayoutManager);
        // A tap refreshes the unlock flag and notifies the listener directly, without the
        // scrolling that setTemplatePosition does.
        templateAdapter = new OperationTemplateAdapter(getContext(), idx -> {
            if (templates == null || templateHandleListener == null) {
                return null;
            }
            Sticker template = templates.get(idx);
            if (!template.isFree()) {
                template.setUnlocked(UnlockedStickers.isUnlocked(template.getId()));
            }
            templateHandleListener.onTemplateSelected(template);
            return null;
        });
        // This runs from the constructor, so simplePlay still holds its default here;
        // setSimplePlay pushes later values to the adapter.
        templateAdapter.setSimplePlay(simplePlay);
        templateList.setAdapter(templateAdapter);
        // scroll picture view, check tab status
        templateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging or settling turns sync back on, so a programmatic smooth scroll stays
                // unsynced only until it goes idle.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE){
                    // 表示正在被拖动了 ，或者是 空闲状态
                    scrollSync = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    if (position < 0) {
                        return;
                    }
                    // Highlights the group of the first visible template; this requires templates
                    // to be non-null whenever items are visible.
                    int groupIndex = groupIndexOf(templates.get(position));
                    // Re-highlights only when the group changes and sync is on, so repeated scroll
                    // events on the same group do nothing.
                    if ((selectedGroup != groupIndex ) && isScrollSync()) {
                        scrollToGroup(groupIndex);
                        selectedGroup = groupIndex;
                    }
                }
            }
        });
    }

    /**
     * 在点击一个分组tab的时候，滚动到指定的分组
     */
    @Override
    public void onClick(View v) {
        // Sync is cleared so the scroll to the tapped group does not highlight each group it
        // passes. The tab's tag holds the group name.
        scrollSync = false;
        String groupId = v.getTag().toString();
        highlightGroupTab(groupId);
        scrollToTemplateId(groupId);
    }
    /**
     * 获取相同分组的 index
     */
    private int groupIndexOf(Sticker temp){
        return findGroupIndex(temp);
    }
    /**
     * 获取分组数据 -- 几个分组
     */
    public int getDataCount() {
        return groups == null ? 0 : groups.size();
    }
    /***
     * 加载模板分组数据
     */
    public void loadTemplates() {
        // exceptionLayout is used here without a null check, so setExceptionLayout must be called
        // before loadTemplates.
        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        Task.callInBackground(() -> {
            try {
                // Fetch exceptions become a null result, and the zero-group branch below handles
                // that.
                return TemplateRepository.INSTANCE.fetchClassifyTags(templateId);
            } catch (Exception e) {
                return null;
            }
        }).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                // show empty layout
                loadFailed = true;
                exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
                // hide tabs
                setVisibility(GONE);
            } else {
                PagedResult result = task.getResult();
                // A null result leaves groups null, so the count is 0 and the empty state is
                // shown.
                groups = result != null ? result.getItems() : null;
                templates = new ArrayList<>();
                int count = getDataCount();
                if (0 == count) {
                    // show empty layout
                    loadFailed = true;
                    if (null != exceptionLayout) {
                        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
                    }
                    // hide tabs
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                    randomButton.setVisibility(VISIBLE);
                    if (null != exceptionLayout) {
                        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA);
                    }
                    // populateTabs rebuilds templates and hands them to the adapter, so the empty
                    // list set just above is replaced.
                    populateTabs();
                    templateAdapter.setTemplates(templates);
                    // nothing selected initially
                    if (null == currentTemplate) {
                        selectDefaultTemplate();
                    } else {
                        scrollToCurrentTemplate();
                    }
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
    /**
     * 根据分组数据生成模板列表和分组 tab
     */
    public final void populateTabs() {
        // Rebuilds templates and tabs from scratch on each call.
        templates = new ArrayList<>();
        groupTabs.removeAllViews();
        Iterator<ClassifyGroup> iterator = groups.iterator();

        // 根据情绪过滤来重新设置对应的分组
        List<Long> emotionFilterIds = getEmotionFilterIds();
        // The filter applies only if at least one group id is in the list. For example, with ids
        // [5,7] and groups 3, 5 and 9, only group 5 is kept. With ids [8], every group is kept.
        boolean needEmotionFilter = emotionFilter && groups.size() > 0 && 
            emotionFilterIds.size() > 0 && 
            groups.stream().anyMatch(it -> emotionFilterIds.contains(it.getId()));

        while (iterator.hasNext()) {
            ClassifyGroup data = iterator.next();
            // These groups stay in groups but get no tab, so later tab indices no longer line up
            // with group indices.
            if (data == null || data.getStickers() == null) {
                continue;
            }

            if (needEmotionFilter && !emotionFilterIds.contains(data.getId())) {
                iterator.remove();
                continue;
            }
            
            // Type 3 stickers are dropped completely. Type 4 stickers keep a group alive but are
            // left out of templates, so a group holding only type 4 stickers still gets a tab.
            List<Sticker> stickers = new ArrayList<>();
            for (Sticker temp : data.getStickers()) {
                if (temp.getType() == 3) {
                    continue;
                }
                stickers.add(temp);
            }
            if (stickers.size() > 0) {
                for (Sticker temp : stickers) {
                    if (temp.getType() == 4) {
                        continue;
                    }
                    templates.add(temp);
                }
            } else {
                // A group with no sticker other than type 3 is removed and gets no tab.
                iterator.remove();
                continue;
            }
            TextView tab = new TextView(getContext());
            tab.setText(data.getName());
            tab.setClickable(true);
            tab.setOnClickListener(this);
            tab.setTag(data.getName());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int padding = DensityUtils.dp2px(12);
            tab.setPadding(padding, 0, padding, 0);
            groupTabs.addView(tab);
        }
        
        // Highlights the tab named "Original" if there is one; if not, every tab gets the
        // unselected color.
        highlightGroupTab("Original");
        templateAdapter.setTemplates(templates);
        templateList.scrollToPosition(0);
    }

    /**
     * Assumes each item is 72 dp wide. At 3x density, position 5 is 5*216 = 1080 px; with the list
     * already scrolled 400 px, it returns 680.
     */
    public final int scrollOffsetFor(int position) {
        int itemOffset = position * DisplayUtils.dp2px(getContext(), 72);
        return itemOffset - templateList.computeHorizontalScrollOffset();
    }
    /**
     * 更新列表的进度到 对应的当前模板位置
     */
    public final void scrollToCurrentTemplate(){
        if (templates == null || templates.size() <= 0) {
            return;
        }

        // find index for template
        Task.callInBackground(() -> {
            int index = -1;
            if(null != currentTemplate){
                for(int i = 0;i<templates.size();i++){
                    // Matches by equals, while findGroupIndex matches by id.
                    if(currentTemplate.equals(templates.get(i))){
                        index = i;
                        break;
                    }
                }
            }

            int groupIndex = findGroupIndex(currentTemplate);

            return new Integer[]{index,groupIndex};
        }).continueWith(task -> {
            Integer[] ret = task.getResult();
            if (ret.length < 2) {
                return null;
            }

            // ret[0] is -1 when currentTemplate is null or not in templates.
            templateList.scrollToPosition(ret[0]);
            templateAdapter.setSelectedPosition(ret[0]);
            postDelayed(() -> {
                // Scroll to current template
                int offset = scrollOffsetFor(ret[0]);
                templateList.smoothScrollBy(offset, 0);

                // Scroll to current group
                setGroupScrollToPosition(ret[1]);

                // Set template item status
                boolean free = VipStatus.Companion.isVip() || (currentTemplate != null && currentTemplate.isFree());
                // Clears the initial-select request once the current template is usable, so later
                // selectDefaultTemplate calls return early.
                if (requestInitialSelect && free) {
                    requestInitialSelect = false;
                }
                // The guide is shown at most once per listener: the listener is cleared even when
                // a failed load left no list to target.
                if (cancelListener != null) {
                    RecyclerView listView = getGuideTargetView();
                    if (listView != null) {
                        CutoutGuide.showGuide(
                                getContext(),
                                listView,
                                null,
                                cancelListener,
                                256,
                                0
                        );
                    }
                    cancelListener = null;
                }
            }, 200);
            return null;
        }, Task.UI_THREAD_EXECUTOR);

    }



    /**
     * 根据分组 tab 的 tag 高亮选中的tab
     *
     * @param groupId group tab tag
     */
    public final void highlightGroupTab(String groupId) {
        for (int i = 0; i < groupTabs.getChildCount(); i++) {

            String tag = groupTabs.getChildAt(i).getTag().toString();
            TextView tabView = (TextView) groupTabs.getChildAt(i);

            if (tag.equals(groupId)) {
                selectedGroup = i;
                tabView.setTextColor(ContextCompat.getColor(getContext(), R.color.ca));
            } else {
                tabView.setTextColor(ContextCompat.getColor(getContext(), R.color.d4));
            }
        }
    }



    /**
     * 设置模板列表和分组的取消接收器
     */

    public void setCancelListener(StringCallback cancelListener) {
        this.cancelListener =  cancelListener;
    }

    /**
     * 设置当前的模板内容
     */
    public void setCurrentTemplate(Sticker currentTemplate) {
        // Also updates templateId, which the next loadTemplates sends to the repository.
        this.currentTemplate = currentTemplate;// current template
        if(null != this.currentTemplate){
            this.templateId = this.currentTemplate.getId();
        }else {
            this.templateId ="0";
        }
        // 滚动对应的模板
        scrollToCurrentTemplate();
    }

    /**
     * 是否使用情绪标签
     */
    public void setEmotion(boolean emotion) {
        this.emotionFilter = emotion;
    }


    public void setExceptionLayout(ExceptionLayout exceptionLayout) {
        this.exceptionLayout = exceptionLayout;
    }

    public void setOnTemplateHandleListener(TemplateSelectListener listener) {
        this.templateHandleListener = listener;
    }

    //是否开启了  预览功能
    public void setSimplePlay(boolean play) {
        this.simplePlay = play;
        if (null != templateAdapter) {
            templateAdapter.setSimplePlay(play);
        }
    }


    /**
     * Load failure takes precedence, then an empty template list, then data.
     */
    public void updateLayoutState() {
        if (exceptionLayout == null) {
            return;
        }

        if (loadFailed) {
            exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR);
        } else if (templates == null || templates.size() == 0) {
            exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
        } else {
            exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA);
        }
    }


    /**
     * No behavior is attached to the SeekBar callbacks.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
