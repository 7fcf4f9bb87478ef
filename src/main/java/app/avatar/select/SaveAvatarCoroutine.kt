package app.avatar.select

import android.content.Context

// Collects the image download flow for the given path into the download result collector.
suspend fun PaintDetailViewModel.saveAvatar(
    context: Context,
    path: String
) {
    downloadImageFlow(context, path)
        .collect(DownloadResultCollector(context, this))
}
