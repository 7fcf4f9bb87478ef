package image.stream

import java.io.IOException

/**
 * 描述：数据的输入源
 */
interface DataSource<T> {

    /**
     * 获取输入流
     */
    @Throws(IOException::class)
    fun openStream(): MarkableInputStream

    /**
     * 获取数据
     */
    val data: T?

    /**
     * 关闭流
     */
    fun close()
}
