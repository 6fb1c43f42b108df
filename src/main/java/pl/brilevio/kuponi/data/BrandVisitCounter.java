package pl.brilevio.kuponi.data;

import pl.brilevio.kuponi.data.database.BrandVisitedCount;
import pl.brilevio.kuponi.data.database.dao.BrandVisitedCountDao;

public class BrandVisitCounter {
    private BrandVisitedCountDao dao;

    public BrandVisitCounter(BrandVisitedCountDao dao) {
        this.dao = dao;
    }

    /**
     * A brand with no stored entry reads as 0 visits.
     */
    public long getVisitCount(long brandId) {
        BrandVisitedCount entity = findVisitEntry(brandId);
        return entity == null ? 0 : entity.getVisitedCount();
    }

    /**
     * A brand with no entry gets a new entity handed to dao.insert. An existing entry is raised by one
     * and passed to dao.update.
     */
    public void incrementVisitCount(long brandId) {
        BrandVisitedCount entity = findVisitEntry(brandId);
        if (entity == null) {
            final BrandVisitedCount newEntity = new BrandVisitedCount(brandId, 1L);
            dao.insert(newEntity);
        } else {
            entity.setVisitedCount(entity.getVisitedCount() + 1);
            dao.update(entity);
        }
    }

    private BrandVisitedCount findVisitEntry(long brandId) {
        return (BrandVisitedCount) dao.load(brandId);
    }
}
