package ui.node

/** The object a Modifier.Node is attached to. */
interface PaymentType
