// Stand-in for the app's own servers: the in-memory state every answer is computed from -
// devices and users, SMS codes, the pay catalogue and orders, coins, uploaded files, report
// devices and their events, training tasks. All access goes through the one lock (`synchronized(state)`).
package standin

import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class UserRec(val bizId: Int, val shareCode: Int, val createdAt: Long) {
    var phone: String? = null
    var nickname: String = "用户$bizId"
    var headSculpture: String? = null
    var diamond: Int = 0
    /** Cash amounts in cents. */
    var cash: Int = 0
    var inviteeCashAmount: Int = 0
    var templateCashAmount: Int = 0
    var likeNum: Int = 0
    var vipExpireAt: Long = 0
    var foreverVip: Boolean = false
    var wechatOpenId: String? = null
    var wechatNickname: String? = null
    var invitedBy: Int? = null
    var coins: Long = 0
    var coinsToday: Long = 0
    var coinsDay: Long = 0
    var nicknameChanges: Int = 0
    var loggedOff: Boolean = false

    fun isVip(now: Long = System.currentTimeMillis()) = foreverVip || vipExpireAt > now
}

/** One app install as the pay API sees it (its "tk"); [userId] is the account it is signed in as. */
class DeviceRec(var tk: String?) {
    var registered = false
    var userId: Int = 0
    var lastSeen: Long = 0
}

class SmsCode(val phone: String, val code: String, val expiresAt: Long)

/** A pay SKU (app.billing.Sku fields). */
class SkuRec(
    val id: String, val skuType: Int, val payChannel: Int, val days: Int, val name: String, val detail: String,
    val showPrice: Long, val price: Long, val subscribePrice: Long, val customBusinessType: Int = 0,
    val trialDays: Int = 0, val thirdSkuId: String? = null
)

/** A recharge SKU (app.billing.RechargeSku fields). */
class RechargeSkuRec(
    val id: String, val name: String, val remark: String, val price: Long, val virtualCurrency: Long,
    val freeVirtualCurrency: Long, val payChannel: Int
)

class OrderRec(
    val orderId: String, val userId: Int, val skuId: String, val kind: String, val amount: Long,
    val payChannel: Int, val createdAt: Long, val customData: String?
) {
    var paid = false
    var paidAt = 0L
    var refunded = false
}

class SubscriptionRec(val userId: Int, val skuId: String, val payChannel: Int, val amount: Long, val days: Int) {
    var renewalStatus = 1
    var nextTime = 0L
}

class StoredFile(val name: String, val contentType: String, val bytes: ByteArray, val ownerId: Int, val createdAt: Long)

/** A device of the report SDK (its "tk" is the device id). */
class ReportDeviceRec(val tk: String, val firstSeen: Long) {
    var channel: String = ""
    var installer: String = ""
    /** Ad attribution (set by a test through [StandInServer.attributeReportDevice]). */
    var cid: String = ""
    var aid: String = ""
    var cpid: String = ""
    var initRequests = 0
    var ibuRequests = 0
    val events = ArrayList<Map<String, Any?>>()
}

class HeadRec(val id: String, val url: String, var selectionItemType: String)

/** One photo of a prepared set; status 1 stored, 2 not an image. */
class PhotoRec(val id: String, val fileName: String, val url: String, val status: Int, val fileTag: String)

/** A prepared photo set for training (train-prepare). */
class PrepareRec(val id: String, val userId: Int, val uploadTaskType: String, val createdAt: Long) {
    val photos = ArrayList<PhotoRec>()
    var deleted = false
}

class TrainTaskRec(val id: String, val userId: Int, val prepareId: String?, val createdAt: Long, val durationMs: Long) {
    val heads = ArrayList<HeadRec>()
    var selectionItemType: String = "USER_GENERAL"
    var deleted = false
    var finishedAt: Long = 0
}

/** A review account of /api/v1/user/audit; [userId] is 0 until its first login. */
class AuditAccount(val password: String, var userId: Int = 0)

/** The reward settings of /api/v1/group/config/find (cash amounts in cents). */
class RewardSettings {
    var diamondAwardRate = 0.5
    var downloadDiamondAmount = 2
    var hdDownloadDiamondAmount = 5
    var invitePaySuccessAward = 500
    var inviteSignSuccessAward = 100
}

class MaterialRec(val id: String, val url: String)

