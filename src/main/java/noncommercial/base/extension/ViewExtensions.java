/*
 * Wraps a no-argument action in a one-argument function that ignores the view it receives and runs
 * the action. It then hands the view, a zero long and that wrapper to wsjsd.idesdo.
 */
package noncommercial.base.extension;

import android.view.View;

import soldenor.fif.deassof.sajajailo.wsjsd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewExtensions {
    public static final void setOnClickAction(View $this$setOnClickAction, final Function0<Unit> action) {
        // Both the view and the action must be non-null; a null in either throws before
        // wsjsd.idesdo is reached.
        Intrinsics.checkNotNullParameter($this$setOnClickAction, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        final class ClickAction extends Lambda implements Function1 {
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                action.invoke();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }

            public ClickAction() {
                super(1);
            }
        }
        // The interval argument is left to its default value (mask 1)
        wsjsd.idesdo($this$setOnClickAction, 0L, new ClickAction(), 1, null);
    }
}
