/*
 * Flow block that uploads a file through the app service and emits the play URL from the upload
 * signature once; failure at either step throws ApiException instead.
 */
package app.camera.repo

import app.utils.AppUtils
import app.exception.ApiException
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.asRequestBody

class UploadImageLambda (
    private val  repository: AppRepository2,
    private val  file: File
): suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(scope: FlowCollector<Any?>){
        // Obtain an upload signature first, then send the file to the signed URL with its headers
        val name = file.name
        val response = repository.appService.uploadImage("image/*", name)
        val uploadSign = response.data
        // A successful answer with null data counts as failure and is reported with the first
        // call's code and message.
        if (AppUtils.isSuccessful(response) && uploadSign != null) {
            val uploadBody =  file.asRequestBody()
            val headers =  uploadSign.header.associate { it.key to it.value }
            val upload = repository.appService.downloadFile(
                url = uploadSign.url,
                headers = headers,
                bodyData = uploadBody
            ).execute()

            if (upload.isSuccessful) {
                scope.emit(uploadSign.playUrl)
            } else {
                // Here the error carries the HTTP status code and message of the raw upload
                // response.
                throw ApiException(code = upload.code(), error = upload.raw().message)
            }
        }else{
            throw ApiException(code = AppUtils.getCode(response), error = AppUtils.getMessage(response))
        }
    }
}
