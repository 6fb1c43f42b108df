/*
 * Retrofit interface: each annotated method becomes an HTTP request whose path is relative to the
 * base URL. {name} segments are filled from @Path arguments, and @Query arguments are appended to
 * the URL. Methods returning Single or Completable run when subscribed, while the Call methods run
 * when executed.
 */
package pl.brilevio.kuponi.data.communication;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import pl.brilevio.kuponi.data.model.AppSettings;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.data.model.ChangedBrandInfo;
import pl.brilevio.kuponi.data.model.item.Item;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.data.model.redeem.GeneralRedeemResult;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's backend API. Ids are JSON integers and all times are epoch seconds. The Call methods
 * are run blocking by background jobs.
 */
public interface KuponiService {

    @GET("categories")
    Single<Response<List<Category>>> getCategories();

    /**
     * Wrapped in Response, so a non-2xx status still arrives as a value. BrandRepository unwraps
     * it with ResponseUtils.successBodyMapper. Plain Single methods such as getBrand instead fail
     * the stream on such a status.
     */
    @GET("categories/{categoryId}/brands")
    Single<Response<List<BrandWithContentInfo>>> getBrandsForCategory(@Path("categoryId") long categoryId);

    /**
     * getBrandForCategory(3, 42) requests categories/3/brands/42.
     */
    @GET("categories/{categoryId}/brands/{brandId}")
    Single<BrandWithContentInfo> getBrandForCategory(@Path("categoryId") long categoryId,
                                                     @Path("brandId") long brandId);

    @GET("categories/{categoryId}/brands/{brandId}/items")
    Single<Response<List<Item>>> getItemsForBrand(@Path("categoryId") long categoryId,
                                                  @Path("brandId") long brandId);

    @GET("brands")
    Single<List<Brand>> getAllBrands();

    @GET("brands/{brandId}")
    Single<Brand> getBrand(@Path("brandId") long brandId);

    /**
     * getBrandsThatChangedSince(1000) requests brands/changed?since=1000.
     */
    @GET("brands/changed")
    Call<List<ChangedBrandInfo>> getBrandsThatChangedSince(@Query("since") long since);

    @GET("coupons/{couponId}")
    Single<StandardCouponItem> getCoupon(@Path("couponId") long couponId);

    /**
     * A POST with no body; the coupon id goes only in the path.
     */
    @POST("coupons/{couponId}/redeem")
    Single<GeneralRedeemResult> redeemCoupon(@Path("couponId") long couponId);

    @GET("leaflets/{leafletId}")
    Single<LeafletItem> getLeaflet(@Path("leafletId") long leafletId);

    @FormUrlEncoded
    @POST("feedback")
    Completable sendFeedback(@Field("text") String text,
                             @Field("rating") int rating,
                             @Field("manufacturer") String manufacturer,
                             @Field("model") String model,
                             @Field("connectionType") String connectionType);

    @GET("settings")
    Call<AppSettings> getSettings();
}
