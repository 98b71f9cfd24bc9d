/*
 * Fetches every question in one category for the signed-in user and passes the titles to the view.
 * The view, API and cache all come in through the injected constructor. queryAllNQByClassify sends
 * the cached user's openid and access token, so a user must already be cached. Results reach the
 * view only through showData. Failures go to RxSubscriber's default error handling, and the view
 * is not told about them.
 */
package com.dorrelix.mine.function.question_list;

import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class QuestionListPresenter implements QuestionListContract.IPresenter {
    private QuestionListContract.IView mView;
    private MineNetApi mApi;
    private DataCache mData;

    @Inject
    public QuestionListPresenter(QuestionListContract.IView view, MineNetApi mineNetApi, DataCache dataCache) {
        this.mView = view;
        this.mApi = mineNetApi;
        this.mData = dataCache;
    }

    @Override
    public void start() {
    }

    @Override
    public void queryAllNQByClassify(String categoryid) {
        // The request is subscribed on the IO scheduler. Each attempt times out after 10 seconds,
        // and retry(2) resubscribes on any error, including a timeout. That gives up to three
        // attempts, roughly 30 seconds in the worst case, before onError runs.
        mApi.getAllNqByCategoryId(categoryid,mData.getUser().getOpenid(),mData.getUser().getAccesstoken())
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.<HoTQuestionResponse>io_main())
                .subscribe(new RxSubscriber<HoTQuestionResponse>(){
                    @Override
                    public void onNormal(final HoTQuestionResponse response) {
                        // The titles list is passed on as is, and the view may remove entries from
                        // it.
                        mView.showData(response.getTitles());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
