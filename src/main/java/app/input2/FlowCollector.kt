package app.input2

/** Image fetcher cached by ImageBinder (cachedFetcher). */
interface FlowCollector
