package app.api

/**
 * The picture-upload service (resolved under TimeoutApiConfig for its longer timeouts) is the
 * multipart train-prepare upload of [TrainPrepareApi].
 */
typealias PicUploadService = TrainPrepareApi
