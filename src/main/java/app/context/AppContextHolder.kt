/*
 * Holds the application context and a set of stateless helpers (UTC date formatting, cents-to-yuan
 * text, dp-to-px, image sample size, stream reading, lifecycle-scope aliases), plus a device id
 * and token. It also registers and unregisters EventBus subscribers directly. commonContext must
 * be assigned before any of its readers run. getTK depends on getDeviceId, which caches its result
 * in DeviceIdCache and persists it to preferences and system settings under that class's lock.
 * Registration finds @Subscribe methods by reflection, caches them per class, and borrows a
 * FindState from a small shared pool before subscribing each method under the bus monitor.
 */
package app.context

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleOwner
import app.text.EmptyChecker
import app.util.Preconditions
import app.util.ViewStorageHelper
import com.mkxzg.portrait.gallery.R
import device.DeviceIdCache
import eventbus.EventBus
import eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import eventbus.SubscriberMethod
import eventbus.SubscriberMethodFinder
import eventbus.SubscriberMethodFinder.FindState
import eventbus.Subscription
import eventbus.subscribe
import eventbus.subscriptionsByEventType
import eventbus.typesBySubscriber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.logging.Level
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.greenrobot.eventbus.android.AndroidComponentsImpl

/**
 * 存放当前在内存中的数据
 * ***/
object AppContextHolder {

    /**
     * Log tag; logging in calculateInSampleSize and readStreamToBytes happens only when
     * Log.isLoggable allows it for this tag.
     */
    private const val TAG = "Utils"
    /**
     * Used both as the initial capacity of the output buffer and as the read chunk size in
     * readStreamToBytes.
     */
    private const val BUFFER_SIZE = 16384
    /**
     * Number of FindState pool slots scanned when borrowing and returning a state; a state
     * returned when every slot is full is simply dropped.
     */
    private const val POOL_SIZE = 4
    // abstract | static | bridge | synthetic
    private const val MODIFIERS_IGNORE = 0x1448

    /**
     * A new formatter per call avoids sharing a SimpleDateFormat across threads. The zone is fixed
     * at offset 0, so output is UTC whatever the device zone is, e.g. formatDate(0, "yyyy-MM-dd")
     * gives "1970-01-01".
     */
    fun formatDate(millis:Long,pattern:String):String{
        return SimpleDateFormat(pattern, Locale.CHINA).apply {
            timeZone = SimpleTimeZone(0, "GMT") }.format(millis)
    }

    /**
     * The owner's lifecycle scope (Lifecycle.coroutineScope): one scope per lifecycle, installed
     * once in Lifecycle.internalScopeRef and cancelled when the lifecycle is destroyed.
     */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    // The names the callers use for the same scope.
    fun scope(owner: LifecycleOwner) = getLifecycleScope(owner)
    fun scopeOf(owner: LifecycleOwner) = getLifecycleScope(owner)
    fun lifecycleScope(owner: LifecycleOwner) = getLifecycleScope(owner)
    fun getScope(owner: LifecycleOwner) = getLifecycleScope(owner)
    fun g(owner: LifecycleOwner) = getLifecycleScope(owner)


    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, and context,
     * get(), getContext() and getCommonContext() all read it.
     */
    lateinit var commonContext : Context
    /** The application context; App sets it as `context`. */
    var context: Context
        get() = commonContext
        set(value) { commonContext = value }
    fun get(): Context = commonContext
    /**
     * The JvmName is needed because the context property's getter already compiles to
     * getContext(), and commonContext's getter to getCommonContext(); without renaming, the JVM
     * signatures would clash.
     */
    @JvmName("getContextValue") fun getContext(): Context = commonContext
    @JvmName("getCommonContextValue") fun getCommonContext(): Context = commonContext
    /** The member/pay config App builds (held by WeChatAuthHelper). */
    val configBean: ConfigBean get() = WeChatAuthHelper.configBean
    /**
     * Each attribute's position in these arrays is the index used to read it from a TypedArray
     * obtained with the array.
     */
    val ariStyleable = intArrayOf(R.attr.ari_showDivider, R.attr.ari_title)
    val sriStyleable = intArrayOf(R.attr.sri_title)
    val autoRenewalItemStyleable get() = ariStyleable
    val subscribeRecordStyleable get() = sriStyleable

