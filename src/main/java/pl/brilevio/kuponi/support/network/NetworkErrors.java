/*
 * Classifies a Throwable as a network error when it is an instance of one of the listed exception
 * types.
 */
package pl.brilevio.kuponi.support.network;

import java.io.StreamCorruptedException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.charset.MalformedInputException;

import javax.net.ssl.SSLException;

public final class NetworkErrors {

    /**
     * Checked in order, returning on the first match. Only the throwable itself is tested, not its
     * cause chain.
     */
    private static Class[] retryableTypes = new Class[]{
            UnknownHostException.class, UnknownServiceException.class,
            SocketException.class, MalformedURLException.class,
            ProtocolException.class, SocketTimeoutException.class,
            URISyntaxException.class, StreamCorruptedException.class,
            SSLException.class, MalformedInputException.class
    };

    public static boolean isNetworkError(Throwable throwable) {
        if (throwable != null) {
            for (Class type : retryableTypes) {
                // isInstance also accepts subclasses, so ConnectException (a SocketException) and
                // SSLHandshakeException (an SSLException) count too. A null throwable gives false.
                if (type.isInstance(throwable)) return true;
            }
        }

        return false;
    }
}
