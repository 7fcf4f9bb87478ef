/*
 * A bottom sheet for buying a membership. Its lifecycle callbacks first set the style, then create
 * the sheet, inflate the binding, and in onViewCreated send reports, attach debounced click
 * listeners and observe four LiveData of a PaymentViewModel resolved through ViewModelStoreHolder.
 * Errors go to a toast. The loading flag goes to ShowHandlerToggle, which uses mainHandler and
 * loadingDialog. Sku lists go to PayFragmentUpdater, which fills cl_pay_group, and pending results
 * go to VipOpenResultHandler. onDestroy cancels handler work and clears
 * ViewModelStoreHolder.store.
 */
package app.member.ui

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MemberDialogBinding
import app.context.MemberPrefs
import app.context.PaymentViewModel
import app.context.ViewModelStoreHolder
import app.context.WeChatAuthHelper
import app.ui4.DebugFlags
import app.util.AppUtils
import app.payment2.BundleUtils
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.dialog.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R

/**
 * Bottom sheet dialog for membership purchase.
 */
class MemberDialogFragment : BottomSheetDialogFragment() {

    /**
     * Created on first access by MainHandlerProvider and bound to the main looper.
     * ShowHandlerToggle posts delayed loading work here, and onDestroy empties it.
     */
    val mainHandler: Handler by lazy(MainHandlerProvider)
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MemberDialogBinding
    /**
     * Read once and cached. It falls back to an empty string when there are no arguments or
     * newInstance's key is absent.
     */
    val reportFuncPrefix: String by lazy { arguments?.getString("report_func_prefix") ?: "" }
    /**
     * ShowHandlerToggle dismisses this when loading ends. Null means nothing to dismiss.
     */
    var loadingDialog: LoadingDialog? = null
    var onDismissCallback: (() -> Unit)? = null

    /** Inflates the dialog layout and returns its root. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = MemberDialogBinding.bind(inflater.inflate(R.layout.dialog_member, container, false))
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog, which builds the dialog with this theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For a BottomSheetDialogFragment this is a BottomSheetDialog, which the cast below relies
        // on.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = 3
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Report once when the config asks for it
        if (!MemberPrefs.isReportUserIbu) {
            val config = WeChatAuthHelper.configBean
            // The flag is saved before reporting, so while the preference stays true this report
            // is not sent again.
            if (config.shouldShowBindDialog.invoke()) {
                MemberPrefs.isReportUserIbu = true
                AppUtils.reportMemberFun("")
            }
        }

        // Logger — report prefix for debug
        if (DebugFlags.isEnabled()) {
            // For example, the prefix "home" gives "reportFuncPrefix:home".
            val prefix = StringBuilder().apply { append("reportFuncPrefix:"); append(reportFuncPrefix) }.toString()
            val logger = app.log.AppLog.logger
            logger.log(
                LogFormatter.format(
                    TagFormatter.format(logger, "MemberDialog", '['),
                    "", prefix
                )
            )
        }

        // Report show event
        AppUtils.reportShowEvent()

        // Click listeners with debounce wrappers
        binding.close.setOnClickListener(
            DebouncedImageClick(binding.close, this@MemberDialogFragment)
        )
        binding.contact.setOnClickListener(
            DebouncedTextClick(binding.contact, this@MemberDialogFragment)
        )
        binding.reBuy.setOnClickListener(
            DebouncedDialogClick(binding.reBuy, this@MemberDialogFragment)
        )

        // ViewModel observers
        viewModel.resultLiveData.observe(
            this@MemberDialogFragment,
            FirstLiveDataObserver(
                NetErrorToastAction2,
            ),
        )
        // true schedules the loading runnable after 100 ms. false cancels it and dismisses
        // loadingDialog.
        viewModel.loadingLiveData.observe(
            this@MemberDialogFragment,
            SecondLiveDataObserver(
                ShowHandlerToggle(this@MemberDialogFragment),
            ),
        )
        // Each sku list picks and swaps the pay fragment inside cl_pay_group.
        viewModel.skuLiveData.observe(
            this@MemberDialogFragment,
            ThirdLiveDataObserver(
                PayFragmentUpdater(this@MemberDialogFragment),
            ),
        )
        viewModel.pendingLiveData.observe(
            this@MemberDialogFragment,
            FourthLiveDataObserver(
                VipOpenResultHandler(this@MemberDialogFragment),
            ),
        )
    }

    /** Runs the dismiss callback, if any. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, so the dialog is already closing when the callback fires.
        onDismissCallback?.invoke()
    }

    /** Drops pending handler callbacks and clears the shared ViewModel store. */
    override fun onDestroy() {
        super.onDestroy()
        // The null token removes every posted runnable, so a delayed loading step cannot run after
        // destruction.
        mainHandler.removeCallbacksAndMessages(null)
        ViewModelStoreHolder.store.clear()
    }

    val viewModel: PaymentViewModel by lazy(MemberViewModelProvider)

    /**
     * Codes 103, 104 and 105 each send two reports. A null from becomes the text "null" when
     * concatenated. Any other code reports nothing.
     */
    fun reportVipCode(code: Int, from: String?) {
        when (code) {
            104 -> {
                AppUtils.reportSuccess("")
                AppUtils.reportSuccess(from + "")
            }
            103 -> {
                AppUtils.reportSuccess("")
                AppUtils.reportSuccess(from + "")
            }
            105 -> {
                AppUtils.reportSuccess("")
                AppUtils.reportSuccess(from + "")
            }
        }
    }

    // ── Companion ──

    /** Fetches the customer-service phone again and shows it (the retry of the failure dialog). */
    fun showContactServiceDialog() {
        // Tied to the fragment's lifecycleScope, so the fetch is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { ServicePhoneFetcher(this@MemberDialogFragment).fetch() }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(reportFuncPrefix: String, source: String? = null): MemberDialogFragment {
            return MemberDialogFragment().apply {
                // "report_func_prefix" is the key that reportFuncPrefix reads back. source is
                // stored under "page_from".
                arguments = BundleUtils.bundleOf("page_from" to source, "report_func_prefix" to reportFuncPrefix)
            }
        }
    }
}
