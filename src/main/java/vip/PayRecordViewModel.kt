/*
 * Holds the record-loading result, which starts as Loading, and a loaded flag that starts as
 * false, for observers.
 */
package vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.context.Result2
import app.context.SubscribeRecord

class PayRecordViewModel : ViewModel() {
    val recordsState = MutableLiveData<Result2<List<SubscribeRecord>?>>(Result2.Loading)
    val loadedState = MutableLiveData(false)
}
