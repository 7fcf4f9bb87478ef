/*
 * Gives Gson a reflected type for reading one ImageInfo.
 */
package com.valnonix.ai.camera.ui.mine

import com.google.gson.reflect.TypeToken
import app.model2.ImageInfo

class CollectItemTypeToken : TypeToken<ImageInfo>() {

}
