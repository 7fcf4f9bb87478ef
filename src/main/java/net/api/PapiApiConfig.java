package net.api;

import app.network.BaseClientConfig;

/**
 * Service config used by CommonService / TaskProducerApi (task producer, uploads, downloads): the app-wide base
 * URL (ClientConfig.serverBaseUrl) and the default 30-second timeouts.
 */
public class PapiApiConfig extends BaseClientConfig {
}
