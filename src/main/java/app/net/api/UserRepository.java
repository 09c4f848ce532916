/*
 * Wraps the account endpoints of ApiService. Each public method builds a full URL from a base in
 * ApiConfig plus a path, turns any form fields into a JSON body with json(), and passes the
 * resulting Observable to run(), which starts the request at once off the main thread. Results and
 * errors reach the caller's Observer on the main thread, so presenters can update views directly.
 */
package app.net.api;

import com.client.app.network.api.ApiService;
import com.obvolia.hengqi.network.entity.CouponEntity;
import com.obvolia.hengqi.network.entity.MyMenusEntity;
import com.obvolia.hengqi.network.entity.StringEntity;
import com.obvolia.hengqi.network.entity.UserEntity;

import app.config.ApiConfig;
import app.util.RetrofitClient;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The user's account: login, registration, password, profile, menus and coupon. */
public class UserRepository {
    /**
     * One service proxy per repository, created from the shared Retrofit instance when the object
     * is built.
     */
    public final ApiService api = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);

    //领取优惠券（IM 服务）
    public void receiveCoupon(String account, String code, Observer<CouponEntity> observer) {
        // Coupons go to the IM base URL; every other call here uses HOST.
        run(api.requestReceiveCoupon(ApiConfig.getInstance().imBaseUrl + "imCoupon/receive/coupon", account, code), observer);
    }

    //功能菜单：1 我的，2 支付
    public void getToolList(int type, Observer<MyMenusEntity> observer) {
        run(api.toolList(ApiConfig.getInstance().HOST + "api/mine/tool/list", type), observer);
    }

    public void fetchUserInfo(Observer<UserEntity> observer) {
        run(api.userInfo(ApiConfig.getInstance().HOST + "api/mine/user/info"), observer);
    }

    public void login(String phone, String password, Observer<UserEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("telephone", phone);
        paramsMap.put("password", password);
        run(api.login(ApiConfig.getInstance().HOST + "api/access/user/login", json(paramsMap)), observer);
    }

    public void register(String phone, String password, String code, Observer<UserEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("telephone", phone);
        paramsMap.put("password", password);
        paramsMap.put("code", code);
        run(api.register(ApiConfig.getInstance().HOST + "api/access/user/register", json(paramsMap)), observer);
    }

    public void checkPhoneRegistered(String phone, Observer<UserEntity> observer) {
        // The phone is passed as a separate argument, not in a JSON body; the ApiService
        // declaration decides how it is sent.
        run(api.checkPhone(ApiConfig.getInstance().HOST + "api/access/user/checkPhone", phone), observer);
    }

    public void resetPassword(String phone, String newPwd, String code, Observer<StringEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("telephone", phone);
        paramsMap.put("password", newPwd);
        paramsMap.put("code", code);
        run(api.resetPassword(ApiConfig.getInstance().HOST + "api/access/user/resetPassword", json(paramsMap)), observer);
    }

    public static RequestBody json(Map<String, Object> paramsMap) {
        // Values pass through org.json, so strings are quoted and escaped. Key order follows
        // HashMap iteration, which JSON readers ignore. For register this yields one object with
        // telephone, password and code.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(paramsMap).toString());
    }

    // request in the background, deliver on the main thread
    public static <T> void run(Observable<T> request, Observer<T> observer) {
        // Subscribing here fires the request immediately, and the Observer's onSubscribe receives
        // the Disposable needed to cancel it.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
