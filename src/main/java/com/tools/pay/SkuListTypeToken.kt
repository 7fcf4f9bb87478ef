package com.tools.pay

import com.google.gson.reflect.TypeToken
import app.billing.RechargeSku
import pay.ResultWrapper

/**
 * SKU 列表 `ResultWrapper<List<RechargeSku>>` 的 Gson TypeToken。
 */
class SkuListTypeToken : TypeToken<ResultWrapper<List<RechargeSku>>>()
