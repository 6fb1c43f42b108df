/*
 * Lists the two banner sizes, each tagged with an integer value.
 */
package pl.brilevio.adserver.adservercommunication.communication.model.banner

enum class BannerSize(val value: Int) {
  BANNER_320_50(0), BANNER_300_250(1)
}
