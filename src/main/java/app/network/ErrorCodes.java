/*
 * Maps each integer business code to three parallel attributes through three if-chains that cover
 * codes 1 to 40: the string code the server sends, the user-facing message and an HTTP status.
 * Entry bundles the three for one code. values builds one Entry per code from _values, and
 * fromCode goes the other way by scanning those entries for a matching string code. All three
 * getters throw NullPointerException for a code outside 1 to 40, so every code that _values yields
 * must stay inside that range.
 */
package app.network;

import app.dispatch.StatusCodes;

/**
 * @Description: 错误码
 */
public final class ErrorCodes {
    /**
     * The code list comes from StatusCodes.range with 40 as the argument; values and allCodes both
     * derive from it.
     */
    public static int[] _values() {
        return StatusCodes.range(40);
    }

    /** The same codes as {@link #_values()}. */
    public static int[] allCodes() {
        return _values();
    }

    /** One business code with its string error code, message and HTTP status. */
    public static final class Entry {
        /**
         * The integer business code, the key that all three getters branch on.
         */
        public final int code;
        /** The string code the server sends, e.g. "H4007". */
        public final String errorMsg;
        /**
         * Filled from getMessage; codes 10 and 11 share the same text, so a message does not
         * identify a code.
         */
        public final String message;
        /**
         * Filled from getHttpStatus; many codes share a status, so it only groups codes.
         */
        public final int httpStatus;

        /**
         * Computes all three attributes eagerly, so building an Entry for a code without a mapping
         * throws NullPointerException from the getters.
         */
        Entry(int code) {
            this.code = code;
            this.errorMsg = getErrorCode(code);
            this.message = getMessage(code);
            this.httpStatus = getHttpStatus(code);
        }

        /** The text shown to the user (the message). */
        public String getTip() {
            return message;
        }
    }

    /** Every code as an entry, in code order. */
    public static Entry[] values() {
        // Builds new Entry objects on every call, so entries from separate calls are never the
        // same object; compare them by code or errorMsg, not with ==.
        int[] codes = _values();
        Entry[] entries = new Entry[codes.length];
        for (int i = 0; i < codes.length; i++) {
            entries[i] = new Entry(codes[i]);
        }
        return entries;
    }

