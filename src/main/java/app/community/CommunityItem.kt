package app.community

/**
 * The settings scope a trade token is saved under (see BundleUtils.saveTradeToken and
 * StorageUtils.putString): [name] names the preferences it is stored in.
 */
class CommunityItem(val name: String = "")
