package net.api;

import app.network.BaseClientConfig;

/**
 * Service config used by BaiduAiApi (text review): the app-wide base
 * URL (ClientConfig.serverBaseUrl) and the default 30-second timeouts.
 */
public class TpApiConfig extends BaseClientConfig {
}
