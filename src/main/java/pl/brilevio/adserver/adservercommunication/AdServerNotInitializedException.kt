/*
 * Signals that AdServer.getInstance was called before any Builder.build.
 */
package pl.brilevio.adserver.adservercommunication

public class AdServerNotInitializedException : Exception("AdServer instance not initialized")
