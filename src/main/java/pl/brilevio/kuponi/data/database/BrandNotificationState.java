package pl.brilevio.kuponi.data.database;

/**
 * Whether the user wants to hear about new offers of one brand. The brand id is the key.
 */
public class BrandNotificationState {

    private Long brandId;
    private boolean receiveNotifications;

    public BrandNotificationState() {
    }

    public BrandNotificationState(Long brandId, boolean receiveNotifications) {
        this.brandId = brandId;
        this.receiveNotifications = receiveNotifications;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public boolean getReceiveNotifications() {
        return receiveNotifications;
    }

    public void setReceiveNotifications(boolean receiveNotifications) {
        this.receiveNotifications = receiveNotifications;
    }
}
