package net.api;

import app.network.BaseClientConfig;

/**
 * Service config used by AppV2Service (the app's v2 API: users, templates, tasks, community,
 * wallet): the app-wide base URL (ClientConfig.serverBaseUrl) and the default 30-second timeouts.
 */
public class AiPicApiConfig extends BaseClientConfig {
}
