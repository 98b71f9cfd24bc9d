/*
 * Base fragment that feeds each lifecycle callback into a BehaviorSubject, so RxJava streams can
 * be ended at a chosen FragmentEvent. Subclasses inflate their layout in createView; onCreateView
 * then binds ButterKnife views to it, and onDestroyView unbinds them. Events for the stages that
 * bring the fragment up are emitted after the super call, and events for the stages that take it
 * down are emitted before it, so a bound stream ends before the framework tears that stage down.
 * Attaching keeps the host as both Context and Activity for the navigation and toast helpers.
 */
package com.lk.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lk.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 各模块 Fragment 的基类：子类在 createView 里给出布局，这里用 ButterKnife 绑定，
 * 并按 Fragment 生命周期提供 RxLifecycle 绑定（bindToLifecycle）。
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    protected Activity activity;
    protected Context context;
    private Unbinder unbinder;
    /**
     * BehaviorSubject replays the latest event to each new subscriber, so RxLifecycle knows the
     * current stage even when a stream is bound late.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        this.activity = (Activity) context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Binding runs on the view the subclass returned, and the Unbinder is kept so
        // onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // unbinder is null if onCreateView never ran; clearing it afterwards means a repeated call
        // does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The change is forwarded only once the view exists; a hint set before onCreateView is not
        // reported to subclasses.
        if (getView() != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    /**
     * 在 ViewPager 里切换到/离开本页时调用
     */
    @CallSuper
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void Jump2Activity(Class targerActivityClass) {
        startActivity(new Intent(activity, targerActivityClass));
    }

    public void showToast(int msgId) {
        ToastUtil.toastShort(context, msgId);
    }

    @NonNull
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends the stream at the event opposite to the one current when it was bound,
        // for example a stream bound after RESUME ends on PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
