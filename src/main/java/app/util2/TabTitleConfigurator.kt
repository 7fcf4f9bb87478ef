/*
 * Titles the first two tabs from string resources, forwards an action to an ApiRepository
 * listener's onReset, and maps integer codes to JSON token type names.
 */
package app.util2

import app.task.db.ApiRepository
import callbacks.Callbacks.ActionConsumer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mkxzg.portrait.gallery.R

class TabTitleConfigurator() : ActionConsumer, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Both arguments are ignored, and this only delegates to the no-argument constructor.
     */
    constructor(callback: ApiRepository.Event, position: Int) : this()

    override fun onConfigureTab(tab: TabLayout.Tab, i1: Int) {
        // Positions other than 0 and 1 get no text, so a third tab stays untitled.
        when(i1){
            0->{
                val resId = R.string.tab_auto_renewal
                tab.setText(resId)
            }
            1->{
                val resId = R.string.tab_open_record
                tab.setText(resId)
            }
        }
    }

    /**
     * A null listener or one of another type makes the cast throw.
     */
    override fun invoke(listener: Any?) {
        (listener as ApiRepository).onReset()
    }

    companion object {

        @JvmStatic
        fun tokenTypeName(i1: Int): String {
            // Codes outside 1 to 10, including 0 and negative values, return the text "null"
            // rather than a null reference.
            return when (i1) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                10 -> "END_DOCUMENT"
                else -> "null"

            }
        }
    }
}
