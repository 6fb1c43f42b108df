/*
 * Adds headers describing the device and app to each outgoing request before passing it down the
 * OkHttp chain. Values are read from the header info provider on every request, so a change such
 * as a new location shows up on the next call. The fixed headers are always sent. App version, SIM
 * operator, advertising id and location are added only when the provider returns them non-null.
 */
package pl.brilevio.adserver.adservercommunication.communication.headers

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import pl.brilevio.adserver.adservercommunication.communication.headers.provider.HeaderInfoProvider

class DeviceHeadersInterceptor(
    private val infoProvider: HeaderInfoProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(decorateRequest(request))
    }

    /**
     * addHeader appends rather than replaces, so a request that already carries one of these names
     * ends up with both values.
     */
    private fun decorateRequest(request: Request): Request {
        val builder = request.newBuilder()
            .addHeader(Blixel_SDKVERSION, SDK_VERSION)
            .addHeader(Blixel_CLIENTID, infoProvider.clientId)
            .apply { infoProvider.appVersion?.let { appVersion -> addHeader(Blixel_APPVERSION, appVersion) } }
            .apply { infoProvider.simOperator?.let { simOperator -> addHeader(Blixel_SIMOPERATOR, simOperator) } }
            // System details
            .addHeader(Blixel_SYSTEMNAME, SYSTEM_NAME)
            .addHeader(Blixel_SYSTEMVERSION, infoProvider.systemVersion)
            .addHeader(Blixel_DEVICEMANUFACTURER, infoProvider.deviceManufacturer)
            .apply {
                infoProvider.advertisingId?.let {
                    addHeader(Blixel_ADVERTISINGID, it)
                }
            }

        // Both coordinates are added together or not at all, and both come from a single read of
        // location.
        infoProvider.location?.let {
            builder
                .addHeader(Blixel_LATITUDE, it.latitude)
                .addHeader(Blixel_LONGITUDE, it.longitude)
        }

        return builder.build()
    }

    companion object {
        private const val SDK_VERSION = "1.0"
        private const val SYSTEM_NAME = "Android"

        private const val Blixel_SDKVERSION = "Blixel-SDKVersion"
        private const val Blixel_CLIENTID = "Blixel-ClientId"
        private const val Blixel_APPVERSION = "Blixel-AppVersion"
        private const val Blixel_SIMOPERATOR = "Blixel-SimOperator"
        private const val Blixel_SYSTEMNAME = "Blixel-SystemName"
        private const val Blixel_SYSTEMVERSION = "Blixel-SystemVersion"
        private const val Blixel_DEVICEMANUFACTURER = "Blixel-DeviceManufacturer"
        private const val Blixel_ADVERTISINGID = "Blixel-AdvertisingId"
        private const val Blixel_LATITUDE = "Blixel-Latitude"
        private const val Blixel_LONGITUDE = "Blixel-Longitude"
    }
}
