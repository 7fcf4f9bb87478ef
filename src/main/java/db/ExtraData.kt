package db

/**
 * Extra container passed to app.packet.Packet.build; the packet layout reads nothing from it.
 */
class ExtraData
