/*
 * Binds the privacy dialog's text for ResultPageFragment.onEmpty through one shared Kotlin
 * two-argument function, which casts its arguments and passes them to the session's FusionUi.
 */
package app.core.main.module.magic.tricks.face.page;

import android.content.Context;
import android.widget.TextView;

import app.camera.core.data.changeface.AppSessionHolder;
import app.camera.core.data.changeface.FusionUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResultPageStyleLambda extends Lambda implements Function2 {

    public static final ResultPageStyleLambda INSTANCE = new ResultPageStyleLambda();

    @Override
    public Object invoke(Object context, Object textView) {
        bind((Context) context, (TextView) textView);
        return Unit.INSTANCE;
    }

    public final void bind(Context context, TextView textView) {

        FusionUi fusionUi = AppSessionHolder.Companion.getFusionUi();
        // With no FusionUi in the session, the text view is left as it is.
        if (fusionUi != null) {
            fusionUi.bindHint(context, textView);
        }
    }

    public ResultPageStyleLambda() {
        // The 2 is the function's arity and matches invoke's two parameters.
        super(2);
    }
}
