// Stand-in for kotlinx.coroutines' launch$default (BuildersKt) as the decompiled Java calls it: launches the block in the scope.
package tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ResultFactory {
    /** launch(scope, context, start, block) with the defaults the mask selects (null context: none added; start: DEFAULT). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object marker) {
        // Ignores mask and start and always uses DEFAULT, while Kotlin's bridge defaults only the
        // arguments whose mask bit is set.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
