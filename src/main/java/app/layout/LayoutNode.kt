package app.layout

/** A node of a laid-out tree; it must be attached to an owner before it is measured. */
class LayoutNode