/** A template: official ([authorId] 0) or made by a creator (status: see TemplateRoutes). */
class TemplateRec(val id: Long, val thirdId: String, var name: String, val authorId: Int, var diamondAmount: Int, val createdAt: Long) {
    val materials = ArrayList<MaterialRec>()
    var thumbnailUrl: String = ""
    var useNum = 0
    var clickNum = 0
    var unlockNum = 0
    var tags: List<String> = emptyList()
    /** 1 online, 0 offline (creator templates; official ones are always online). */
    var status = 1
    /** Audit state of a creator template: 0 in audit, 1 passed, 2 rejected. */
    var auditStatus = 1
    var auditReason: String = ""
    /** When the template last went into audit. */
    var submittedAt = 0L
    /** 0 goes online when the audit passes, 1 waits for the author to put it online. */
    var pushType = 0
    var deleted = false
    var desc: String = ""
}

class DiamondRecordRec(val userId: Int, val desc: String, val diamondNum: Int, val createTime: Long)

/** A making task: a template material made with the user's trained avatar. */
class ImageTaskRec(
    val id: String, val userId: Int, val trainTaskId: String, val thirdId: String, val materialItemId: String,
    val materialCategoryName: String?, val materialUrl: String?, val createdAt: Long, val durationMs: Long
) {
    val results = ArrayList<MaterialRec>()
    var finishedAt = 0L
    var deleted = false
}

/** A community post. */
class PostRec(val id: Long, val authorId: Int, var desc: String, val thirdId: String, val imageTaskId: String, val createdAt: Long) {
    val materials = ArrayList<String>()
    val likes = LinkedHashSet<Int>()
    var deleted = false
}

/** A notification of a user (type 0 like, 1 income, 2 template audit). */
class NotificationRec(val id: Long, val userId: Int, val type: Int, val title: String, val desc: String, val createTime: Long, val communityId: Long) {
    var isRead = false
}

/** An income entry: revenueType 0 withdrawal, 1 invitee registered, 2 invitee paid, 3 template unlocked (author share). */
class RevenueRec(val userId: Int, val revenueType: Int, val revenue: Int, val name: String, val templateUrl: String?, val inviteeId: Int?, val createTime: Long)

/** A withdrawal to WeChat: status in the app's codes, 1 in progress, 0 done (2 failed). */
class WithdrawRec(val id: Long, val userId: Int, val amount: Int, val openId: String, val createTime: Long) {
    var status = 1
}

/** A WeChat account the sign-in stand-in knows; [code] is the auth code a test issued for it. */
class WechatAccount(val openId: String, val unionId: String, val nickName: String, val headImgUrl: String)

/** A photo enhancement task (definition / colourant). */
class EnhanceRec(val id: String, val userId: Int, val inputKey: String, val variant: Int, val createdAt: Long) {
    var resultUrl: String? = null
}

class StandInState {
    val random = SecureRandom()
    private val bizIds = AtomicInteger(100000)
    private val ids = AtomicLong(1)

    val users = LinkedHashMap<Int, UserRec>()
    val devices = LinkedHashMap<String, DeviceRec>()
    /** The device that last spoke to the pay API (or the one slot used before any did). */
    var currentDevice: DeviceRec? = null
    /** Bearer tokens issued to clients that send one (header "token"/"Authorization", query "token"). */
    val tokens = HashMap<String, Int>()
    val smsCodes = HashMap<String, SmsCode>()
    /** Review accounts (name to account); a test adds them with [StandInServer.addAuditAccount]. */
    val auditAccounts = HashMap<String, AuditAccount>()
    val rewards = RewardSettings()

    val skus = ArrayList<SkuRec>()
    val rechargeSkus = ArrayList<RechargeSkuRec>()
    val orders = LinkedHashMap<String, OrderRec>()
    val subscriptions = HashMap<Int, SubscriptionRec>()
    /** Settings of the pay package config (/api/v1/sku/config). */
    var agreeButton = true
    var complainContact = ""

    val files = LinkedHashMap<String, StoredFile>()
    /** Pending signed uploads: object name to (signature, owner, content type). */
    val uploadSigns = HashMap<String, Triple<String, Int, String>>()

    val reportDevices = LinkedHashMap<String, ReportDeviceRec>()

    val templates = LinkedHashMap<Long, TemplateRec>()
    /** Templates each user has unlocked with diamonds. */
    val unlocks = HashMap<Int, MutableSet<Long>>()
    /** The business type of each user's last business payment (/api/v1/payment/template/business). */
    val templateBusinessType = HashMap<Int, Int>()
    val diamondRecords = ArrayList<DiamondRecordRec>()
    val imageTasks = LinkedHashMap<String, ImageTaskRec>()
    /** How long a making task takes. */
    var imageTaskDurationMs = 5_000L

