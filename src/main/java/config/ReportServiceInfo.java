package config;

import app.network.BaseClientConfig;

/**
 * Service config for ReportService (event reporting): the app-wide base URL
 * (ClientConfig.serverBaseUrl) and the default timeouts, as the other service configs.
 */
public class ReportServiceInfo extends BaseClientConfig {
}
