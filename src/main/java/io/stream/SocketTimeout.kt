/*
 * Binds okio's AsyncTimeout to a Socket: when the deadline passes, timedOut closes the socket so
 * blocked reads and writes fail, and the timeout surfaces as a SocketTimeoutException that keeps
 * any cause.
 */
package io.stream

import okio.AsyncTimeout
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeout(val socket: Socket):AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if(cause!=null){
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try{
            socket.close()
        }catch (e:Exception){
            Logger.logger.log(
                Level.WARNING,
                "Failed to close timed out socket $socket",
                e
            )
        }catch (e:AssertionError){
            // An AssertionError is logged only when ExceptionUtil.isIgnorable accepts it; any
            // other is rethrown.
            if (ExceptionUtil.isIgnorable(e)){
                Logger.logger.log(
                    Level.WARNING,
                    "Failed to close timed out socket $socket",
                    e
                )
            }else{
                throw e
            }
        }
    }
}
