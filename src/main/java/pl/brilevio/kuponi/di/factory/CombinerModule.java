/*
 * Joins four or three CouponDependency parts into one NavigatorImpl and returns it typed as
 * CouponDependency, so the combined navigator fits wherever a single dependency is expected.
 */
package pl.brilevio.kuponi.di.factory;

import pl.brilevio.navigation.NavigatorImpl;
import pl.brilevio.navigation.dependency.CouponDependency;

public class CombinerModule {
    /**
     * The parts reach NavigatorImpl by position and share one type, so swapping two at a call site
     * still compiles.
     */
    public CouponDependency combineFour(CouponDependency user,
                                        CouponDependency version,
                                        CouponDependency presenter,
                                        CouponDependency repository) {
        return new NavigatorImpl(user, version, presenter, repository);
    }

    public CouponDependency combineThree(CouponDependency user,
                                         CouponDependency version,
                                         CouponDependency presenter) {
        return new NavigatorImpl(user, version, presenter);
    }
}
