package app.model3

/** One notification as the server sends it in NotificationResponse.lists. */
typealias NotificationInfo = NotificationInfoResponse
