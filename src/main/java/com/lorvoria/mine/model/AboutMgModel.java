/*
 * Reports single UI events to the server so they can be counted, one method per event, each
 * calling its own endpoint of the shared OA API. Every method runs the same pipeline: the request
 * is made on an RxJava IO thread and its callbacks run on the Android main thread, so the view can
 * update widgets directly. The response text is read but not inspected. The view only learns
 * whether the call got through: showSuccessView with a fixed label naming the event, or
 * showFailureView. All methods share the one view passed in at construction.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.AboutMgContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class AboutMgModel implements AboutMgContract.Model{
    /**
     * Receives every outcome. It is set once in the constructor and never changed, so each
     * callback in this class goes to the same view.
     */
    private AboutMgContract.View view;
    public AboutMgModel(AboutMgContract.View mView){
        this.view=mView;
    }
    /**
     * Sends uid to getAboutClick. Each call fires a new request, and nothing here skips repeated
     * calls.
     */
    @Override
    public void adoutClickNum(String uid) {
        // subscribeOn moves the network call off the caller's thread, and observeOn brings onNext
        // and onError back to the main thread. Without observeOn, the view callbacks would run on
        // an IO thread.
        RetrofitHelper.getOAApi().getAboutClick(uid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // string() reads the whole body into memory and closes it. The text is thrown
                    // away, because only a completed read counts as success here.
                    responseBody.string();
                    // Runs only after the read finishes without an exception. If the read throws,
                    // the view gets the failure callback instead.
                    view.showSuccessView("关于");

                } catch (Exception e) {
                    // This catch takes any Exception, not just IOException, so an exception thrown
                    // by showSuccessView itself also ends in showFailureView.
                    e.printStackTrace();
                    view.showFailureView();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Called when the request fails before a body arrives, for example with no
                // network. The view gets the same failure callback as for an unreadable body.
                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same pipeline as adoutClickNum, using getfeedbackClick and its own label. Here only an
     * IOException from reading the body is caught.
     */
    @Override
    public void feedbackClickNum(String uid) {
        RetrofitHelper.getOAApi().getfeedbackClick(uid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    responseBody.string();
                    view.showSuccessView("意见反馈");
                }catch (IOException e){
                    e.printStackTrace();
                    view.showFailureView();
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same pattern for getSetFingerLoginClick. The label passed to showSuccessView is how the view
     * tells this event from the others, since all of them share one success method.
     */
    @Override
    public void setFingerClickNum(String uid) {
        RetrofitHelper.getOAApi().getSetFingerLoginClick(uid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    responseBody.string();
                    view.showSuccessView("指纹登录");
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showFailureView();
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both names are passed through unchanged and in this order. Neither is checked for null or
     * empty before the request is sent.
     */
    @Override
    public void setAddFriendNum(String username, String friendUsername) {
        // Unlike the others, this endpoint takes the friend's user name as well as the user's.
        RetrofitHelper.getOAApi().getAddFriendClick(username,friendUsername).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    responseBody.string();
                    view.showSuccessView("添加好友");
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showFailureView();
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getPublicOpinionSubmitClick(String uid) {
        // This method and getPublicOpinionClick send only the uid. Their labels differ so the view
        // can tell the two apart.
        RetrofitHelper.getOAApi().getPublicOpinionSubmitClick(uid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    responseBody.string();
                    view.showSuccessView("社情民意提交量");
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showFailureView();
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getPublicOpinionClick(String uid) {
        // The two public-opinion requests run independently, so if this and the submit count fire
        // together, their replies can reach the view in either order.
        RetrofitHelper.getOAApi().getPublicOpinionClick(uid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    responseBody.string();
                    view.showSuccessView("社情民意打开量");
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showFailureView();
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Takes an id rather than a uid, but passes it to getHomePageClick the same way and reports
     * through the same two view callbacks.
     */
    @Override
    public void getHomePageClick(String id) {
        RetrofitHelper.getOAApi().getHomePageClick(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    responseBody.string();
                    view.showSuccessView("首页扫一扫");
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showFailureView();
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends id and code to getShfuButtonNum. Like every argument in this class, code is forwarded
     * untouched and is not checked for null before the call.
     */
    @Override
    public void getSocietyGroupButtonNum(String id, String code) {
        RetrofitHelper.getOAApi().getShfuButtonNum(id,code).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    responseBody.string();
                    view.showSuccessView("社会服务切换组织的确定按钮");
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showFailureView();
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends the id to getContactSearchNumber and labels the result for the view like the others. A
     * read failure and a request failure look the same to the view.
     */
    @Override
    public void getContactMainSearchNum(String id) {
        RetrofitHelper.getOAApi().getContactSearchNumber(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    responseBody.string();
                    view.showSuccessView("团组园地联系人搜索");
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showFailureView();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });
        
    }
}