    fun formatPrice(cents: Long): String = centsToYuan(cents)
    fun formatTimestamp(millis: Long, pattern: String): String = formatDate(millis, pattern)
    /**
     * Only null is replaced, so orDefault("", "x") returns "".
     */
    fun orDefault(value: String?, default: String): String = value ?: default

    /**
     * The device token: an MD5 of the device id and the package name, so it stays the same across
     * calls on one device and app (the same token the pay module derives when this one fails).
     */
    fun getTK(context: Context): String {
        // A null id falls back to an empty string, leaving only the package name to hash; the two
        // parts are joined with no separator.
        val source = (getDeviceId(context) ?: "") + context.packageName
        // Masking keeps each byte in 0..255, so it prints as exactly two lowercase hex digits (a
        // byte of -1 would otherwise print as ffffffff), giving a 32-character string.
        return MessageDigest.getInstance("MD5").digest(source.toByteArray())
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
    /**清除系统属性并删除外部存储中的 .SystemConfig 配置文件*/
    fun deleteSystemConfigFile(patTh: String?): String? {
        // System.clearProperty rejects an empty key, so a null path becomes "" here; the resulting
        // exception, like any other, is swallowed.
        try {
            System.clearProperty(patTh ?: "")
        } catch (ignored: Throwable) {
        }
        // Returns "" when the file was found and a delete was attempted, and null when storage is
        // not ready, the file is absent or an exception occurs.
        var result: String? = ""

        if (EmptyChecker.isEmpty(result)) {
            // The path is relative to the external storage root; a null patTh yields
            // ".SystemConfig/null" through string concatenation.
            val filename = ".SystemConfig" + File.separator + patTh
            try {
                if (ViewStorageHelper.isExternalStorageReady()) {
                    val fileDir = Environment.getExternalStorageDirectory().absolutePath
                    val file = File(fileDir, filename)
                    if (file.exists()) {
                        // The boolean from delete is not consulted, so "" is returned whether or
                        // not the file was removed.
                        file.delete()
                        return result
                    }
                }
            } catch (ignored: Exception) {
            }
            result = null
        }
        return result
    }



    fun assertMainThread() {
        // Compares thread identity of the main looper's thread with the calling thread and hands
        // the result and message to Preconditions.check.
        Preconditions.check(
            "Not in application's main thread", Looper.getMainLooper().thread === Thread.currentThread(),
        )
    }


    fun dpToPx(length: Int): Int {
        // Adding 0.5 before truncation rounds to nearest, using system display density rather than
        // any app context, e.g. 10 at density 2.75 gives 27.5 + 0.5 = 28.
        return (length * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Picks the scale that drops trailing zeros: 1234 gives "12.34", 1230 gives "12.3", 1200 gives
     * "12". The division is exact at the chosen scale, so RoundingMode.DOWN never discards a
     * digit; negatives work the same, e.g. -5 gives "-0.05".
     */
    fun centsToYuan(cents:Long):String{
        var result:String
        if (cents % 10 != 0L) {
            result = (BigDecimal.valueOf(cents)).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN).toString()
        } else if (cents % 100 != 0L) {
            result  = (BigDecimal.valueOf(cents)).divide(BigDecimal.valueOf(100), 1, RoundingMode.DOWN).toString()
        } else {
            result = (BigDecimal.valueOf(cents)).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).toString()
        }
        return result
    }


    /**
     * Integer ratios per axis; a zero requestedSize or padding throws ArithmeticException. The
     * smaller ratio is rounded down to a power of two, and a ratio of 0 ends up as 1, e.g.
     * 3500x2800 with 1000 and 700 gives min(3, 4) = 3, which becomes 2.
     */
    fun calculateInSampleSize(width: Int, height: Int, requestedSize: Int, padding: Int): Int {
        val widthRatio = width / (requestedSize)
        val heightRatio = height / (padding)
        val sampleSize = max(1, min(widthRatio, heightRatio).takeIf { it != 0 }?.let { Integer.highestOneBit(it) } ?: 0)
        // Logs only when verbose logging is enabled for the tag and the image is actually being
        // reduced.
        if (Log.isLoggable(TAG, Log.VERBOSE) && sampleSize > 1) {
            Log.v(
                TAG,
                "Downsampling WEBP, sampleSize: $sampleSize, target dimens: ["
                        + requestedSize + "x" + padding + "], actual dimens: [" + width + "x" + height + "]")
        }
        return sampleSize
    }


    /**
     * The lookup runs under the DeviceIdCache class lock. A usable cached id is returned without
     * touching preferences or settings; otherwise the id is resolved from the "tm" preference and
     * a system setting, and whichever store lacks it is written back.
     */
    fun getDeviceId(context: Context): String? {
        synchronized(DeviceIdCache::class.java) {
            if (TextUtils.isEmpty(DeviceIdCache.cachedId)|| DeviceIdCache.isInvalid(DeviceIdCache.cachedId)) {
                // An absent preference reads as "" rather than null.
                val imeil: String? = context.getSharedPreferences("utils", Context.MODE_PRIVATE).getString("tm", "")
                var imeil2Proxy: String? = null
                try {
                    // A failed settings read is ignored and leaves imeil2Proxy null.
                    imeil2Proxy = Settings.System.getString(context.contentResolver, "android.{F46B117B-CBC7-4ac2-8F3C-43C1649DC760}")
                } catch (ignore: Exception) {
                }
                val needWriteFile: Boolean
                val needWriteSettings: Boolean
                // Decision table: preference invalid and setting empty gives a new id written to
                // both stores; preference invalid and setting valid adopts the setting and writes
                // only the preference; preference invalid and setting present but invalid gives a
                // new id written to both; a valid preference is used as is, and the setting is
                // rewritten only if its value is invalid.
                if (DeviceIdCache.isInvalid(imeil)) {
                    if (TextUtils.isEmpty(imeil2Proxy)) {
                        DeviceIdCache.cachedId = DeviceIdCache.generateId(context)
                        needWriteFile = true
                        needWriteSettings = true
                    } else if (!DeviceIdCache.isInvalid(imeil2Proxy)) {
                        DeviceIdCache.cachedId = imeil2Proxy
                        needWriteFile = true
                        needWriteSettings = false
                    } else {
                        DeviceIdCache.cachedId = DeviceIdCache.generateId(context)
                        needWriteFile = true
                        needWriteSettings = true
                    }
                } else {
                    DeviceIdCache.cachedId = imeil
                    needWriteFile = false
                    needWriteSettings = DeviceIdCache.isInvalid(imeil2Proxy)
                }
                if (needWriteFile) {
                    val id = DeviceIdCache.cachedId
                    // Re-entering the monitor already held by this thread succeeds immediately, so
                    // this adds no further exclusion.
                    synchronized(DeviceIdCache::class.java) {
                        val e: SharedPreferences.Editor = context.getSharedPreferences("utils", Context.MODE_PRIVATE).edit()
                        e.putString("tm", id)
                        // commit writes synchronously; its boolean result is not checked.
                        e.commit()
                    }
                }
                if (needWriteSettings) {
                    val id = DeviceIdCache.cachedId
                    synchronized(DeviceIdCache::class.java) {
                        try {
                            // Writing system settings can fail, for example without permission to
                            // modify them; the failure is swallowed and the cached id is still
                            // returned.
                            Settings.System.putString(context.contentResolver,"android.{F46B117B-CBC7-4ac2-8F3C-43C1649DC760}", id)
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
            return DeviceIdCache.cachedId
        }
    }

    /**
     * Reads until end of stream and returns the bytes, or null for a null stream or an
     * IOException; the stream is left open for the caller to close.
     */
    fun readStreamToBytes(inputStream: InputStream?): ByteArray? {
        val bos = ByteArrayOutputStream(BUFFER_SIZE)
        try {
            val buffer: ByteArray = ByteArray(BUFFER_SIZE)
            var n = 0
            // The elvis operator returns null from the whole function on the first check when the
            // stream is null; otherwise each read result is stored in n and compared with -1.
            while (-1 != (inputStream?.read(buffer) ?: return null).also { n = it }) {
                bos.write(buffer, 0, n)
            }
            bos.flush()
        } catch (error: IOException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", error)
            }
            return null
        }
        return bos.toByteArray()
    }

    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }

    /**
     * A subscriber already present in typesBySubscriber is skipped silently. Otherwise the Android
     * library is verified, the subscriber methods are found (from the cache or by reflection), and
     * each is subscribed.
     */
    fun registerSubscriber(subscriber: Any) {
        val eventBus: EventBus = EventBus.getDefault()
        synchronized(eventBus) {
            eventBus.typesBySubscriber.containsKey(subscriber)
        }.takeIf { !it }?.run {
            // 在 Android 上使用时需要引入 EventBus 的 Android 组件库
            val androidSdkAvailable = try {
                // Evaluates to true only when android.os.Looper exists and returns a non-null main
                // looper; any reflective failure counts as not running on Android.
                Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null
            } catch (e: ClassNotFoundException) {
                false
            } catch (e: NoSuchMethodException) {
                false
            } catch (e: IllegalAccessException) {
                false
            } catch (e: InvocationTargetException) {
                false
            }
            if (androidSdkAvailable) {
                val androidComponentsAvailable = try {
                    // Referencing the class literal makes AndroidComponentsImpl load, which is how
                    // its presence is probed.
                    AndroidComponentsImpl::class.java
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }
                if (!androidComponentsAvailable) {
                    throw RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.")
                }
            }

            val subscriberClass = subscriber::class.java

            // A cache hit skips reflection entirely; only non-empty method lists are ever stored.
            val subscriberMethods = SubscriberMethodFinder.METHOD_CACHE[subscriberClass] ?: run {
                val findStatePool = SubscriberMethodFinder.FIND_STATE_POOL
                var findState: FindState? = null
                // Takes the first non-null slot and clears it, so no other thread can borrow the
                // same state; with every slot empty, a fresh FindState is created.
                synchronized(findStatePool) {
                    for (i in 0 until POOL_SIZE) {
                        val state = findStatePool[i]
                        if (state != null) {
                            findState = state
                            findStatePool[i] = null
                            break
                        }
                    }
                }
                val findState2 = (findState ?: FindState()).apply {
                    clazz = subscriberClass
                    skipSuperClasses = false
                }
                while (findState2.clazz != null) {
                    val clazz = findState2.clazz
                    // declaredMethods can throw when a referenced type cannot be loaded. The
                    // fallback is public methods, which already include inherited ones, so
                    // skipSuperClasses stops the hierarchy walk from scanning them again.
                    val declaredMethods = try {
                        clazz.declaredMethods
                    } catch (error: Throwable) {
                        val methods = try {
                            clazz.methods
                        } catch (linkageError: LinkageError) {
                            throw EventBusException(
                                "Could not inspect methods of " + clazz.name +
                                        ". Please make this class visible to EventBus annotation processor to avoid reflection.",
                                linkageError)
                        }
                        findState2.skipSuperClasses = true
                        methods
                    }
                    for (method in declaredMethods) {
                        val modifiers = method.modifiers
                        // Only public methods without the ignored modifiers qualify, so a public
                        // static handler is skipped.
                        if (modifiers and Modifier.PUBLIC != 0 && modifiers and MODIFIERS_IGNORE == 0) {
                            // A handler must take exactly one parameter, whose type is the event
                            // type; methods without @Subscribe are ignored.
                            method.parameterTypes.takeIf { it.size == 1 }?.let { parameterTypes ->
                                method.getAnnotation(Subscribe::class.java)?.let { subscribeAnnotation ->
                                    parameterTypes[0].let { eventType ->
                                        if (findState2.checkAdd(method, eventType ) ) {
                                            val threadMode = subscribeAnnotation.threadMode
                                            // Only methods accepted by checkAdd are recorded, each
                                            // with the thread mode, priority and sticky flag from
                                            // its annotation.
                                            findState2.subscriberMethods.add(
                                                SubscriberMethod(method, eventType, threadMode,
                                                subscribeAnnotation.priority, subscribeAnnotation.sticky))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (findState2.skipSuperClasses) {
                        findState2.clazz = null
                    } else {
                        // Walks up the hierarchy and stops at platform packages; for a subscriber
                        // extending an androidx activity, the scan ends before that base class.
                        findState2.clazz = findState2.clazz.superclass
                        findState2.clazz.name.run {
                            if (startsWith("java.") || startsWith("javax.") || startsWith("android.") || startsWith("androidx.")) {
                                findState2.clazz = null
                            }
                        }
                    }
                }
                // Copied before the state is cleared for reuse, since the pooled state's list is
                // emptied next.
                val subscriberMethods = ArrayList(findState2.subscriberMethods)
                // Every field is reset so a recycled state carries nothing into the next lookup.
                findState2.subscriberMethods.clear()
                findState2.anyMethodByEventType.clear()
                findState2.subscriberClassByMethodKey.clear()
                findState2.methodKeyBuilder.setLength(0)
                findState2.clazz = null
                findState2.skipSuperClasses = false
                run {
                    // Returns the state to the first empty slot; when all slots are occupied it is
                    // left for garbage collection.
                    synchronized(findStatePool) {
                        for (i in 0 until POOL_SIZE) {
                            if (findStatePool[i] == null) {
                                findStatePool[i] = findState2
                                break
                            }
                        }
                    }
                }
                // An empty result is not cached, so each later registration of that class repeats
                // the reflective scan before throwing again.
                if (subscriberMethods.isEmpty()) {
                    throw EventBusException(
                        "Subscriber ${subscriberClass} and its super classes have no public methods with the @Subscribe annotation")
                } else {
                    val methodCache1 = SubscriberMethodFinder.METHOD_CACHE
                    methodCache1[subscriberClass] = subscriberMethods
                    subscriberMethods
                }
            }

            // All subscriptions are added while holding the bus monitor, the same lock used by the
            // registration check and by unregisterSubscriber.
            synchronized(eventBus) {
                val postingThreadState: Iterator<SubscriberMethod> = subscriberMethods.iterator()
                while (postingThreadState.hasNext()) {
                    eventBus.subscribe(subscriber, postingThreadState.next())
                }
            }
        }
    }

    /**
     * Does nothing for an unregistered subscriber. Otherwise, for every event type the subscriber
     * was registered for, it removes the subscriptions whose subscriber is the same instance
     * (===), then drops the subscriber's type list.
     */
    fun unregisterSubscriber(subscriber: Any) {
        val eventBus : EventBus = EventBus.getDefault()
        synchronized(eventBus) {
            eventBus.typesBySubscriber.containsKey(subscriber)
        }.takeIf {
            it
        }?.let {
            eventBus.run {
                synchronized(this) {
                    val subscribedTypes = typesBySubscriber[subscriber]
                    if (subscribedTypes != null) {
                        val tempListIterator = subscribedTypes.listIterator()
                        while (tempListIterator.hasNext()) {
                            tempListIterator.next().let { eventType ->
                                subscriptionsByEventType[eventType]?.let { subscriptions ->
                                    var index = 0
                                    // After a removal, index and size both step back, so the
                                    // element that shifts into the freed slot is checked next;
                                    // e.g. in [A, B, A], removing the A at 0 leaves index 0
                                    // pointing at B with size 2.
                                    var size = subscriptions.size; while (index < size) {
                                        val subscription: Subscription = subscriptions[index]
                                        if (subscription.subscriber === subscriber) {
                                            // The subscription is marked inactive before it is
                                            // removed from the list.
                                            subscription.active = false
                                            subscriptions.removeAt(index)
                                            --index
                                            --size
                                        }
                                        ++index
                                    }
                                }
                            }
                        }
                        // Removed only after all its subscriptions are gone, so a later register
                        // call will scan and subscribe it afresh.
                        typesBySubscriber.remove(subscriber)
                    } else {
                        logger.log(Level.WARNING, "Subscriber to unregister was not registered before: ${subscriber::class.java}")
                    }
                }
            }
        }
    }
}
