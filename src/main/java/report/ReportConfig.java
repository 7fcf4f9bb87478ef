package report;

import android.content.Context;

/**
 * SDK 汇总配置类
 */
public final class ReportConfig {
    /** 应用 Context */
    public Context context;

    /** 是否打印日志 */
    public boolean debugLog;

    /**
     * Plain data holder. The SDK reads these fields directly.
     */
    public String appVersion;

    public String appId;

    /** App 配置加载回调 */
    public LoadCallback callback;

    public boolean reportEnabled;

    public boolean ibuEnabled;
}
