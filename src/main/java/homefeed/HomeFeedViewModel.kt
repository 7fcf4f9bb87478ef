package homefeed

/**
 * The template feed screen's view model is the paged feed model of app.feed.viewmodel (page 1 on
 * first load, refresh and retry; the next page on load-more; made-count and unlock updates).
 */
typealias HomeFeedViewModel = app.feed.viewmodel.FeedViewModel
