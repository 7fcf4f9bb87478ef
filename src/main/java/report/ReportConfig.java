package report;

import android.app.Application;
import android.content.Context;

/**
 * SDK 汇总配置类
 */
public final class ReportConfig {
    /** 应用 Context */
    public Context context;

    /** 是否打印日志 */
    public boolean debug;

    /**
     * Plain data holder. The SDK reads these fields directly.
     */
    public String appVersion;

    public String appId;

    /** App 配置加载回调 */
    public LoadCallback callback;

    public boolean reportEnabled;

    public boolean ibuEnabled;

    /** Token sent as "tk" with every request. */
    public String token;

    /** Process suffix the SDK reports from; null means the main process. */
    public String processName;

    public Application.ActivityLifecycleCallbacks listener;

    /** When set, queued events are uploaded shortly after they are written. */
    public boolean autoReport;

    /** When set, the ad counters are cleared at start. */
    public boolean resetAdCounter;

    /** Payment events are queued only while both switches allow it (see ReportRules). */
    public boolean reportSwitch;

    public boolean consentSwitch;

    public boolean getDebugEnabled() {
        return debug;
    }

}