    val posts = LinkedHashMap<Long, PostRec>()
    val notifications = ArrayList<NotificationRec>()
    /** Posts a user may publish per day. */
    var postsPerDay = 10
    /** Words the text moderation rejects (a test may change the list). */
    val blockedWords = mutableListOf("赌博", "毒品", "色情", "诈骗")

    val revenues = ArrayList<RevenueRec>()
    val withdrawals = ArrayList<WithdrawRec>()
    /** Smallest withdrawal (cents) and how long one takes to complete. */
    var minWithdrawCents = 30
    var withdrawDurationMs = 10_000L
    /** WeChat auth codes issued by a test (StandInServer.issueWechatCode), one use each. */
    val wechatCodes = HashMap<String, WechatAccount>()
    /** How long a creator template stays in audit. */
    var auditDurationMs = 3_000L

    /** Uploaded photos for effects: fid to stored file key. */
    val fids = HashMap<String, String>()
    val enhanceTasks = HashMap<String, EnhanceRec>()
    var enhanceDurationMs = 1_000L

    val prepares = LinkedHashMap<String, PrepareRec>()
    val trainTasks = LinkedHashMap<String, TrainTaskRec>()
    /** How long a training task runs before it is finished. */
    var trainDurationMs = 60_000L

    /** SMS code lifetime. */
    var smsCodeTtlMs = 5 * 60_000L

    fun nextId(prefix: String): String = prefix + ids.getAndIncrement()

    fun hex(bytes: Int): String {
        val b = ByteArray(bytes)
        random.nextBytes(b)
        return b.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    fun newUser(now: Long = System.currentTimeMillis()): UserRec {
        var code: Int
        do {
            code = 100000 + random.nextInt(900000)
        } while (users.values.any { it.shareCode == code })
        val u = UserRec(bizIds.incrementAndGet(), code, now)
        users[u.bizId] = u
        return u
    }

    /** The user a device is signed in as; a device without one gets a new guest account. */
    fun userOf(device: DeviceRec): UserRec {
        val u = users[device.userId]
        if (u != null && !u.loggedOff) return u
        val fresh = newUser()
        device.userId = fresh.bizId
        return fresh
    }

    /** The device of a pay "tk", created (unregistered) on first sight. */
    fun deviceOf(tk: String): DeviceRec {
        devices[tk]?.let { return it }
        val slot = currentDevice
        // The first install that speaks to the server takes over the slot the app API used before it,
        // or becomes that slot when the app API has not called yet.
        val d = if (slot != null && slot.tk == null) slot.also { it.tk = tk } else DeviceRec(tk).also { if (slot == null) currentDevice = it }
        devices[tk] = d
        return d
    }

    fun userByPhone(phone: String): UserRec? = users.values.firstOrNull { it.phone == phone && !it.loggedOff }

    fun userByShareCode(code: String?): UserRec? {
        val c = code?.trim()?.toIntOrNull() ?: return null
        return users.values.firstOrNull { it.shareCode == c && !it.loggedOff }
    }

    init {
        // The catalogue this server sells (a test may replace it): VIP by WeChat (0) and Alipay (1);
        // customBusinessType above 100 marks a member-page SKU (104 weekly, 105 yearly).
        for (channel in listOf(0, 1)) {
            skus.add(SkuRec("vip_week_$channel", 2, channel, 7, "周会员", "连续包周，可随时取消", 2800, 1800, 1800, 104))
            skus.add(SkuRec("vip_month_$channel", 2, channel, 30, "月会员", "连续包月，可随时取消", 6800, 3800, 3800, 101))
            skus.add(SkuRec("vip_year_$channel", 1, channel, 365, "年会员", "一次购买365天", 29800, 16800, 0, 105))
            skus.add(SkuRec("vip_forever_$channel", 1, channel, 0, "永久会员", "一次购买永久有效", 59800, 29800, 0, 102))
        }
        for (channel in listOf(0, 1)) {
            rechargeSkus.add(RechargeSkuRec("coin_60_$channel", "60钻石", "60钻石", 600, 60, 0, channel))
            rechargeSkus.add(RechargeSkuRec("coin_300_$channel", "300钻石", "赠送30钻石", 3000, 300, 30, channel))
            rechargeSkus.add(RechargeSkuRec("coin_980_$channel", "980钻石", "赠送150钻石", 9800, 980, 150, channel))
        }
    }
}
