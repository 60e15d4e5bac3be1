/*
 * Loads the user's own profile and uploads a new photo, both through the shared OA API, with each
 * request on an IO thread and results on the main thread. Each method has its own pair of view
 * callbacks, so a profile load and a photo update running at once do not mix up their replies. In
 * both methods a null bean is treated as a failure.
 */
package com.lorvoria.mine.model;

import com.lorvoria.home.entity.MineBean;
import com.lorvoria.mine.contract.PersonInfoContract;
import com.lorvoria.mine.entity.UpdatePhotoBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PersonInfoModel implements PersonInfoContract.Model{

    private PersonInfoContract.View view;

    public PersonInfoModel(PersonInfoContract.View mView){
        this.view = mView;
    }

    @Override
    public void getData(String uid) {

        RetrofitHelper.getOAApi().getMyselfData(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MineBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MineBean mineBean) {

                if (mineBean==null){
                    view.showFailureView();
                }else {
                    view.showSuccessView(mineBean);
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
    public void updatePhoto(String img, String uid) {

        // The parameters arrive as img then uid, but the API call takes uid first, so the order is
        // swapped here. Keep that in mind when changing either signature.
        RetrofitHelper.getOAApi().updatePhoto(uid, img).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpdatePhotoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UpdatePhotoBean updatePhotoBean) {

                if (updatePhotoBean!=null){
                    view.showUpdateSuccess(updatePhotoBean);
                }else {
                    view.showUpdateFail();
                }

            }

            @Override
            public void onError(Throwable e) {

                view.showUpdateFail();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
