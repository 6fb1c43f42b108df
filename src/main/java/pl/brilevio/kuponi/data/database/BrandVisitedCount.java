package pl.brilevio.kuponi.data.database;

/**
 * How many coupons or leaflets of one brand were fully seen. The brand id is the key.
 */
public class BrandVisitedCount {

    private Long brandId;
    private long visitedCount;

    public BrandVisitedCount() {
    }

    public BrandVisitedCount(Long brandId, long visitedCount) {
        this.brandId = brandId;
        this.visitedCount = visitedCount;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public long getVisitedCount() {
        return visitedCount;
    }

    public void setVisitedCount(long visitedCount) {
        this.visitedCount = visitedCount;
    }
}
