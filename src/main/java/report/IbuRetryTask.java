/*
 * Runs one ibu config request after IbuConfigLoader posts it to the main looper. It appends the
 * attempt count as a query parameter, sends an empty JSON body, and runs the request on a new
 * thread rather than on the looper that posted it.
 */
package report;

import org.json.JSONObject;
import net.api.ClientConfig;

public final class IbuRetryTask implements Runnable {
    public final IbuConfigLoader loader;
    public final int retryCount;

    public IbuRetryTask(IbuConfigLoader loader, int retryCount) {
        this.loader = loader;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        IbuConfigLoader loader = this.loader;
        int retryCount = this.retryCount;
        String u = UrlBuilder.buildUrl(ReportSdk.config.context, ClientConfig.serverBaseUrl() + "ibu?retryCount=" + retryCount);
        JSONObject data = new JSONObject();
        JsonRequest r = new JsonRequest(u, data, new IbuConfigCallback(loader));
        new Thread(new JsonRequestTask(r)).start();
    }
}
