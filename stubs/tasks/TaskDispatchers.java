// Stand-in for kotlinx.coroutines' Dispatchers as the decompiled Java reads it: the dispatcher for blocking work.
package tasks;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class TaskDispatchers {
    public static final CoroutineDispatcher background = Dispatchers.getIO();
}
