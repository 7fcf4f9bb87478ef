/*
 * Sets up the application process. attachBaseContext runs first and wires the shared config
 * holder, MMKV storage and, in debug builds, log sinks. onCreate then opens the Room database and
 * calls initReporting once AppPreferences.isConfirmConceal is true. initReporting configures
 * ReportSdk and, in the main process, sends device and environment events before starting the
 * uploader; in every process it then sets up WeChat, the ConfigBean that WeChatAuthHelper exposes,
 * the payment layer, crash reporting and polling. Later steps read state that earlier steps store
 * in static holders such as ReportSdk.config, WeChatAuthHelper and PayManager, so the order of
 * these steps matters.
 */
package com.valnonix.ai.camera.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.hardware.SensorManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Debug
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.room.Room
import app.context.ActivityIgnoreLambda
import app.context.AgreementKeyLambda
import app.context.AppContextHolder
import app.context.ConfigBean
import app.context.FetchUserCoroutine
import app.context.NoOpActivityConsumer
import app.context.WeChatAuthHelper
import app.context.WxIntentHandler
import com.valnonix.ai.camera.data.db.AppDatabase
import com.valnonix.ai.camera.util.ReportHelper
import com.huawei.hms.api.HuaweiMobileServicesUtil
import com.huawei.hms.mlsdk.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import config.DebugConfig
import device.DeviceExecutors
import device.DeviceIdTask
import device.DeviceIdentifiers
import device.MacAddressCache
import kotlinx.coroutines.launch
import app.debug.LibCommonConfig
import app.debug.PreferenceDelegate as MmkvStore
import app.debug.FileLogger as TrackingSink
import app.debug.WeChatHolder
import app.debug.WxAppRegisterReceiver as WxRefreshReceiver
import logconfig.LogSwitch
import app.log.AppLog
import app.util2.LogFormatter
import logging.MessageFormatter
import app.util2.TagFormatter
import app.util.MiscHelper
import misc.SystemProps
import pay.DefaultPlaceholder
import pay.EmptyPlaceholder
import pay.PayConfig
import pay.PayDebug
import pay.PayFlowManager
import pay.PayManager
import pay.ProcessInfo
import pay.StartupTask
import pay.UiBridge
import purchase.PurchaseReporter
import app.core.ActivityRegistry
import report.AppScanner
import report.CheckResult
import app.ui4.DebugFlags
import report.NetworkUtils
import report.ReportConfig
import report.ReportParams
import report.ReportPrefs
import report.ReportSdk
import report.ReportUploader
import app.camera.repo.AccountRepository
import app.camera.repo.AppRepository
import app.core.ActivityTracker
import app.core.AppPreferences
import app.core.TrainStatusPoller
import storage.CoroutineScopes
import com.valnonix.ai.camera.data.db.DatabaseHolder
import support.AccountFormatter
import support.LibCommonHolder
import app.payment.PaymentTracker
import java.io.BufferedReader
import java.io.FileReader
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.util.Locale
import kotlin.system.exitProcess

