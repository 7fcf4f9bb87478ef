package app.context

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.ImmersionBarHelper
import app.account.TaskListLoader
import app.billing.Sku
import app.timer.CountDownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pay.PayOutcomeListener
import pay.PaySdk

/**
 * Holds payment, SKU-list and WeChat login state; the UI reads all results through LiveData, so
 * IO-thread work must post rather than set.
 */
class PaymentViewModel : ViewModel() {

    internal val repository by lazy { TaskListLoader() }
    private val paymentClient by lazy { ImmersionBarHelper }
    internal var timer: CountDownTimer? = null

    /**
     * 获取SKU列表livedata
     */
    val skuListLiveData by lazy { MutableLiveData<List<Pair<MemberDetailBean, Sku>>>() }
    /** The same SKU list, under the names the member screens read it. */
    @get:JvmName("skuLiveDataValue")
    val skuLiveData get() = skuListLiveData
    fun getSkuLiveData() = skuListLiveData
    /** Result of the member renewal (account and password): (isSuccess, message). */
    val secondaryState by lazy { MutableLiveData<Pair<Boolean, String>>() }

    val resultLiveData by lazy { MutableLiveData<Any>() }

    /**
     * 加载状态
     */
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * 登录结果livedata
     */
    val loginResultLiveData by lazy { MutableLiveData<Pair<Boolean, MemberException?>>() }

    /**
     * Cancels any running countdown so it cannot fire after the ViewModel is gone.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
    }

    /**
     * 开始支付
     */
    fun startPay(activity: FragmentActivity, sku: Sku) {
       // Loading is raised on the caller's thread before the IO coroutine starts, so the UI shows
       // it at once.
       setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            PaySdk.pay(activity, sku, { paidSku ->
                viewModelScope.launch(Dispatchers.Main) {
                    // The success path switches to Main, refreshes the app's user (its VIP state) and
                    // then publishes, while the failure path posts; either way on the main thread.
                    refreshAndPublish(this@PaymentViewModel, paidSku)
                }
            }, { failedSku, _, _ ->
                // 收集支付结果
                pendingLiveData.postValue(failedSku to false)
            })
        }

    }

    internal val pendingLiveData by lazy { MutableLiveData<Pair<Sku, Boolean>>() }

    /**
     * 获取SKU列表
     */
    fun loadSkuList() {
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only SKUs whose customBusinessType is above 100 are kept, e.g. 101 passes and
                // 100 is dropped; a null result stays null.
                val items = repository.fetchItems()
                    ?.filter { it.second.customBusinessType > 100 }
                skuListLiveData.postValue(items)
                setLoading(false)
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                // Observers must handle a null list, which signals that fetching failed.
                skuListLiveData.postValue(null)
                setLoading(false)
            }
        }
    }

    /** The coupon countdown as (days, hours, minutes, seconds) texts. */
    val countDownTimeList : MutableLiveData<List<String>> = MutableLiveData()



    /**
     * An empty string means no token has been cached yet.
     */
    internal var cachedToken: String = ""


    /**
     * Renews the membership with an account and password; the result arrives in secondaryState.
     */
    fun loadMemberData(account: String, password: String) {
        viewModelScope.launch { LoadMemberDataCoroutine(this@PaymentViewModel, account, password).run() }
    }

    /**
     * 登录微信
     */
    fun loginWeChat() {
        PaySdk.loginWeChat(WeChatAuthHelper.configBean.wxAppId, object : PayOutcomeListener {
            override fun onError(code: Int, message: String) {
                loginResultLiveData.postValue(false to MemberException(code, message))
            }

            override fun onSuccess() {
                loginResultLiveData.postValue(true to null)
            }
        })
    }

    /**
     * 设置加载状态
     */
    fun setLoading(isLoading: Boolean) {
        // setValue is only legal on the main thread, so other threads fall back to postValue.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            loadingLiveData.setValue(isLoading)
        } else {
            loadingLiveData.postValue(isLoading)
        }

    }
}
