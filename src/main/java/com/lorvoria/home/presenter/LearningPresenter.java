/*
 * Forwards learning data requests to a LearningModel built from the same view. Both calls pass
 * straight through, with no progress display and no change to the arguments.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.LearningContract;
import com.lorvoria.home.model.LearningModel;

import java.util.Map;

public class LearningPresenter implements LearningContract.Presenter {
    private LearningContract.View mView;
    private final LearningModel recommendModel;

    public LearningPresenter(LearningContract.View view){
        mView=view;
        recommendModel=new LearningModel(view);
    }
    @Override
    public void getDataToServer(Map<String, String> map) {
        // The map is handed over as is, so any keys the model reads must already be in it.
        recommendModel.getData(map);
    }

    @Override
    public void getDataTypeToServer() {
        recommendModel.getDataType();
    }
}
