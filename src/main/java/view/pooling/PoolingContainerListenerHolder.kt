package view.pooling

import java.util.ArrayList

/**
 * 用于存储PoolingContainerListener的holder类
 *
 * 作为视图的tag保存，与setTag()和getTag()方法配合使用
 */
internal class PoolingContainerListenerHolder {
    /**
     * 存储PoolingContainerListener的列表
     */
    val listeners = ArrayList<PoolingContainerListener>()
}
