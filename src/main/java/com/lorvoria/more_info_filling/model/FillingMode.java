/*
 * Implements the model side of the filling contract with two network calls obtained from
 * RetrofitHelper.getOAApi(). One call fetches the filled-in data for a uid and op, and the other
 * submits a data string. Each request is subscribed on the io scheduler and observed on the
 * Android main thread, so the view callbacks run where views can be touched. Results go straight
 * to the view given in the constructor, not back through a presenter, as either a success call
 * carrying the response or a failure call without it.
 */
package com.lorvoria.more_info_filling.model;

import com.lorvoria.more_info_filling.contract.FillingContract;
import com.lorvoria.more_info_filling.entity.AllFillingBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class FillingMode implements FillingContract.Model {
   /**
    * Set once in the constructor and used by the callbacks of both requests.
    */
   private FillingContract.View view;
   public FillingMode(FillingContract.View view){
      this.view = view;
   }

   @Override
   public void getFillingData(String uid,String op) {
      RetrofitHelper.getOAApi().getFillingData(uid,op)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<AllFillingBean>() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 // Each emitted item is passed to the view as it is; errors, including network
                 // failures, surface only through onError below.
                 @Override
                 public void onNext(AllFillingBean o) {
                      if(o != null){
                         view.showGetDataSuccessView(o);
                      }else{
                         view.showGetDataFailureView();
                      }
                 }
                 @Override
                 public void onError(Throwable e) {
                    view.showGetDataFailureView();
                 }
                 @Override
                 public void onComplete() {

                 }
              });
   }

   @Override
   public void setFillingData(String uid, String op,String data) {
      // Only uid and data go to the API.
      RetrofitHelper.getOAApi().setFillingData(uid, data)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<ResponseBody>() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 @Override
                 public void onNext(ResponseBody o) {
                    if(o !=null){
                       view.showSetDataSuccess(o);
                    }else{
                       view.showSetDataFail();
                    }
                 }

                 @Override
                 public void onError(Throwable e) {
                    view.showSetDataFail();
                 }

                 @Override
                 public void onComplete() {

                 }
              });
   }
}
