/*
 * Declares MVP roles for a statistics request that takes no arguments; the View declares no
 * callbacks, so no result type is defined.
 */
package com.lorvoria.home.contract;

/**
 * ***********************************************
 * 类的介绍: 公开统计
 * **********************************************
 */
public interface PublicStatisticsContract {
    interface View {
    }

    interface Model {
        //保存所有信息
        void publicStatistics();
    }

    interface Presenter {
        //保存所有数据
        void publicStatisticsToServer();
    }
}
