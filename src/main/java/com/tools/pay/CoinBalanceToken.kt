package com.tools.pay

import com.google.gson.reflect.TypeToken
import app.billing.CoinInfo
import pay.ResultWrapper

/**
 * 金币余额 GSON TypeToken。
 */
class CoinBalanceToken : TypeToken<ResultWrapper<CoinInfo>>()
