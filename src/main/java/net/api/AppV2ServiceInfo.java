package net.api;

import app.network.BaseClientConfig;

/**
 * Service config named by the user and wallet repositories for AppV2Service: the app-wide base
 * URL (ClientConfig.serverBaseUrl) and the default 30-second timeouts, as AiPicApiConfig.
 */
public class AppV2ServiceInfo extends BaseClientConfig {
}
