package pl.brilevio.adserver.adview

import pl.brilevio.adserver.adservercommunication.communication.model.banner.BannerSize

/**
 * Request parameters of one banner: the screen id, the banner size and the optional resource id
 * (brand, item or leaflet) that the loader passes on as `delay`.
 */
data class AdParams(val id: Long, val bannerSize: BannerSize, val delay: Long?)
