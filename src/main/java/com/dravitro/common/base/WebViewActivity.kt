package com.dravitro.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import app.account.ImmersionBarHelper
import app.binding3.WebViewBinding
import app.log.AppLog
import app.ui3.BaseActivity
import app.ui3.ViewClickListener
import app.ui3.WebPageClient
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.view.ViewUtils

/**
 * WebView 容器 Activity，继承自 [BaseActivity]。
 * 页面启动后从 Intent 中读取 url / title / 来源参数，
 * 配置 WebView 的缓存、JS、存储等设置，并支持返回键回退页面历史。
 */
class WebViewActivity : BaseActivity() {

    /** 页面 URL */
    var url: String? = null

    /** 通过 ViewBinding 绑定 XML 根布局，持有 toolbar / webView / loadingView 等视图 */
    lateinit var binding: WebViewBinding

    /**
     * Activity 创建时的初始化入口。
     * 1. 通过 ViewBinding 绑定 activity_web_view 布局
     * 2. 初始化沉浸式状态栏
     * 3. 从 Intent 读取 url_tag（URL）、url_title（标题）、fr_t（来源），URL 为空则直接 finish
     * 4. 配置 Toolbar 标题和点击监听
     * 5. 配置 WebView 的缓存策略（LOAD_NO_CACHE）、开启 JS、存储、禁用密码保存等
     * 6. 设置 WebViewClient，调用 loadUrl 加载页面
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = WebViewBinding.inflate(layoutInflater)
        this.binding = inflate
        val view = inflate.getRoot()
        setContentView(view)
        ImmersionBarHelper.initStatusBarDefault(this, true)
        this.url = getIntent().getStringExtra("url_tag")
        // Nothing can load without a URL, so the activity finishes before the toolbar or WebView
        // is configured.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        var title = getIntent().getStringExtra("url_title")
        // A missing title is shown as empty text, so setText never receives null.
        if (title == null) {
            title = ""
        }
        getIntent().getStringExtra("fr_t") // 读取来源标记（未使用）

        binding.toolbar.layout.titleView.setText(title) // 设置 toolbar 标题文本

        binding.toolbar.clickListener = ViewClickListener(0, this) // 设置 toolbar 点击监听

        binding.webView.setVerticalScrollbarOverlay(true) // 开启 WebView 垂直滚动条覆盖层，让滚动条叠加显示在内容之上
        ViewUtils.prepare(binding.loadingView)

        // The client is attached before loadUrl so that the first page load already goes through
        // it.
        binding.webView.setWebViewClient(WebPageClient(this)) // 设置 WebViewClient

        val webSettings: WebSettings = binding.webView.getSettings() // 获取 WebView 设置对象用于配置各项功能
        webSettings.setJavaScriptEnabled(true) // 开启 JavaScript 执行支持
        webSettings.setSaveFormData(false) // 禁用表单数据保存
        webSettings.setSavePassword(false) // 禁用密码保存功能
        webSettings.setSupportZoom(false) // 禁用缩放支持，禁止双指捏合缩放
        webSettings.setDomStorageEnabled(true) // 开启 DOM 存储，允许页面使用 Web Storage
        webSettings.setCacheMode(2) // 设置缓存模式为 LOAD_NO_CACHE，不使用缓存，始终从网络加载
        val webView: WebView = binding.webView
        val pageUrl = this.url
        // The non-empty check at the start of onCreate means url cannot be null here.
        webView.loadUrl(pageUrl!!)
    }

    /**
     * Activity 销毁时的清理工作。
     * 依次销毁 WebView、加载空页面、清空页面历史，最后再次销毁。
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy() // 第一次销毁 WebView
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null) // 加载空内容
        binding.webView.clearHistory() // 清空 WebView 的页面浏览历史
        binding.webView.destroy() // 再次销毁 WebView
    }

    /**
     * 拦截返回键事件，在 WebView 内部实现页面回退。
     *
     * @param keyCode 按键编码
     * @param event   按键事件
     * @return 如果 WebView 有历史页面则返回 true（消费事件，不再执行系统 Back），否则调用 super
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Any other key, or a WebView with no page history, falls through to the default handling.
        if (keyCode != 4 || !binding.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event)
        }
        // This consumes the key, so the activity stays open while the WebView has pages to return
        // to.
        binding.webView.goBack()
        return true
    }

    /**
     * WebViewActivity 的静态启动器，提供多种重载方式启动 Activity。
     */
    companion object WebViewLauncher {
        /**
         * 最完整重载：携带 url、title、from 三个参数启动 WebViewActivity。
         *
         * @param from 来源标识，会写入 Intent 的 "fr_t" 字段
         */
        @JvmStatic
        fun startWithTitle(context: Context?, url: String?, title: String?, from: String?) {
            // With a null context nothing is started, and the failure is logged only when debug
            // flags are enabled.
            if (context == null) {
                if (DebugFlags.isEnabled()) {
                    val logger = AppLog.logger
                    logger.log(
                        LogFormatter.format(TagFormatter.format(logger, "REFACE_TAG", '['), "] ", "start activity failed, context is null")
                    )
                    return
                }
            } else {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url_tag", url)
                intent.putExtra("url_title", title)
                intent.putExtra("fr_t", from)
                // The extra flag is added only when the context is not an Activity, for example an
                // application context.
                if (context !is Activity) {
                    intent.addFlags(268435456)
                }
                context.startActivity(intent)
            }
        }

        /** start / launch: url and optional title, like startWithoutFrom. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, url: String?, title: String? = null) = startWithoutFrom(context, url, title)

        @JvmStatic
        fun launch(context: Context?, url: String?, title: String?) = startWithoutFrom(context, url, title)

        /** open: url with optional title and source, like startWithTitle. */
        @JvmStatic
        @JvmOverloads
        fun open(context: Context?, url: String?, title: String? = null, from: String? = "") =
            startWithTitle(context, url, title, from)

        /**
         * 次完整重载：仅携带 url、title 启动 WebViewActivity，from 传空字符串。
         */
        @JvmStatic
        fun startWithoutFrom(context: Context?, url: String?, title: String?) {
            // An empty from still writes the fr_t extra, unlike startFromActivity, which writes
            // only url_tag.
            startWithTitle(context, url, title, "")
        }

        /**
         * 简洁重载：从 Activity 启动 WebViewActivity，仅传入 URL。
         * title 和 from 不传递。
         */
        @JvmStatic
        fun startFromActivity(activity: BaseActivity?, url: String?) {
            if (activity == null) {
                if (DebugFlags.isEnabled()) {
                    val logger = AppLog.logger
                    logger.log(
                        LogFormatter.format(TagFormatter.format(logger, "REFACE_TAG", '['), "] ", "start activity failed, context is null")
                    )
                    return
                }
            } else {
                // Only url_tag is set here, so onCreate reads a null title and shows empty toolbar
                // text.
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url_tag", url)
                activity.startActivity(intent)
            }
        }
    }
}
