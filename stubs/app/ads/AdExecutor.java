// Stand-in for AdMob's internal background executor.
package app.ads;

import java.util.concurrent.ExecutorService;

public interface AdExecutor extends ExecutorService {
}
