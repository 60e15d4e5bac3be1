/*
 * Holds only a Model interface with one no-argument void setAppView method.
 */
package com.lorvoria.home.contract;

public interface BaseContract {

    interface Model {

        void setAppView();
    }


}
