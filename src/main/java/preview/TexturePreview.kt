package preview

/**
 * Cast target of the merged camera branch in app/dispatch/ModelItemListener (type != 0): the
 * camera library's texture-view preview, whose branch always ends in a throw and is never built
 * by the app. No member is used.
 */
interface TexturePreview