class App : Application() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }

    /**
     * Screen density captured in onCreate, used as the baseline that onConfigurationChanged
     * compares against.
     */
    private var densityDpi = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        densityDpi = resources.displayMetrics.densityDpi

        // allowMainThreadQueries lets DAO calls run on the UI thread without Room's main-thread
        // check throwing; the database file name is fixed, so renaming it would open a new, empty
        // database.
        val db = Room.databaseBuilder(this, AppDatabase::class.java, "app-database")
            .allowMainThreadQueries()
            .build()

        // Stored in the static holder before the remaining startup steps run, so anything reached
        // from them afterwards finds the database set.
        DatabaseHolder.database = db

        AppStateHelper.init(this)
        // Reporting, device identifiers and the third-party SDK setup start only after the stored
        // confirmation flag is true; until then the process runs without them.
        if (AppPreferences.isConfirmConceal) {
            initReporting()
            HuaweiMobileServicesUtil.setApplication(this);
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so the config holders, MMKV and log sinks set here are already in
        // place when onCreate starts.
        val boolValue: Boolean = DebugConfig.DEBUG_LOG
        val config = LibCommonConfig(boolValue)
        AppContextHolder.commonContext = this
        LibCommonHolder.libCommonConfigBean = config
        // FileLogger reads the same settings through MediaHelper.cachedSession.
        app.util3.MediaHelper.cachedSession = config
        // The flag keeps MMKV from being initialized twice; it is set before MMKV.initialize, so
        // if initialize throws the flag stays true while mmkv is left unset.
        if (!MmkvStore.initialized) {
            MmkvStore.initialized = true
            MMKV.initialize(this)
            MmkvStore.mmkv = MMKV.defaultMMKV()
        }
        val boolValue2 = LibCommonHolder.libCommonConfigBean.debug

        // Both log sinks are planted only when the holder's config has debug on; with it off, none
        // are planted here.
        if (boolValue2) {
            val forest = AppLog.Forest
            forest.plant(AppLog.DefaultSink())
            forest.plant(TrackingSink(this))
        }
        PaymentTracker.application = this
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a density change triggers this. For example, going from 420 to 480 dpi after a
        // display-size change finishes and removes every app task, then exits with status 0, so
        // the next launch starts a new process that builds everything at the new density.
        if (densityDpi != newConfig.densityDpi) {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appTasks = manager.appTasks
            val iterator = appTasks.iterator()
            while (iterator.hasNext()) {
                val value = iterator.next()
                value.finishAndRemoveTask()
            }
            exitProcess(0)
        }
    }

    internal fun initReporting() {
        val applicationContext = getApplicationContext().applicationContext
        val token: String? = AppContextHolder.getDeviceId(getApplicationContext())
        val debugLog: Boolean = DebugConfig.DEBUG_LOG
        val activityTracker = ActivityTracker()
        // Both a context and a non-empty device id are required before ReportConfig is built;
        // onCreate does not catch these exceptions, so either failure ends startup.
        if (applicationContext == null) {
            throw RuntimeException("")
        }
        if (TextUtils.isEmpty(token)) {
            throw RuntimeException("")
        }
        val reportConfig = ReportConfig()
        reportConfig.context = applicationContext
        reportConfig.token = token
        reportConfig.processName = null
        reportConfig.listener = activityTracker
        reportConfig.debug = debugLog
        reportConfig.autoReport = true
        // Because this is false, the counter-clearing block below runs only if this value is
        // changed.
        reportConfig.resetAdCounter = false

        // Everything up to ReportUploader.start runs only in the main process; other processes go
        // straight to the WeChat and payment setup further down.
        if (DebugFlags.isMainProcess(this, null)) {
            ReportSdk.config = reportConfig
            if (reportConfig.resetAdCounter) {
                if (ReportPrefs.prefs == null) {
                    ReportPrefs.prefs = reportConfig.context.getSharedPreferences("report_ad_counter", 0)
                }
                ReportPrefs.prefs!!.edit().clear().apply()
            }
            val reportContext: Context = ReportSdk.config.context
            // The MAC is looked up once per process and memoized in MacAddressCache.cached; a null
            // result is stored as null, so the lookup is retried on the next call.
            var mac: String? = MacAddressCache.cached
            if (mac == null) {
                val sdk = Build.VERSION.SDK_INT
                mac = macAddress(reportContext, sdk)
                MacAddressCache.cached = mac
            }
            ReportParams.macAddress = mac
            val appContext: Context? = reportConfig.context
            val callback = LogFormatter
            // Queuing happens under the DeviceIdentifiers class lock; the id lookup itself runs
            // later on DeviceExecutors.executor, with LogFormatter as its callback.
            synchronized(DeviceIdentifiers::class.java) {
                if (appContext != null) {
                    DeviceExecutors.executor.execute(DeviceIdTask(appContext, callback))
                }
            }

            // The checks that follow only emit events: none of their results changes what the rest
            // of startup does.
            ReportSdk.event("xh_alive", null)
            val map = HashMap<String, Any>()
            map["model"] = Build.MODEL
            map["manu"] = Build.MANUFACTURER
            ReportSdk.event("xh_device", map)
            // FLAG_DEBUGGABLE
            if ((ReportSdk.config.context.applicationInfo.flags and 2) != 0) {
                ReportSdk.event("", null)
            }
            if (Debug.isDebuggerConnected()) {
                ReportSdk.event("xh_is_debugger_cond", null)
            }
            // BATTERY_CHANGED is sticky, so registering a null receiver returns the last broadcast
            // without subscribing; the plugged extra defaults to -1 when absent.
            val intent = ReportSdk.config.context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
            if (intent != null && intent.getIntExtra("plugged", -1) == 2) {
                ReportSdk.event("xh_is_plugged_usb", null)
            }
            // Root is reported when ro.secure reads exactly "0" or DebugFlags finds an su binary;
            // a missing property falls through to the su check.
            val secure = DebugFlags.getSystemProperty("ro.secure")
            if ((secure != null && "0" == secure) || DebugFlags.hasSuBinary()) {
                ReportSdk.event("xh_is_root", null)
            }

            // The stack trace of a thrown exception reveals a hooking framework in the call chain.
            val stackTrace = try {
                // Throwing and catching captures the current thread's frames; the scan below stops
                // at the first frame whose class name matches.
                throw Exception("gg")
            } catch (e: Exception) {
                e.stackTrace
            }
            var hasXposed = false
            for (element: StackTraceElement in stackTrace) {
                if (element.className.contains("de.robv.android.xposed.XposedBridge")) {
                    hasXposed = true
                    break
                }
            }
            if (hasXposed) {
                ReportSdk.event("", null)
            }

            val detectContext: Context? = ReportSdk.config.context
            if (detectContext == null) {
                throw IllegalArgumentException("context must not be null")
            }

            // Any property that clearly matches an emulator ends the check; missing values count as suspects.
            val isEmulator = run detect@{
                // Uses the same 0/1/2 codes as propertyResult, but matches the lowercased value
                // exactly against the list instead of by substring.
                val hardware = SystemProps.get("ro.hardware")
                val hardwareResult = if (hardware == null) {
                    CheckResult(0)
                } else {
                    when (hardware.lowercase(Locale.getDefault())) {
                        "cancro", "vbox86", "nox", "ttvm", "vbox", "intel", "android_x86" -> CheckResult(1)
                        else -> CheckResult(2)
                    }
                }
                // A missing hardware property starts the count at one suspect, a listed value ends
                // detection as true, and any other value starts it at zero.
                var suspectCount = when (hardwareResult.value) {
                    0 -> 1
                    1 -> return@detect true
                    else -> 0
                }
                val flavorResult = propertyResult("ro.build.flavor") {
                    val lower = it.lowercase(Locale.getDefault())
                    lower.contains("") || lower.contains("sdk_gphone")
                }
                when (flavorResult.value) {
                    0 -> suspectCount++
                    1 -> return@detect true
                }
                val modelResult = propertyResult("ro.product.model") {
                    val lower = it.lowercase(Locale.getDefault())
                    lower.contains("google_sdk") || (lower.contains("emulator") || lower.contains("android sdk built for x86"))
                }
                when (modelResult.value) {
                    0 -> suspectCount++
                    1 -> return@detect true
                }
                val manufacturerResult = propertyResult("ro.product.manufacturer") {
                    val lower = it.lowercase(Locale.getDefault())
                    lower.contains("genymotion") || lower.contains("netease")
                }
                when (manufacturerResult.value) {
                    0 -> suspectCount++
                    1 -> return@detect true
                }
                val boardResult = propertyResult("ro.product.board") {
                    val lower = it.lowercase(Locale.getDefault())
                    lower.contains("android") || lower.contains("goldfish")
                }
                when (boardResult.value) {
                    0 -> suspectCount++
                    1 -> return@detect true
                }
                val platformResult = propertyResult("ro.board.platform") {
                    it.lowercase(Locale.getDefault()).contains("android")
                }
                when (platformResult.value) {
                    0 -> suspectCount++
                    1 -> return@detect true
                }
                val basebandResult = propertyResult("gsm.version.baseband") {
                    it.contains("1.0.0.0")
                }
                when (basebandResult.value) {
                    0 -> suspectCount++
                    1 -> return@detect true
                }
                // Seven or fewer entries in the returned sensor list add a suspect.
                if ((detectContext.getSystemService("sensor") as SensorManager).getSensorList(-1).size <= 7) {
                    suspectCount++
                }
                val packages = DebugFlags.execCommand("pm list package -3")
                // Splitting on "package:" gives a leading empty piece plus one piece per package,
                // and dropLastWhile trims only trailing empty pieces; two packages therefore give
                // a count of 3, and null or empty output gives 0.
                val packageCount = if (packages.isNullOrEmpty()) 0 else packages.split("package:").dropLastWhile { it.isEmpty() }.size
                if (packageCount <= 5) {
                    suspectCount++
                }
                if (!detectContext.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
                    suspectCount++
                }
                if (!detectContext.packageManager.hasSystemFeature("android.hardware.camera")) {
                    suspectCount++
                }
                if (!detectContext.packageManager.hasSystemFeature("android.hardware.bluetooth")) {
                    suspectCount++
                }
                if ((detectContext.getSystemService("sensor") as SensorManager).getDefaultSensor(5) == null) {
                    suspectCount++
                }
                // A null result from reading this process's cgroup file counts as a suspect.
                if (DebugFlags.execCommand("cat /proc/self/cgroup") == null) {
                    suspectCount++
                }
                // For example, if every property is present and non-matching and there are 6
                // sensors, 3 third-party packages and no flash, the count is 3: xh_maybe_emulator
                // is sent with suspectCount 3 and the result is false. A fourth suspect makes the
                // block true.
                if (suspectCount <= 3) {
                    val countMap = HashMap<String, Any>()
                    countMap["suspectCount"] = suspectCount
                    ReportSdk.event("xh_maybe_emulator", countMap)
                    return@detect false
                }
                true
            }
            if (isEmulator) {
                ReportSdk.event("xh_is_emulator", null)
            }

            // Each risk app name is appended with a trailing comma, so names a and b give "a,b,";
            // the StringBuilder itself is put in the map as the value.
            val riskApps = AppScanner.installedRiskApps(ReportSdk.config.context)
            if (riskApps.isNotEmpty()) {
                val appMap = HashMap<String, Any>()
                val builder = StringBuilder()

                for (name: String in riskApps) {
                    builder.append(name)
                    builder.append(",")
                }
                appMap[""] = builder
                ReportSdk.event("", appMap)
            }

            if (NetworkUtils.isVpnInterfaceUp()) {
                ReportSdk.event("", null)
            }

            if (NetworkUtils.isProxySet(ReportSdk.config.context)) {
                ReportSdk.event("", null)
            }

            // getInt defaults to 0, so an unset developer-settings flag reads as disabled.
            if (Settings.Secure.getInt(ReportSdk.config.context.contentResolver, "development_settings_enabled", 0) != 0) {
                ReportSdk.event("xh_is_development_enabled", null)
            }
            if (Settings.Secure.getInt(ReportSdk.config.context.contentResolver, "development_settings_enabled", 0) != 0) {
                ReportSdk.event("", null)
            }

            MiscHelper.reportHeartbeat()
            // The same ActivityTracker that serves as ReportConfig's listener receives lifecycle
            // callbacks from here on; the uploader starts last, after the config and the initial
            // events are in place.
            registerActivityLifecycleCallbacks(activityTracker)
            ReportUploader.start()
        }

        // Runs in every process. The WeChat API instance is stored in WeChatHolder, and a receiver
        // for WeChat's refresh broadcast is registered as exported, because that broadcast comes
        // from another app.
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this, "", false)
        WeChatHolder.mWxApi = iwxapi
        iwxapi.registerApp("")
        val receiver = WxRefreshReceiver()
        val refreshFilter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        ContextCompat.registerReceiver(this, receiver, refreshFilter, null, null, ContextCompat.RECEIVER_EXPORTED)

        val s1 = DeviceIdentifiers.getAndroidId(this)
        val s2 = AppContextHolder.getDeviceId(this) ?: ""
        val a3: Boolean = DebugConfig.DEBUG_LOG
        val string = getString(R.string.app_name)
        val booleanValue1 = a3
        // The arguments are positional and must follow ConfigBean's constructor order: device ids,
        // the debug flag, callbacks that library code uses to report, log in, check VIP, read the
        // display name and bizId, collect, fetch tasks and read the ad switch, and finally the app
        // name.
        val v_ = ConfigBean(
            s1,
            s2,
            booleanValue1,
            { key, map ->
                val config = ReportSdk.config
                // Library events reach ReportSdk only when the stored config identifies the main
                // process.
                if (DebugFlags.isMainProcess(config.context, config.processName)) {
                    ReportSdk.event(key, map)
                }
            },
            { key -> ReportHelper.report(key, null) },
            { first, second -> AccountRepository().login(first, second) },
            { AppPreferences.userInfo.isVip == 1 },
            {
                AccountFormatter.displayName(AppPreferences.userInfo) to
                    AppPreferences.userInfo.bizId.toString()
            },
            { AppRepository().collectSafely() },
            { AccountRepository().fetchTaskList() },
            {
                // Enabled only when the stored config exists and its count is exactly 1; null, or
                // a count of 0 or 2, disables it. The decision is logged when LogSwitch allows.
                val adSwitch = ReportPrefs.getIbuConfig()
                var enabled = true
                if (adSwitch == null || adSwitch.count != 1) {
                    enabled = false
                }
                if (LogSwitch.isEnabled()) {
                    val text = "" + enabled
                    val forest = AppLog.Forest
                    forest.debug(MessageFormatter.append(TagFormatter.start(forest, "", '['), "", text))
                }
                enabled
            },
            string
        )

        WeChatAuthHelper.context = this
        WeChatAuthHelper.configBean = v_

        val l = v_.versionName
        var shortVersion: String? = null
        if (l != null) {
            val list = l.split(".")
            shortVersion = if (list.size > 3) list.take(3).joinToString(".") else l
        }
        val libContext: Context = WeChatAuthHelper.context
        val bean: ConfigBean = WeChatAuthHelper.configBean
        // defaultPages selects which placeholder becomes the payment environment.
        val pagesMode = if (bean.defaultPages) DefaultPlaceholder else EmptyPlaceholder
        val payBean: ConfigBean = WeChatAuthHelper.configBean
        val payDebug = payBean.payDebug
        val uiBridge = UiBridge(showLoading = NoOpActivityConsumer, hideLoading = ActivityIgnoreLambda, wxHandler = WxIntentHandler)
        val payConfig = PayConfig(logEnable = payDebug, environment = pagesMode, navigator = AgreementKeyLambda, uiBridge = uiBridge, appVersionName = shortVersion)
        // PayManager holds its context and config statically; both are assigned before the process
        // check and the startup task below.
        PayManager.context = libContext.applicationContext
        PayDebug.enabled = payConfig.logEnable
        PayManager.payConfig = payConfig
        // The process name is resolved once and cached in ProcessInfo. API 28 and later use
        // Application.getProcessName, older releases call ActivityThread.currentProcessName by
        // reflection, and if that throws the package name is used.
        if (TextUtils.isEmpty(ProcessInfo.processName)) {
            if (Build.VERSION.SDK_INT >= 28) {
                ProcessInfo.processName = Application.getProcessName()
            } else {
                try {
                    ProcessInfo.processName = Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod("currentProcessName")
                        .invoke(null) as String?
                } catch (e: Exception) {
                    ProcessInfo.processName = libContext.packageName
                }
            }
        }

        Log.e("", "process name : " + ProcessInfo.processName)

        val processName: String? = ProcessInfo.processName
        val packageName = libContext.packageName
        // A name that starts with the package name counts as main only when it equals it, so
        // packageName + ":push" is not main; an empty name, or one with another prefix, defaults
        // to main.
        val isMain = if (!TextUtils.isEmpty(processName) && processName!!.startsWith(packageName)) packageName == processName else true
        if (isMain) {
            // StartupTask runs on PayFlowManager.scope and keeps running after onCreate returns.
            // Anti-fraud init follows only when the config asks for it, with a null user id when
            // no user state is loaded yet.
            PayFlowManager.scope.launch { StartupTask().run(this) }
            if (payConfig.initAntiFraud) {
                val reporter = PurchaseReporter.instance
                val androidId = DeviceIdentifiers.getAndroidId(libContext)
                reporter.init(libContext, androidId, PayFlowManager.userInfoState.value?.id)
            }
        }

        // Starts FetchUserCoroutine on a scope from CoroutineScopes.create and does not wait for
        // it.
        CoroutineScopes.create().launch(block = FetchUserCoroutine(null))

        val a16: Boolean = DebugConfig.DEBUG_LOG
        val s5 = if (a16) "" else ""
        // Crash reporting takes DEBUG_LOG as its debug flag.
        CrashReport.initCrashReport(this, s5, a16)
        ReportHelper.init()
        // Status polling starts here only for a user who is already logged in.
        if (AppPreferences.isLogin) {
            TrainStatusPoller.startPolling()
        }
    }

    // 0 when the property is missing, 1 when it matches, 2 otherwise.
    private fun propertyResult(key: String, matches: (String) -> Boolean): CheckResult {
        // SystemProps.get returning null maps to 0 without calling matches, so predicates only
        // ever see present values.
        val value = SystemProps.get(key) ?: return CheckResult(0)
        return CheckResult(if (matches(value)) 1 else 2)
    }

    /**
     * Chooses a strategy by SDK level. Below 23 it asks WifiManager directly; at exactly 23 it
     * reads wlan0 through a shell cat and falls back to the eth0 file; from 24 on it tries
     * MacAddressCache.fromInterfaces, then fromWlanFile, then busybox ifconfig output. It may
     * return null or an empty string when nothing is found.
     */
    private fun macAddress(context: Context, sdkInt: Int): String? {
        var macAddress: String? = null
        if (sdkInt < 23) {
            macAddress = (context.applicationContext.getSystemService("wifi") as WifiManager).connectionInfo.macAddress
        } else if (sdkInt < 24) {
            if (sdkInt < 23) {
                macAddress = if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == 0) {
                    val systemService = context.applicationContext.getSystemService("wifi") as WifiManager
                    try {
                        systemService.connectionInfo.macAddress
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
                if (!TextUtils.isEmpty(macAddress)) {
                    return macAddress
                }
            }
            // Only the first line of output is kept, trimmed; when there is no output the value
            // stays empty, and the eth0 fallback below runs.
            macAddress = try {
                val inputStream = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address").inputStream
                val reader = LineNumberReader(InputStreamReader(inputStream))
                var line: String? = ""
                var found = ""
                while (line != null) {
                    line = reader.readLine()
                    if (line != null) {
                        found = line.trim()
                        break
                    }
                }
                found
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if ("" == macAddress) {
                try {
                    val reader: Reader = FileReader("/sys/class/net/eth0/address")
                    val builder = StringBuilder()
                    val buffer = CharArray(4096)
                    while (true) {
                        val read = reader.read(buffer)
                        if (read < 0) {
                            break
                        }
                        builder.append(buffer, 0, read)
                    }
                    val content = builder.toString()
                    reader.close()
                    // The text is uppercased and cut to 17 characters, the length of six two-digit
                    // hex groups joined by five colons; shorter content makes substring throw, the
                    // exception is caught, and macAddress stays empty.
                    macAddress = content.uppercase(Locale.getDefault()).substring(0, 17)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (!TextUtils.isEmpty(MacAddressCache.fromInterfaces())) {
            macAddress = MacAddressCache.fromInterfaces()
        } else if (!TextUtils.isEmpty(MacAddressCache.fromWlanFile())) {
            macAddress = MacAddressCache.fromWlanFile()
        } else {
            val builder = StringBuilder()
            try {
                val inputStream = Runtime.getRuntime().exec("busybox ifconfig").inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                while (true) {
                    val line = reader.readLine()
                    // Lines are joined without separators until the output ends or a line
                    // containing HWaddr is reached.
                    if (line == null || line.contains("HWaddr")) {
                        break
                    }
                    builder.append(line)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var output = builder.toString()
            if (output.length > 0 && output.contains("HWaddr")) {
                // When the marker is present, the text after HWaddr is kept, minus the final
                // character.
                output = output.substring(output.indexOf("HWaddr") + 6, output.length - 1)
            }
            macAddress = output
        }
        return macAddress
    }
}
