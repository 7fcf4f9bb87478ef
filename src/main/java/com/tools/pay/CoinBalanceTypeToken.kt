package com.tools.pay

import com.google.gson.reflect.TypeToken
import app.billing.CoinInfo
import pay.ResultWrapper

/**
 * 金币余额 `ResultWrapper<CoinInfo>` 的 Gson TypeToken。
 */
class CoinBalanceTypeToken : TypeToken<ResultWrapper<CoinInfo>>()