    /**
     * The entry whose string error code equals {@code errorCode}, or null. Codes 29 and 31 share
     * "H4024", so that string gives code 29.
     */
    public static Entry fromCode(String errorCode) {
        // A null string returns null before any entries are built.
        if (errorCode == null) {
            return null;
        }
        // Scans in order over a freshly built array, and the first entry whose string code matches
        // wins; for example, "H4023" yields code 30 with status 401.
        for (Entry entry : values()) {
            // The comparison is exact and case-sensitive, so "h4023" or " H4023" finds nothing and
            // returns null.
            if (errorCode.equals(entry.errorMsg)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * @param code 错误码
     * @return 通过业务错误码，得到http响应码
     */
    public static int getHttpStatus(int code) {
        // Statuses by range: 1 gives 200, 2 to 6 give 300, 7 to 29 give 400, 30 to 36 give 401,
        // 37, 38 and 39 give 500, 501 and 502, and 40 gives 601. For example, code 13 returns 400.
        if (code == 1) {
            return 200;
        }
        if (code == 2) {
            return 300;
        }
        if (code == 3) {
            return 300;
        }
        if (code == 4) {
            return 300;
        }
        if (code == 5) {
            return 300;
        }
        if (code == 6) {
            return 300;
        }
        if (code == 7) {
            return 400;
        }
        if (code == 8) {
            return 400;
        }
        if (code == 9) {
            return 400;
        }
        if (code == 10) {
            return 400;
        }
        if (code == 11) {
            return 400;
        }
        if (code == 12) {
            return 400;
        }
        if (code == 13) {
            return 400;
        }
        if (code == 14) {
            return 400;
        }
        if (code == 15) {
            return 400;
        }
        if (code == 16) {
            return 400;
        }
        if (code == 17) {
            return 400;
        }
        if (code == 18) {
            return 400;
        }
        if (code == 19) {
            return 400;
        }
        if (code == 20) {
            return 400;
        }
        if (code == 21) {
            return 400;
        }
        if (code == 22) {
            return 400;
        }
        if (code == 23) {
            return 400;
        }
        if (code == 24) {
            return 400;
        }
        if (code == 25) {
            return 400;
        }
        if (code == 26) {
            return 400;
        }
        if (code == 27) {
            return 400;
        }
        if (code == 28) {
            return 400;
        }
        if (code == 29) {
            return 400;
        }
        if (code == 30) {
            return 401;
        }
        if (code == 31) {
            return 401;
        }
        if (code == 32) {
            return 401;
        }
        if (code == 33) {
            return 401;
        }
        if (code == 34) {
            return 401;
        }
        /*获取小程序accessToken异常*/
        if (code == 35) {
            return 401;
        }
        /*邀请码是本人邀请码*/
        if (code == 36) {
            return 401;
        }
        if (code == 37) {
            return 500;
        }
        if (code == 38) {
            return 501;
        }
        if (code == 39) {
            return 502;
        }
        if (code == 40) {
            return 601;
        }
        // throw null raises NullPointerException, so 0, negative numbers and anything above 40
        // fail here instead of getting a default.
        throw null;
    }

    /**
     * @param code 错误码
     * @return 通过业务错误码，得到错误消息描述
     */
    public static String getMessage(int code) {
        // Each code has its own branch, checked from the top down. A new code must be added to all
        // three getters together, or building its Entry throws.
        if (code == 1) {
            return "操作成功";
        }
        if (code == 2) {
            return "参数错误";
        }
        if (code == 3) {
            return "参数缺失";
        }
        if (code == 4) {
            return "包配置错误";
        }
        if (code == 5) {
            return "组配置没找到";
        }
        if (code == 6) {
            return "请求头缺失";
        }
        if (code == 7) {
            return "手机号无法解密";
        }
        if (code == 8) {
            return "请求频繁，验证码已发送，请注意查收";
        }
        if (code == 9) {
            return "验证码发送失败";
        }
        if (code == 10) {
            return "验证码错误";
        }
        if (code == 11) {
            return "验证码错误";
        }
        if (code == 12) {
            return "用户未登陆";
        }
        if (code == 13) {
            return "邀请码未找到用户";
        }
        if (code == 14) {
            return "头像一致";
        }
        if (code == 15) {
            return "昵称一致";
        }
        if (code == 16) {
            return "昵称修改次数达到最大限制";
        }
        if (code == 17) {
            return "模版已被解锁，不能重复解锁";
        }
        if (code == 18) {
            return "分组与本身用户分组不一致";
        }
        if (code == 19) {
            return "bizId找不到用户";
        }
        if (code == 20) {
            return "手机号邀请码绑定次数过多，进入风控";
        }
        if (code == 21) {
            return "上一笔提现未完成";
        }
        if (code == 22) {
            return "用户可提现金额未达最小限制";
        }
        if (code == 23) {
            return "提现失败";
        }
        if (code == 24) {
            return "手机号是虚拟号码";
        }
        if (code == 25) {
            return "模版制作接口返回的数据异常";
        }
        if (code == 26) {
            return "模版已存在";
        }
        if (code == 27) {
            return "包的渠道没找到";
        }
        if (code == 28) {
            return "用户配置不能提现";
        }
        if (code == 29) {
            return "歇一会，明天再来发布吧~";
        }
        if (code == 30) {
            return "rpc调用异常";
        }
        if (code == 31) {
            return "第三方用户接口错误";
        }
        if (code == 32) {
            return "第三方aiMarket接口错误";
        }
        if (code == 33) {
            return "订单没找到";
        }
        if (code == 34) {
            return "订单不能提现";
        }
        /*获取小程序accessToken异常*/
        if (code == 35) {
            return "微信小程序accessToken获取异常";
        }
        /*邀请码是本人邀请码*/
        if (code == 36) {
            return "邀请码是本人邀请码";
        }
        if (code == 37) {
            return "服务异常";
        }
        if (code == 38) {
            return "未知异常";
        }
        if (code == 39) {
            return "服务没有找到";
        }
        if (code == 40) {
            return "";
        }
        // Unmapped codes throw NullPointerException here, the same as in the other two getters.
        throw null;
    }

    /**
     * The string codes do not follow code order (29 gives "H4024" and 30 gives "H4023") and do not
     * share one length (1 gives "H20000" and 39 gives "H503"), so compare whole strings and never
     * parse them as numbers.
     */
    public static String getErrorCode(int code) {
        if (code == 1) {
            return "H20000";
        }
        if (code == 2) {
            return "H3000";
        }
        if (code == 3) {
            return "H3001";
        }
        if (code == 4) {
            return "H3002";
        }
        if (code == 5) {
            return "H3003";
        }
        if (code == 6) {
            return "H3011";
        }
        if (code == 7) {
            return "H4001";
        }
        if (code == 8) {
            return "H4002";
        }
        if (code == 9) {
            return "H4003";
        }
        if (code == 10) {
            return "H4004";
        }
        if (code == 11) {
            return "H4005";
        }
        if (code == 12) {
            return "H4006";
        }
        if (code == 13) {
            return "H4007";
        }
        if (code == 14) {
            return "H4008";
        }
        if (code == 15) {
            return "H4009";
        }
        if (code == 16) {
            return "H4010";
        }
        if (code == 17) {
            return "H4011";
        }
        if (code == 18) {
            return "H4012";
        }
        if (code == 19) {
            return "H4013";
        }
        if (code == 20) {
            return "H4014";
        }
        if (code == 21) {
            return "H4015";
        }
        if (code == 22) {
            return "H4016";
        }
        if (code == 23) {
            return "H4017";
        }
        if (code == 24) {
            return "H4018";
        }
        if (code == 25) {
            return "H4019";
        }
        if (code == 26) {
            return "H4020";
        }
        if (code == 27) {
            return "H4021";
        }
        if (code == 28) {
            return "H4022";
        }
        if (code == 29) {
            return "H4024";
        }
        if (code == 30) {
            return "H4023";
        }
        if (code == 31) {
            return "H4024";
        }
        if (code == 32) {
            return "H4025";
        }
        if (code == 33) {
            return "H4026";
        }
        if (code == 34) {
            return "H4027";
        }
        /*获取小程序accessToken异常*/
        if (code == 35) {
            return "H4028";
        }
        /*邀请码是本人邀请码*/
        if (code == 36) {
            return "H4029";
        }
        if (code == 37) {
            return "H5000";
        }
        if (code == 38) {
            return "H5001";
        }
        if (code == 39) {
            return "H503";
        }
        if (code == 40) {
            return "退款申请已提交，我们将在24小时内受理";
        }
        // Unmapped codes throw here too, which is what makes values fail if _values ever yields a
        // code outside 1 to 40.
        throw null;
    }
}
