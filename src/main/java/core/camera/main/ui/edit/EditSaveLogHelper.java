/*
 * Keeps two static lists of edit operations: pending ones that are still provisional, and
 * committed ones that will be reported. Pending entries can be dropped individually by trigger or
 * all at once, or moved into the committed list. flushOperations sends one "picture_edit_save"
 * analytics event per committed operation and then empties that list. All state is static, so
 * every caller, including INSTANCE, shares the same lists. Both lists are created on first add and
 * set back to null by clearAllOperations.
 */
package core.camera.main.ui.edit;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import core.camera.main.ui.stats.EventStaticsHelper;

import java.util.ArrayList;
import java.util.ListIterator;

public final class EditSaveLogHelper {
    /**
     * Null until the first addOperation or movePendingToOperations; both lists are shared
     * process-wide.
     */
    public static ArrayList<EditOperation> operations;
    public static ArrayList<EditOperation> pendingOperations;
    public static final boolean DEBUG = false;
    public static final String TAG = "EditSaveLogHelper";

    public static final EditSaveLogHelper INSTANCE = new EditSaveLogHelper();

    public final void addPendingOperation(EditOperation operation) {
        if (operation == null) return;

        ArrayList<EditOperation> curr = pendingOperations;
        if (curr == null) {
            curr = new ArrayList<>();
        }
        // curr is never null at this point, so the add below always runs.
        pendingOperations = curr;

        if (curr != null) {
            curr.add(operation);
        }
    }

    public final void clearAllOperations() {
        ArrayList<EditOperation> arrayList = operations;
        if (arrayList != null) {
            arrayList.clear();
        }
        // Nulling after clearing means the next add builds a fresh list.
        operations = null;

        ArrayList<EditOperation> arrayList2 = pendingOperations;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        pendingOperations = null;
    }

    public final void movePendingToOperations() {
        ArrayList<EditOperation> arrayList = pendingOperations;
        if (arrayList == null) return;

        // Committed list is created even when pending is empty, so a move can leave operations as
        // an empty list rather than null.
        ArrayList curr = operations;
        if (curr == null) {
            curr = new ArrayList<>();
        }
        operations = curr;

        if (curr != null) {
            curr.addAll(arrayList);
        }
        // Clearing after the copy stops a second move from committing the same operations twice.
        arrayList.clear();
    }

    public final void flushOperations() {
        ArrayList<EditOperation> arrayList = operations;
        if (arrayList == null) return;

        // Events are sent in insertion order; an empty list sends nothing.
        logOperations(arrayList);

        // The field is read again rather than reusing arrayList, but logOperations does not change
        // it, so the same list is cleared.
        ArrayList<EditOperation> arrayList2 = operations;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
    }

    public final void logOperations(ArrayList<EditOperation> operationsList) {
        int index = 0;
        for (EditOperation op : operationsList) {

            // 32250 marks the arguments that keep their default values
            EventStaticsHelper.logEvent("picture_edit_save", null,
                    op.getCategory(), null, null, null, null, null, null,
                    op.getTrigger(), null, null, null, null, null, 32250, null);

            // DEBUG is a compile-time false, so this per-operation trace never runs unless the
            // constant is changed.
            if (DEBUG) {
                Log.d(TAG, "logOperationSingle:index = " + index + " -- " + op);
            }
            index++;
        }
    }

    public final void clearPendingOperations() {
        ArrayList<EditOperation> arrayList = pendingOperations;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    // Removes the most recently added pending operation with the given trigger.
    public final void removePendingByTrigger(String trigger) {
        if (trigger == null) return;

        ArrayList<EditOperation> arrayList = pendingOperations;
        if (arrayList == null) return;

        // Starting the iterator at size() walks from the newest entry backwards; for triggers [a,
        // b, a] the match is the third entry.
        ListIterator<EditOperation> listIterator = arrayList.listIterator(arrayList.size());
        Object latest = null;
        while (listIterator.hasPrevious()) {
            EditOperation previous = listIterator.previous();
            if (Intrinsics.areEqual(previous.getTrigger(), trigger)) {
                latest = previous;
                break;
            }
        }

        EditOperation editOperation = (EditOperation) latest;
        if (editOperation == null) {
            return;
        }
        ArrayList<EditOperation> arrayList2 = pendingOperations;
        if (arrayList2 == null) {
            return;
        }
        // remove(Object) matches by equals, so the first entry equal to the found one goes; equal
        // entries have the same values, so the resulting contents are the same.
        arrayList2.remove(editOperation);
    }

    public final void addOperation(EditOperation operation) {
        if (operation == null) return;

        ArrayList curr = operations;
        if (curr == null) {
            curr = new ArrayList<>();
        }
        operations = curr;

        if (curr != null) {
            curr.add(operation);
        }
    }
}
