/*
 * Pairs the question list screen with its presenter: the presenter queries questions by category
 * id and hands the resulting titles to the view through showData.
 */
package com.dorrelix.mine.function.question_list;

import com.dorrelix.mine.base.BasePresenter;
import com.dorrelix.mine.base.BaseView;
import com.dorrelix.mine.bean.HoTQuestionResponse;

import java.util.List;

interface QuestionListContract {

    interface IView extends BaseView<IPresenter> {
        void showData(List<HoTQuestionResponse.TitlesBean> titles);
    }

    interface IPresenter extends BasePresenter {
        void queryAllNQByClassify(String categoryid);
    }
}
