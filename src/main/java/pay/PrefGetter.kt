/*
 * Function object that reads a string from PaySettings.prefs by key.
 */
package pay

class PrefGetter(private val owner: PaySettings) : (String) -> String? {
    override fun invoke(key: String): String? {
        return owner.prefs.getString(key, "")
    }
}
