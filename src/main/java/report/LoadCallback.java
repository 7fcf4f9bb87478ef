package report;

/**
 * 网络配置加载回调
 */
public interface LoadCallback {
    /**
     * 初始化配置加载完成
     */
    void onInitLoaded();

    /**
     * Ibu 配置加载完成
     */
    void onIbuLoaded();
}
