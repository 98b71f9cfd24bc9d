/*
 * Drives a user or contact detail screen. onStart resolves the contact from the view, or builds
 * one from the cached user, and classifies it as the user, another group member or a white-list
 * contact; that choice sets up the view and routes later saves and deletions. Name and avatar
 * edits are tracked as bit flags in type_change, set by setHead and checkTextChange, read by save
 * to pick a request, then reset once the local database and cache are updated. Other methods run
 * group, account, WeChat binding, logout and SMS check-code requests. onStart must run before any
 * change check, because it captures the name and phone baselines.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.BaseConsumer;
import com.midezo.deviceinfo.base.BaseException;
import com.midezo.deviceinfo.base.BaseSubscriber;
import com.midezo.deviceinfo.base.BaseTarget;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxbus.RxBus;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.AlterContactResponse;
import com.midezo.deviceinfo.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.midezo.deviceinfo.utils.BitmapUtils;
import com.midezo.deviceinfo.utils.DBUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.BindPhoneEvent;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.WhiteContactInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.MD5;
import com.lk.baselibrary.utils.SpHelper;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welmelin.video.PhoneManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

/**
 * Every request goes through mRxHelper.getFlowable with mLifecycleProvider, so its subscription is
 * tied to the activity lifecycle; the methods that first call
 * setLifecycleEvent(ActivityEvent.DESTROY) pass that event to the helper.
 */
public class UserDataPresenter extends RxBasePresenter<UserDataContract.IView, ActivityEvent> implements UserDataContract.IPresenter {

    /**
     * Holds either a ChatGroupContactInfo or a WhiteContactInfo. getContactType treats anything
     * that is not a ChatGroupContactInfo as a white-list contact and the code casts it that way.
     * It is set once, on the first onStart.
     */
    private Parcelable mContact;
    private JokeNetApi mNetApi;
    private Picasso mPicasso;
    private DataCache mDataCache;
    private DaoSession mDaoSession;

    /**
     * Uri of the compressed avatar produced by setHead. Its path is read back as bytes for upload
     * in save and updateAccounts, and a non-null value makes checkTextChange set AVATOR_CHANGE.
     */
    private Uri mUri;

    /**
     * Contact kinds returned by getContactType; OTHERS and WHITECONTACT are also passed to the
     * view's delete dialog.
     */
    public static final int SELF = 0;
    public static final int OTHERS = 1;
    public static final int WHITECONTACT = 2;

    /**
     * Bit flags combined in type_change: 1 means name or phone edited, 2 means avatar replaced, 1
     * | 2 = 3 means both. The field is public and setTypeChange can overwrite it whole.
     */
    private static final int NO_CHANGE = 0;
    private static final int TEXT_CHANGE = 1;
    private static final int AVATOR_CHANGE = 2;
    public int type_change = NO_CHANGE;

    /**
     * Baseline values that checkTextChange compares the view's fields against. They stay null
     * until onStart reads them from the view, and getUserInfo later replaces them with server
     * values; equals is called on them, so they must be set before any change check.
     */
    private String name = null;
    private String phone = null;

