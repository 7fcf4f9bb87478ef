package app.ui3

import androidx.lifecycle.y0_2

/**
 * Shared parent for the app's view models; it adds nothing to y0_2.
 */
abstract class BaseViewModel : y0_2() {
}
