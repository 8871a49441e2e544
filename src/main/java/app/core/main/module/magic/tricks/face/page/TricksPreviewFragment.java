/*
 * Hosts one child screen at a time in a single container and moves the user from choosing a trick
 * to a result page for a picked image. onLazyInit sets the layout, copies launch arguments into
 * fields and shows the main child, which is a TricksFragment or a TricksSelectFragment depending
 * on type. onTrickSelected records the chosen item, onConfirm opens an image picker with request
 * code 60001, and onActivityResult stores the returned URI and swaps in a ResultPageFragment. The
 * fields are written back into the fragment's own argument Bundle, which is then handed to each
 * child. A receiver registered in onCreate and unregistered in onLazyDestroyView refreshes the
 * current child when system dialogs close.
 */
package app.core.main.module.magic.tricks.face.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import app.common.base.ui.LazyFragment;
import app.camera.core.data.changeface.AppSessionHolder;
import app.camera.core.data.changeface.BackPressHandler;
import app.camera.core.data.changeface.FusionUi;
import app.camera.core.data.changeface.LayoutIds;
import app.camera.core.data.changeface.Refreshable;
import app.main.core.feature.face.ViewIds;
import app.main.core.feature.face.tricks.select.ui.TricksSelectFragment;
import app.photo.core.module.face.magic.result.ResultItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TricksPreviewFragment extends LazyFragment implements TricksListener, BackPressHandler {

    /**
     * Chooses the main child: "magic_face_value" gives a TricksFragment and any other value,
     * including "", gives a TricksSelectFragment.
     */
    public String type = "";

    /**
     * Filled from "extra_menu_id", but onTrickSelected overwrites it with the selected item's
     * type.
     */
    public String menuId = "";

    public String imagePath = "";

    /**
     * Defaults to "0" when absent; any other value turns on the picker flag in onConfirm.
     */
    public String crop = "";

    public String gender = "";

    public String id = "";

    public String extId = "";

    /**
     * Children of the most recent selection, sent to the result page under "extra_data".
     */
    public ArrayList<ResultItem> tapItems = new ArrayList<>();

    public String topicId = "";

    /**
     * The child most recently placed in the container; back handling and the dialog receiver both
     * act on it.
     */
    public LazyFragment currentChild;

    // Lets the current child refresh when system dialogs are closed
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LazyFragment child = currentChild;
            // Only a child implementing Refreshable reacts; a null child or any other child
            // ignores the broadcast.
            Refreshable refreshable = child instanceof Refreshable ? (Refreshable) child : null;
            if (refreshable != null) {
                refreshable.refresh();
            }
        }
    };

    @Override
    public void onLazyInit(Bundle savedState) {
        super.onLazyInit(savedState);
        setContentLayout(LayoutIds.fragment_preview_tricks);
        // Must run before showMainChild, which picks the child from type and writes these fields
        // back into the arguments.
        readArguments();
        showMainChild();
    }

    /**
     * Reads each key separately; a missing Bundle or key gives "", except crop, which gives "0".
     */
    public final void readArguments() {
        Bundle args = getArguments();
        String typeValue = args == null ? null : args.getString("extra_type");
        type = typeValue != null ? typeValue : "";

        Bundle menuArgs = getArguments();
        String menuValue = menuArgs == null ? null : menuArgs.getString("extra_menu_id");
        menuId = menuValue != null ? menuValue : "";

        Bundle cropArgs = getArguments();
        String cropValue = cropArgs == null ? null : cropArgs.getString("crop");
        crop = cropValue != null ? cropValue : "0";

        Bundle genderArgs = getArguments();
        String genderValue = genderArgs == null ? null : genderArgs.getString("extra_gender");
        gender = genderValue != null ? genderValue : "";

        Bundle topicArgs = getArguments();
        String topicValue = topicArgs == null ? null : topicArgs.getString("mTopicId");
        topicId = topicValue != null ? topicValue : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();

        if (activity != null) {
            // Registered on the activity, so onLazyDestroyView has to unregister it from that
            // activity.
            activity.registerReceiver(receiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
    }

    /**
     * Does nothing unless the context is an Activity and AppSessionHolder supplies a FusionUi.
     */
    @Override
    public void onConfirm() {
        FusionUi ui;
        Activity activity;
        Context context = getContext();

        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            FusionUi ui2 = AppSessionHolder.INSTANCE.getFusionUi();
            ui = ui2;
        } else {
            ui = null;
        }
        if (ui != null) {
            // For example, crop "1" passes true and the default "0" passes false.
            boolean flag = !Objects.equals(crop, "0");
            // The picked image comes back in onActivityResult
            ui.startPicker(activity, 60001, flag);

        }
    }

    /**
     * The menu id, gender, type and topic id are put into this fragment's own argument Bundle, and
     * that same Bundle is given to the child; with no arguments the child gets null. replace
     * removes whatever child was shown, and commitAllowingStateLoss lets the swap run even after
     * state has been saved.
     */
    public void showMainChild() {
        boolean equal = Objects.equals(type, "magic_face_value");
        LazyFragment child;

        if (equal) {
            TricksFragment tricksFragment = new TricksFragment();
            tricksFragment.setListener(this);
            Bundle args = getArguments();
            Bundle bundle = null;
            if (args != null) {
                args.putString("extra_menu_id", menuId);
                args.putString("extra_gender", gender);
                args.putString("extra_type", type);
                args.putString("mTopicId", topicId);
                bundle = args;
            }
            tricksFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(ViewIds.fl_preview_tricks, tricksFragment)
                    .commitAllowingStateLoss();
            currentChild = tricksFragment;
            child = tricksFragment;
        } else {
            TricksSelectFragment listFragment = new TricksSelectFragment();
            listFragment.setPresenter(this);
            Bundle args = getArguments();
            Bundle bundle = null;
            if (args != null) {
                args.putString("extra_menu_id", menuId);
                args.putString("extra_gender", gender);
                args.putString("extra_type", type);
                args.putString("mTopicId", topicId);
                bundle = args;
            }
            listFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(ViewIds.fl_preview_tricks, listFragment)
                    .commitAllowingStateLoss();
            currentChild = listFragment;
            child = listFragment;
        }
        currentChild = child;

    }

    @Override
    public void onTrickSelected(ResultItem tap) {
        // menuId takes the item's type, not a menu id; each null value becomes "".
        String type = tap.getType();
        menuId = (type == null ? "" : type);
        String pageId = tap.getPageId();
        id = (pageId == null ? "" : pageId);
        String extIdValue = tap.getExtId();
        extId = (extIdValue != null ? extIdValue : "");
        String genderValue = tap.getGender();
        gender = (genderValue != null ? genderValue : "");
        // Cleared first so items from earlier selections do not pile up; null children leave the
        // list empty.
        tapItems.clear();
        ArrayList<ResultItem> arrayList = tapItems;
        List<ResultItem> children = tap.getChildren();
        arrayList.addAll(children == null ? Collections.<ResultItem>emptyList() : children);
    }

    /**
     * Adds the image path, ids and tapItems to the shared argument Bundle; type and topic id
     * written there earlier stay in it.
     */
    public void showPreview() {
        ResultPageFragment resultFragment = new ResultPageFragment();
        resultFragment.setParent(this);
        Bundle args = getArguments();
        Bundle bundle = null;
        if (args != null) {
            args.putString("extra_menu_id", menuId);
            args.putString("extra_gender", gender);
            args.putString("image_path", imagePath);
            args.putString("extra_id", id);
            args.putString("extra_ext_id", extId);
            args.putParcelableArrayList("extra_data", tapItems);
            bundle = args;
        }
        resultFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(ViewIds.fl_preview_tricks, resultFragment)
                .commitAllowingStateLoss();

        currentChild = resultFragment;
    }

    /**
     * Returns true when the back press was handled here.
     */
    @Override
    public boolean onBackPressed() {
        if (currentChild instanceof TricksSelectFragment) {
            if (currentChild instanceof BackPressHandler) {
                BackPressHandler backPressee = currentChild instanceof BackPressHandler ? (BackPressHandler) currentChild : null;
                if (backPressee != null) {
                    backPressee.onBackPressed();
                }
            }
            // The select list gets the press, but false is still returned, so the caller carries
            // on with its default back action.
            return false;
        }
        if (currentChild instanceof ResultPageFragment) {
            BackPressHandler resultHandler = currentChild instanceof BackPressHandler ? (BackPressHandler) currentChild : null;
            // A null handler counts as not handled, the same as a false result.
            boolean equal = Objects.equals(resultHandler != null ? Boolean.valueOf(resultHandler.onBackPressed()) : null, Boolean.TRUE);
            if (equal) {
                return true;
            }
            // If the result page did not handle the press, the main child is rebuilt from the
            // current fields in its place.
            showMainChild();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled; if either the Intent or its URI string is
        // null, the current child stays.
        if (60001 == requestCode) {
            String dataString;
            if (data == null) {
                dataString = null;
            } else {
                dataString = data.getDataString();
            }
            if (dataString == null) {
                return;
            }
            // Holds the URI string from getDataString, which is then passed on as "image_path".
            imagePath = dataString;
            showPreview();
        }
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();

        try {
            Activity a = getActivity();

            if (a != null) {
                a.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            // The receiver may not be registered
        }
    }
}
