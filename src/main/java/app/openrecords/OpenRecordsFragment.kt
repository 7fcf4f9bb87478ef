/*
 * Shows the pay records held in PayRecordViewModel, switching between loading, empty,
 * network-error and list views as recordsState changes. When the view is created, it starts a
 * RecordLoadingJob and wires the retry button to RecordsClickListener type 0, which runs the same
 * load. Tapping a record opens a RefundConfirmFragment. Confirming it runs RefundAndFeedbackAction
 * for that record's order and channel, then reloads. The view model is scoped to the activity, so
 * its state outlives this fragment's view.
 */
package app.openrecords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StateListBinding
import app.context.SubscribeRecord
import app.context.Result2
import app.refund.ui.RefundConfirmFragment
import com.tools.pay.ui.RefundAndFeedbackAction
import app.ui3.BaseFragment
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.launch
import app.view.ViewUtils
import vip.PayRecordViewModel
import vip.RecordLoadingJob
import vip.PayRecordAdapter as SubscribeRecordAdapter

class OpenRecordsFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        saveInstanceState: Bundle?
    ): View {
        // mBinding is lateinit and must be assigned here before onViewCreated reads it.
        mBinding = StateListBinding.bind(inflater.inflate(R.layout.fragment_open_records, container, false))
        return mBinding.root
    }

    val viewModel: PayRecordViewModel by activityViewModels()

    override fun onViewCreated(view: View, saveInstanceState: Bundle?) {
        super.onViewCreated(view, saveInstanceState)
        // The load runs in the view model's scope rather than the view's lifecycle, so it
        // continues even if this view is destroyed.
        viewModel.viewModelScope.launch { RecordLoadingJob(viewModel).run() }

        mBinding.containerNetworkError.btnRetry.setOnClickListener(RecordsClickListener(0, this))

        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = SubscribeRecordAdapter().apply {
            onItemClickListener = { record ->
                RefundConfirmFragment().apply {
                    // A new tag per click means repeated taps can stack several confirm dialogs.
                    // Confirming asks for the refund of this record, then reloads the records.
                    onConfirm = {
                        this@OpenRecordsFragment.lifecycleScope.launch {
                            // The reload is started only after execute returns.
                            RefundAndFeedbackAction(record.payOrderId, record.payChannel).execute()
                            viewModel.viewModelScope.launch { RecordLoadingJob(viewModel).run() }
                        }
                    }
                }.show(childFragmentManager, System.currentTimeMillis().toString())
            }
        }
        mBinding.recyclerView.adapter = adapter

        // For each case, one container shows. Loading shows the spinner. Success with a non-empty
        // list shows the list. Success with an empty list shows the empty view. Error, or Success
        // with null data, shows the network-error view.
        viewModel.recordsState.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(mBinding.recyclerView, hasRecords(it))
            ViewUtils.setVisible(mBinding.containerLoading.root, it is Result2.Loading)
            ViewUtils.setVisible(mBinding.containerEmpty.root, it is Result2.Success && it.data?.isEmpty() == true)
            ViewUtils.setVisible(
                mBinding.containerNetworkError.root,
                it is Result2.Error ||
                        (it is Result2.Success && it.data == null)
            )
            // Only a non-empty Success gets past this check, so the cast to Result2.Success below
            // holds.
            if (!hasRecords(it)) return@observe

            val records = (it as Result2.Success).data ?: emptyList()
            (mBinding.recyclerView.adapter as SubscribeRecordAdapter).apply {
                // The adapter's whole list is replaced and redrawn on each emission.
                this.records.clear()
                this.records.addAll(records)
                notifyDataSetChanged()
            }
        }
    }

    private lateinit var mBinding: StateListBinding

    companion object {
        /**
         * Returns true only for a Success whose data is neither null nor empty.
         */
        fun hasRecords(result: Result2<List<SubscribeRecord>?>): Boolean {
            return result is Result2.Success && !result.data.isNullOrEmpty()
        }
    }
}