    /**
     * All collaborators are injected; the view, lifecycle provider and helper go to
     * RxBasePresenter, which exposes them as mView, mLifecycleProvider and mRxHelper.
     */
    @Inject
    public UserDataPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi mNetApi, Picasso picasso, DataCache dataCache, DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        this.mNetApi = mNetApi;
        this.mPicasso = picasso;
        this.mDataCache = dataCache;
        this.mDaoSession = daoSession;
    }

    @Override
    public void onStart() {
        // The null check makes the setup below run only on the first onStart; later calls do
        // nothing.
        if (null == mContact) {
            mContact = mView.getContact();
            // With no contact from the view, the screen shows the logged-in user. The copy takes
            // that user's openid, so getContactType returns SELF for it.
            if (null == mContact) {
                ChatGroupContactInfo info = new ChatGroupContactInfo();
                info.setAvator(mDataCache.getUser().getAvator());
                info.setName(mDataCache.getUser().getName());
                info.setPhone(mDataCache.getUser().getPhone());
                info.setOpenid(mDataCache.getUser().getOpenid());
                info.setGroupid(mDataCache.getUser().getGroupid());
                info.setType(1);
                mContact = info;
            }

            // Publishes the resolved contact on RxBus channel 1; getAvatorFromServer later
            // publishes the loaded avatar drawable on the same channel.
            RxBus.getInstance().send(1, mContact);
            switch (getContactType()) {
                case SELF:
                    // Only the user's own entry gets editable fields and the quick-group action.
                    mView.setKvvEnable(true);
                    mView.setButtonText(R.string.user_data_quick_group);
                    getAvatorFromServer(((ChatGroupContactInfo) mContact).getAvator());
                    break;
                case OTHERS:
                    mView.setKvvEnable(false);
                    mView.hideSaveBtn();
                    getAvatorFromServer(((ChatGroupContactInfo) mContact).getAvator());
                    // Another member can only be kicked out by an admin; for anyone else the
                    // bottom button is removed.
                    if (mDataCache.getUser().getIsAdmin()) {
                        mView.setButtonText(R.string.user_data_kick_out_group);
                    } else {
                        mView.hideBottomBtn();
                    }
                    break;
                case WHITECONTACT:
                    mView.setButtonText(R.string.user_data_kick_out_group);
                    getAvatorFromServer(((WhiteContactInfo) mContact).getAvator());
                    break;
                default:
                    break;
            }
            // Baselines are read from the view after it has been set up, so they hold what is
            // shown before any edit.
            name = mView.getName();
            phone = mView.getPhone();
        }
    }

    //0：自己
    //1：群成员
    //2：白名单联系人
    private int getContactType() {
        // getOpenid must be non-null for a ChatGroupContactInfo, since equals is called on it; a
        // match with the cached user's openid means the entry is the user.
        if (mContact instanceof ChatGroupContactInfo) {
            if (((ChatGroupContactInfo) mContact).getOpenid().equals(mDataCache.getUser().getOpenid())) {
                return SELF;
            }

            return OTHERS;
        }

        return WHITECONTACT;
    }

    @Override
    public void onStop() {

    }

    //从服务器取头像
    private void getAvatorFromServer(String avator) {
        // Loads the avatar URL through Picasso. On success it turns the bitmap into an oval
        // RoundedDrawable and sends it on RxBus channel 1 instead of setting it on the view
        // directly.
        mPicasso.load(avator).into(new BaseTarget() {
            @Override
            public void onBitmapLoadedSuccess(Bitmap bitmap) {
                RxBus.getInstance().send(1, RoundedDrawable.fromBitmap(bitmap).setOval(true));
            }
        });
    }

    //更换头像
    @SuppressLint("CheckResult")
    @Override
    public void setHead(final Uri uri) {
        // Compresses and decodes off the main thread, then switches back to update the view.
        // type_change gets AVATOR_CHANGE only after a bitmap reaches the subscriber; errors are
        // only printed, so the flags stay unchanged.
        mRxHelper.getFlowable(
                Flowable.just(uri),
                mLifecycleProvider)
                .observeOn(Schedulers.io())
                .map(new Function<Uri, Uri>() {
                    @Override
                    public Uri apply(Uri uri) throws Exception {
                        // BitmapUtils.compressBitmap turns the decoded picture into a Uri of a
                        // compressed copy; that Uri, not the one passed in, goes down the chain.
                        return BitmapUtils.compressBitmap(BitmapFactory.decodeFile(uri.getPath()), 30);
                    }
                })
                .filter(new Predicate<Uri>() {
                    @Override
                    public boolean test(Uri uri) throws Exception {
                        // A null result from compression ends the chain here, so no preview is
                        // shown and no flag is set.
                        return uri != null;
                    }
                })
                .map(new Function<Uri, Bitmap>() {
                    @Override
                    public Bitmap apply(Uri uri) throws Exception {
                        // Records the compressed image's Uri as a side effect inside the map step;
                        // save and updateAccounts later read its bytes through this field.
                        mUri = uri;
                        return RoundedDrawable.fromBitmap(BitmapFactory.decodeFile(uri.getPath())).setOval(true).toBitmap();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // The view gets both the oval preview bitmap and the original Uri that was
                        // passed to setHead.
                        mView.setHead(bitmap);
                        mView.setHead(uri);
                        type_change |= AVATOR_CHANGE;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    //删除联系人
    @Override
    public void deleteContact() {
        // For the user's own entry the action is to form a quick group, not a deletion; the other
        // two kinds open the delete dialog tagged with their kind.
        switch (getContactType()) {
            case SELF://快速成群
                mView.showQuickGroupDialog(R.string.user_data_quick_description, false);
                break;
            case OTHERS://踢出群
                mView.showDeleteDialog(OTHERS);
                break;
            case WHITECONTACT://删除白名单联系人
                mView.showDeleteDialog(WHITECONTACT);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the account from the server, shows it, and makes the response's name and phone the
     * new baselines, so later change checks compare against server values rather than the first
     * view contents.
     */
    public void getUserInfo() {
        mRxHelper.getFlowable(mNetApi.
                getUserInfo(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        mView.getUserInfoSuccess(response);
                        name = response.getName();
                        phone = response.getPhone();
                        checkDeviceCount(response, mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken());
                    }
                });
    }

    /**
     * Only refreshes a UserInfo row already stored under this openid with the response fields;
     * when no row exists nothing is written.
     */
    private void checkDeviceCount(UserInfoResponse response, String openid, String accesstoken) {
        UserInfo info = mDaoSession.getUserInfoDao().load(openid);
        if (null != info) {
            info.setOpenid(openid);
            info.setAccesstoken(accesstoken);
            info.setName(response.getName());
            info.setPhone(response.getPhone());
            info.setAvator(response.getAvator());
            // A missing WeChat name is stored as an empty string.
            info.setWxName(null == response.getWx_name() ? "" : response.getWx_name()); //空的输入情况下
            info.setWxStatus(response.getWx_status());
            info.setStatus(response.getStatus());
            // Sets the account status to its own current value, so that column keeps what was
            // stored.
            info.setAccountStatus(info.getAccountStatus());
            mDaoSession.getUserInfoDao().insertOrReplace(info);
        }

    }

    public void updateAccounts() {
        // authText() runs when the chain is built, on the calling thread, so its toasts show right
        // away and its result is fixed before any request starts.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(Flowable.just(authText()), mLifecycleProvider)
                .observeOn(Schedulers.io())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        // A false result from authText ends the chain here, so no request is sent.
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, Publisher<AlterContactResponse>>() {
                    @Override
                    public Publisher<AlterContactResponse> apply(Boolean aBoolean) throws Exception {
                        Map<String, RequestBody> params = new HashMap<>();
                        // Only the name is sent as a form part; the phone field is not sent here.
                        params.put("name", RequestBody.create(MediaType.parse("text/plain"), mView.getName()));
                        // Without a selected avatar the request has no image part; otherwise the
                        // compressed file at mUri is read and sent as the multipart field "image"
                        // with file name "avator".
                        if (null == mUri || TextUtils.isEmpty(mUri.getPath())) {
                            return mNetApi.updateAccounts(mDataCache.getUser().getOpenid(), RequestBody.create(MediaType.parse("text/plain"), mDataCache.getUser().getAccesstoken()), params);
                        } else {
                            byte[] bytes = BitmapUtils.getByteArrayFromBitmap(mUri.getPath());
                            MultipartBody.Part image = MultipartBody.Part.createFormData("image", "avator", RequestBody.create(MediaType.parse("image/*"), bytes));
                            return mNetApi.updateAccounts(mDataCache.getUser().getOpenid(), RequestBody.create(MediaType.parse("text/plain"), mDataCache.getUser().getAccesstoken()), params, image);
                        }
                    }
                })
                .doOnNext(new Consumer<AlterContactResponse>() {
                    @Override
                    public void accept(AlterContactResponse alterContactResponse) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AlterContactResponse>() {
                    @Override
                    public void onSuccess(AlterContactResponse response) {
                        // mView is checked before the toast and finishSelf.
                        if (null != mView) {
                            ToastUtil.showShortToast(R.string.alter_success);
                            mView.finishSelf();
                        }
                    }
                });
    }

    //保存
    @SuppressLint("CheckResult")
    @Override
    public void save() {
        // As in updateAccounts, authText runs eagerly when the chain is built: it recalculates
        // type_change through checkTextChange and stops the save when nothing changed or input is
        // invalid.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(Flowable.just(authText()), mLifecycleProvider)
                .observeOn(Schedulers.io())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, Flowable<AlterContactResponse>>() {
                    @Override
                    public Flowable<AlterContactResponse> apply(Boolean aBoolean) throws Exception {
                        MultipartBody.Part image = null;

                        // Reads mUri's path, so AVATOR_CHANGE must only be set once setHead has
                        // stored mUri.
                        if ((type_change & AVATOR_CHANGE) == AVATOR_CHANGE) {
                            byte[] bytes = BitmapUtils.getByteArrayFromBitmap(mUri.getPath());
                            image = MultipartBody.Part.createFormData("image", "avator", RequestBody.create(MediaType.parse("image/*"), bytes));
                        }

                        RequestBody contactId = null;
                        RequestBody type = null;
                        if (getContactType() == SELF) {
                            contactId = RequestBody.create(null, ((ChatGroupContactInfo) mContact).getOpenid());
                            type = RequestBody.create(null, ((ChatGroupContactInfo) mContact).getType() + "");
                        } else if (getContactType() == WHITECONTACT) {
                            contactId = RequestBody.create(null, ((WhiteContactInfo) mContact).getId());
                            type = RequestBody.create(null, ((WhiteContactInfo) mContact).getType() + "");
                            // a white-list contact is the watch's contact, not this account: a null image is left out
                            return mNetApi.alterDeviceContact(mDataCache.getDevice().getImei(),
                                    RequestBody.create(null, mDataCache.getUser().getOpenid()),
                                    RequestBody.create(null, mDataCache.getUser().getAccesstoken()), contactId,
                                    RequestBody.create(null, mView.getPhone()), RequestBody.create(null, mView.getName()), type, image);
                        }

                        // The request is chosen by the exact flag value. For example, with an
                        // edited name and a new photo, type_change is 1 | 2 = 3 and the map case
                        // sends name, phone and image. With only a new photo (2), name and image
                        // are sent but not phone. Any other value, including NO_CHANGE, throws
                        // BaseException.
                        switch (type_change) {
                            case TEXT_CHANGE:
                                return mNetApi.updateAccounts(
                                        mDataCache.getUser().getOpenid(),
                                        RequestBody.create(null, mDataCache.getUser().getAccesstoken()),
                                        RequestBody.create(null, mView.getName()),
                                        RequestBody.create(null, mView.getPhone()));

                            case AVATOR_CHANGE:
                                return mNetApi.updateAccounts(
                                        mDataCache.getUser().getOpenid(),
                                        RequestBody.create(null, mDataCache.getUser().getAccesstoken()),
                                        RequestBody.create(null, mView.getName()),
                                        image);
                            case TEXT_CHANGE | AVATOR_CHANGE:
                                Map<String, RequestBody> parts = new HashMap<>();
                                parts.put("name", RequestBody.create(null, mView.getName()));
                                parts.put("phone", RequestBody.create(null, mView.getPhone()));
                                return mNetApi.updateAccounts(
                                        mDataCache.getUser().getOpenid(),
                                        RequestBody.create(null, mDataCache.getUser().getAccesstoken()),
                                        parts,
                                        image);
                            default:
                                throw new BaseException("操作失败");
                        }
                    }
                })
                /**
                 * 该部分是本地修改逻辑
                 */
                .doOnNext(new Consumer<AlterContactResponse>() {
                    @Override
                    public void accept(AlterContactResponse alterContactResponse) throws Exception {
                        // Runs on the io thread after the server replies and before the
                        // main-thread subscriber, so the database and cache are updated before the
                        // screen closes.
                        if (getContactType() == SELF) {
                            ChatGroupContactInfo info = ((ChatGroupContactInfo) mContact);
                            UserInfo userInfo = mDataCache.getUser();

                            // Text fields are copied from the view into both the contact entry and
                            // the cached user so they stay in step.
                            if ((type_change & TEXT_CHANGE) == TEXT_CHANGE) {
                                info.setName(mView.getName());
                                info.setPhone(mView.getPhone());
                                userInfo.setName(mView.getName());
                                userInfo.setPhone(mView.getPhone());
                            }
                            // The stored avatar comes from the response's getAvator, not from the
                            // local file at mUri.
                            if ((type_change & AVATOR_CHANGE) == AVATOR_CHANGE) {
                                info.setAvator(alterContactResponse.getAvator());
                                userInfo.setAvator(alterContactResponse.getAvator());
                            }
                            // update, not insert: both rows must already exist in the database.
                            mDaoSession.getChatGroupContactInfoDao().update(info);
                            mDaoSession.getUserInfoDao().update(userInfo);

                            // Stores the changed user back into mDataCache.
                            mDataCache.setUser(userInfo);
                        } else if (getContactType() == WHITECONTACT) {
                            WhiteContactInfo info = ((WhiteContactInfo) mContact);
                            if ((type_change & TEXT_CHANGE) == TEXT_CHANGE) {
                                info.setName(mView.getName());
                                info.setPhone(mView.getPhone());
                                // Each flag writes the white-list row on its own, so with both
                                // flags set the row is updated twice, the second time with the new
                                // avatar too.
                                mDaoSession.getWhiteContactInfoDao().update(info);
                            }
                            if ((type_change & AVATOR_CHANGE) == AVATOR_CHANGE) {
                                info.setAvator(alterContactResponse.getAvator());
                                mDaoSession.getWhiteContactInfoDao().update(info);
                            }
                        }

                        // Flags are cleared after every successful save, whatever the contact
                        // kind, so a later back press finds no pending change from them.
                        type_change = NO_CHANGE;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<AlterContactResponse>() {
                    @Override
                    public void onSuccess(AlterContactResponse response) {
                        if (null != mView) {
                            ToastUtil.showShortToast(R.string.alter_success);
                            // A non-empty phone on the view also posts a BindPhoneEvent on the
                            // default EventBus before the screen closes.
                            if(mView.getPhone()!=null&&!mView.getPhone().equals("")){
                                EventBus.getDefault().post(new BindPhoneEvent());
                            }
                            mView.finishSelf();
                        }
                    }
                });
    }

    /**
     * Returns whether a save may go ahead, toasting the reason when it may not. For example, an
     * unchanged form gives "no change", an empty name is rejected, and a phone such as "1380013"
     * (7 characters) fails the 11-character minimum.
     */
    private boolean authText() {
        //校验是否改变
        checkTextChange();
        if (type_change != NO_CHANGE) {
            if (TextUtils.isEmpty(mView.getName())) {
                ToastUtil.showShortToast(R.string.user_msg_name_null);
                return false;
            }

            if (mView.getPhone().length() < 11) {
                ToastUtil.showShortToast(R.string.user_data_not_eleven_phone);
                return false;
            }

            return true;
        } else {
            ToastUtil.showShortToast(R.string.user_data_no_change);
            return false;
        }
    }

    //校验文本是否改变
    private void checkTextChange() {
        // When name and phone both match their baselines and mUri is null, the flags are reset to
        // NO_CHANGE and nothing else is checked.
        if (name.equals(mView.getName()) && phone.equals(mView.getPhone()) && (null == mUri || mUri.equals(""))) {
            type_change = NO_CHANGE;
            return;
        }
        // After that first branch, bits are only added here, never removed, so a flag set earlier
        // (for example by setTypeChange or setHead) stays set.
        if (!(name.equals(mView.getName()) && phone.equals(mView.getPhone()))) {
            type_change |= TEXT_CHANGE;
        }
        if (null != mUri && !mUri.equals("")) {
            type_change |= AVATOR_CHANGE;
        }
    }

    //返回键监听
    @Override
    public boolean onBackPressed() {
        //是否有改变
        checkTextChange();
        // Returns false when there are unsaved changes and the save prompt is shown; returns true
        // otherwise.
        if (type_change != NO_CHANGE) {
            mView.showIsSaveDialog();
            return false;
        } else {
            return true;
        }
    }

    //快速成群
    @SuppressLint("CheckResult")
    @Override
    public void quickGroup() {
        // On success the server groups the user's devices. Local device records other than the
        // user's are then deleted on the io thread, but only when the response code is 0.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(mNetApi.quickGroup(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getGroupid()), mLifecycleProvider)
                .observeOn(Schedulers.io())
                .doOnNext(new BaseConsumer<BaseResponse>() {
                    @Override
                    public void onAccept(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            DBUtils.deleteAllDeviceWithoutUser(mDaoSession, mDataCache);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShortToast(R.string.user_data_quick_group_success);
                        // Sends the user to the first screen after the toast.
                        mView.jump2First();
                    }

                });
    }

    //注销群
    @SuppressLint("CheckResult")
    @Override
    public void dissolveGroup() {
        // Same flow as quickGroup: the dissolve request, local device records removed when the
        // code is 0, then a toast and a jump to the first screen.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(mNetApi.dissolveGroup(mDataCache.getUser().getGroupid(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .observeOn(Schedulers.io())
                .doOnNext(new BaseConsumer<BaseResponse>() {
                    @Override
                    public void onAccept(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            DBUtils.deleteAllDeviceWithoutUser(mDaoSession, mDataCache);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShortToast(R.string.user_data_dissolve_group_success);
                        mView.jump2First();
                    }

                });
    }

    //踢出群
    @SuppressLint("CheckResult")
    @Override
    public void deleteOthers() {
        // Casts mContact, so this must only be called for a group member; the field is final so
        // the callbacks below can use it.
        final ChatGroupContactInfo contact = ((ChatGroupContactInfo) mContact);
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(mNetApi.deleteOthers(mDataCache.getUser().getGroupid(), contact.getOpenid(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .observeOn(Schedulers.io())
                .doOnNext(new BaseConsumer<BaseResponse>() {
                    @Override
                    public void onAccept(BaseResponse baseResponse) {
                        // Removes the member's local row in doOnNext on the io thread for whatever
                        // response is emitted; the response code is not read here.
                        mDaoSession.getChatGroupContactInfoDao().delete(contact);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShortToast(R.string.delete_success);
                        // Sends the removed contact on RxBus channel 2 before the screen closes.
                        RxBus.getInstance().send(2, contact);
                        mView.finishSelf();
                    }

                });
    }

    //删除白名单联系人
    @SuppressLint("CheckResult")
    @Override
    public void deleteWhiteContact() {
        // Casts mContact, so this must only be called for a white-list contact; the deletion
        // request also carries the current device's IMEI and the contact id.
        final WhiteContactInfo whiteContactInfo = ((WhiteContactInfo) mContact);
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(mNetApi.deleteWhiteContact(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), whiteContactInfo.getId()), mLifecycleProvider)
                .observeOn(Schedulers.io())
                .doOnNext(new BaseConsumer<BaseResponse>() {
                    @Override
                    public void onAccept(BaseResponse baseResponse) {
                        // Deletes the local white-list row in doOnNext, before the main-thread
                        // subscriber runs.
                        mDaoSession.getWhiteContactInfoDao().delete(whiteContactInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShortToast(R.string.delete_success);
                        RxBus.getInstance().send(2, whiteContactInfo);
                        mView.finishSelf();
                    }

                });
    }

    @Override
    public void bindWx(WxUserinfoResponse response) {
        // Sends the account's openid and token along with the WeChat openid, nickname and unionid
        // taken from the WeChat user-info response.
        mRxHelper.getFlowable(mNetApi.bindWx(mDataCache.getUser().getOpenid(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), response.getOpenid(), response.getNickname(), response.getUnionid()), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.bindWxSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (throwable instanceof SocketTimeoutException) {
                            mView.bindWxFail();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        mView.bindWxFail(response.getMsg());
                    }
                });
    }

    @Override
    public void unBindWx() {

    }

    @Override
    public void setTypeChange(int type) {
        this.type_change = type;
    }

    /**
     * On success it clears the user and device from both this DataCache and the one from the
     * application component, deletes every stored device row, and drops saved preferences before
     * going to the login screen. unregister repeats the same cleanup after a different request.
     */
    public void logout() {
        mRxHelper.getFlowable(mNetApi.logout(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getOpenid()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mDataCache.setDevice(null);
                        mDataCache.setUser(null);
                        MyApplication.getAppComponent().getDataCache().setDevice(null);
                        MyApplication.getAppComponent().getDataCache().setUser(null);
                        mDaoSession.getDeviceInfoDao().deleteAll();
                        // The saved account and password keys are removed only when the LOGIN_TYPE
                        // preference holds 3; version_date is removed in every case.
                        if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE", -1) == 3) {
                            SpHelper.init(MyApplication.getContext()).remove("account");
                            SpHelper.init(MyApplication.getContext()).remove("password");
                        }

                        SpHelper.init(MyApplication.getContext()).remove("version_date");
                        MyApplication.clearNotify();
                        // Ends the PhoneManager session and clears notifications before switching
                        // to the login screen.
                        PhoneManager.getInstance().loginOut();
                        mView.jump2Login();
                    }
                });
    }

    /**
     * The request is the account unregistration; the local cleanup that follows matches logout
     * step for step.
     */
    public void unregister() {
        mRxHelper.getFlowable(mNetApi.unregister(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mDataCache.setDevice(null);
                        mDataCache.setUser(null);
                        MyApplication.getAppComponent().getDataCache().setDevice(null);
                        MyApplication.getAppComponent().getDataCache().setUser(null);
                        mDaoSession.getDeviceInfoDao().deleteAll();
                        if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE", -1) == 3) {
                            SpHelper.init(MyApplication.getContext()).remove("account");
                            SpHelper.init(MyApplication.getContext()).remove("password");
                        }

                        SpHelper.init(MyApplication.getContext()).remove("version_date");
                        MyApplication.clearNotify();
                        PhoneManager.getInstance().loginOut();
                        mView.jump2Login();
                    }
                });
    }

    public void getOauthToken() {
        // Seconds since the epoch, cast to int; for example 1234567890 ms becomes 1234567. The
        // same value goes into the request and into createSign, so the signature matches the
        // timestamp sent.
        int timestamp = (int) (new Date().getTime() / 1000);

        // The body is serialized to JSON by createJsonBody; grantType is the fixed value
        // "client_credentials".
        Map<String, Object> body = new HashMap<>();
        body.put("appID", "YOUR_APP_ID");
        body.put("appKey", "YOUR_APP_KEY");
        body.put("grantType", "client_credentials");
        body.put("sign",createSign(timestamp));

        mRxHelper.getFlowable(mNetApi.getOauthToken(timestamp, createJsonBody(body)),mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OauthTokenResponse>() {
                    @Override
                    public void onSuccess(OauthTokenResponse response) {
                        mView.onOauthToken(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getCheckCode(String token, String mobile, int checkCode) {
        int timestamp = (int) (new Date().getTime() / 1000);

        Map<String, Object> body = new HashMap<>();
        // Long.valueOf makes the mobile a JSON number rather than a string; a value that is not
        // all digits throws NumberFormatException before any request is made.
        body.put("mobile", Long.valueOf(mobile));
        // The check code is passed in by the caller; createCheckCode below produces six-digit
        // values suitable for this parameter.
        body.put("checkCode", checkCode);

        mRxHelper.getFlowable(mNetApi.getSmsCheckCode(timestamp, "YOUR_APP_ID", "YOUR_APP_KEY", token, createJsonBody(body)),mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SmsCheckCodeResponse>() {
                    @Override
                    public void onSuccess(SmsCheckCodeResponse response) {
                        mView.onSmsCheckCode(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    protected RequestBody createJsonBody(Object body) {
        // A new Gson instance serializes the map, and the result is sent as application/json in
        // UTF-8.
        String bodyData = new Gson().toJson(body);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyData);
    }

    protected String createSign(int timestamp) {
        // Joins three fixed strings and the decimal timestamp, then hashes the result with
        // MD5.encrypt; the format of its output is set by that helper.
        return MD5.encrypt("YOUR_APP_ID" + "YOUR_APP_KEY" + "YOUR_CENTER_SYSTEM_ID" + timestamp);
    }

    protected int createCheckCode() {
        Random random = new SecureRandom();

        // nextInt(900000) returns 0 to 899999; adding 100000 shifts that to 100000 to 999999, so
        // every code has exactly six digits.
        return random.nextInt(900000) + 100000;
    }

}
