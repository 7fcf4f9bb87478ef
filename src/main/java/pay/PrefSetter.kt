/*
 * Function object that writes a string to PaySettings.prefs, committed with apply.
 */
package pay

class PrefSetter(private val owner: PaySettings) : (String, String?) -> Unit {
    override fun invoke(key: String, value: String?) {
        owner.prefs.edit().putString(key, value).apply()
    }
}
