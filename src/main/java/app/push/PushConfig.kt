package app.push

/** Push settings handed to the pay SDK through PayConfig.pushConfig; the SDK reads none of them. */
class PushConfig
