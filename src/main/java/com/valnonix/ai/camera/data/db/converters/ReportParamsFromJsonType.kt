package com.valnonix.ai.camera.data.db.converters

import com.google.gson.reflect.TypeToken

/**
 * @Desc 上报类型变量声明
 */
class ReportParamsFromJsonType : TypeToken<Map<String, Any>>()
