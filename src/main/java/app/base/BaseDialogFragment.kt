package app.base

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's plain dialog fragments (those that inflate their own layout in
 * onCreateView).
 */
open class BaseDialogFragment : DialogFragment()
