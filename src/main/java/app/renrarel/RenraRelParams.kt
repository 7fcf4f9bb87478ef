/*
 * Builds parcelable screen parameters from a transform type and a file path.
 * createForTransformType sends types 1, 3, 4, 5, 6 and 7 to a factory that fills in both titles,
 * the path, the type and a report prefix. Any other type gets all defaults: the path is dropped,
 * the type is 0 and the prefix is "un_know". Types 3 and 4 share createPhotoRestore and differ
 * only in type and prefix. Because the class is Parcelable, it can travel in a Bundle.
 */
package app.renrarel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenraRelParams(
  var toolbarTitle: String = "",
  var photoProcessTitle: String = "",
  var photoUrl: String = "",
  var transformType: Int = 0,
  var memberReportPrefix: String = "un_know",// 统计项目前缀
) : Parcelable {

  companion object {
    /**
     * For example, createForTransformType(6, "/a.jpg") returns transformType 6, photoUrl "/a.jpg"
     * and prefix "ln". createForTransformType(2, "/a.jpg") returns defaults with an empty
     * photoUrl.
     */
    fun createForTransformType(transformType: Int, filePath: String): RenraRelParams =
      when (transformType) {
        1 -> forToonMe(filePath)
        5 -> forChildrenTransfer(filePath)
        6 -> forAgeTransfer(filePath) // 直接进入老年人
        7 -> forDifferentGender(filePath)
        4 -> forOldPhotoRestore(filePath)
        3 -> forScreenShot(filePath)
        else -> RenraRelParams()
      }

    /**
     * Each factory starts from defaults and then overwrites all five fields, so no default value
     * survives.
     */
    private fun forToonMe(filePath: String) =
      RenraRelParams().also {
        it.toolbarTitle = "\u7167\u7247\u53d8\u5361\u901a"
        it.photoProcessTitle = "\u8bf7\u9009\u62e9\u4e00\u79cd\u98ce\u683c\u5f00\u59cb\u5236\u4f5c"
        it.photoUrl = filePath
        it.transformType = 1
        it.memberReportPrefix = "kt"
      }

    private fun forOldPhotoRestore(filePath: String) =
      createPhotoRestore(4, filePath, "zpxf")

    private fun forScreenShot(filePath: String) =
      createPhotoRestore(3, filePath, "zpss")

    // 统计前缀写死成 "zpss"、"zpxf"
    fun createPhotoRestore(
      transformType: Int,
      filePath: String,
      memberReportPrefix: String,
    ) = RenraRelParams().also {
      // Unlike the private factories, this one is public. It stores whatever type and prefix it is
      // given and does not check them against the when branches.
      it.toolbarTitle = "\u7167\u7247\u4fee\u590d"
      it.photoProcessTitle = "\u8bf7\u9009\u62e9\u7167\u7247\u7684\u5904\u7406\u65b9\u5f0f"
      it.photoUrl = filePath
      it.transformType = transformType
      it.memberReportPrefix = memberReportPrefix
    }

    private fun forAgeTransfer(filePath: String) =
      RenraRelParams().also {
        it.toolbarTitle = "\u8001\u5e74\u7684\u4f60"
        it.photoProcessTitle = "\u8bf7\u9009\u62e9\u7167\u7247\u4eba\u7269\u751f\u6210\u7684\u5e74\u9f84"
        it.photoUrl = filePath
        it.transformType = 6
        it.memberReportPrefix = "ln"
      }

    private fun forDifferentGender(filePath: String) =
      RenraRelParams().also {
        it.toolbarTitle = "\u5f02\u6027\u7684\u4f60"
        it.photoProcessTitle = "\u8bf7\u9009\u62e9\u8981\u751f\u6210\u7684\u4eba\u7269\u6027\u522b"
        it.photoUrl = filePath
        it.transformType = 7
        it.memberReportPrefix = "yx"
      }

    /**
     * The photoProcessTitle here is the same string that forAgeTransfer sets. Only the toolbar
     * title, type and prefix differ.
     */
    private fun forChildrenTransfer(filePath: String) =
      RenraRelParams().also {
        it.toolbarTitle = "\u7ae5\u5e74\u7684\u4f60"
        it.photoProcessTitle = "\u8bf7\u9009\u62e9\u7167\u7247\u4eba\u7269\u751f\u6210\u7684\u5e74\u9f84"
        it.photoUrl = filePath
        it.transformType = 5
        it.memberReportPrefix = "tn"
      }
  }
}
