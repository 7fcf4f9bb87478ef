package app.layout

/**
 * The owner a LayoutNode is attached to (see BundleUtils.requireLayoutOwner); it declares no
 * members of its own.
 */
interface MemberPayFragment
