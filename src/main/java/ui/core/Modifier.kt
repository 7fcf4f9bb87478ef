/*
 * Declares Modifier with a companion object that serves as the default instance. Node implements
 * DelegatableNode and carries an optional owner. Node also holds a self reference that selfNode
 * returns.
 */
package ui.core

import ui.node.DelegatableNode
import ui.node.PaymentType

/**
 * 定义Modifier接口
 */
interface Modifier {

    /**
     * Modifier接口的默认实现对象
     */
    companion object : Modifier {
        /**
         * The companion is itself a Modifier, so writing Modifier alone gives an empty default
         * whose text form is "Modifier".
         */
        override fun toString(): String = "Modifier"
    }

    /**
     * Modifier的节点抽象实现
     */
    abstract class Node : DelegatableNode {
        /**
         * 此节点关联的对象
         */
        var owner: PaymentType? = null

        /**
         * 当前node所代表的self实例
         */
        var self: Node = this

        /**
         * 返回self引用，用于节点操作
         *
         * @return 当前节点实例
         */
        final override fun selfNode(): Node = self
    }

}
