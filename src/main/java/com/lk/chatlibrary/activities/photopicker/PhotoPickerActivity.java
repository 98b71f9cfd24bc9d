/*
 * Displays one image full screen from either a remote URL string or a Uri carried in the launch
 * intent, and closes when the image is tapped. Dagger injection in daggerInit fills the Picasso
 * instance that onCreate loads with, along with a lifecycle provider. Each newIntent overload sets
 * only one of the two extras, and onCreate picks the URL when it is non-empty and otherwise falls
 * back to the Uri.
 */
package com.lk.chatlibrary.activities.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.R2;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

import me.iwf.photopicker.widget.TouchImageView;

public class PhotoPickerActivity extends RxBaseActivity {

    private static String URI="URI";
    private static String URL="URL";

    @BindView(R2.id.photo_picker_iv)
    TouchImageView pick_img;

    @Inject
    LifecycleProvider<ActivityEvent> lifecycleProvider;

    @Inject
    Picasso picasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_photo_picker);
        StatusBarUtil.immersive(this);
        String url=getIntent().getStringExtra(URL);
        Uri uri=getIntent().getParcelableExtra(URI);
        // TextUtils.isEmpty treats null and "" alike, so a launch through the Uri overload, which
        // sets no URL extra, loads the Uri.
        if (TextUtils.isEmpty(url)){
            picasso.load(uri).into(pick_img);
        }else {
            picasso.load(url).into(pick_img);
        }

    }

    @Override
    public void daggerInit() {
        // Builds the screen's component from the application-wide component plus a module built on
        // this activity, then injects picasso and lifecycleProvider into the fields above.
        DaggerPhotoPickerComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .photoPickerModule(new PhotoPickerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void titleInit() {

    }

    /**
     * The whole image acts as the close control.
     */
    @OnClick(R2.id.photo_picker_iv)
    void img_click(){
        finish();
    }

    /**
     * Only the URI extra is set, so the empty-URL check in onCreate sends loading to this Uri.
     */
    public static void newIntent(Context context, Activity activity,Uri uri){
        Intent intent=new Intent(context,PhotoPickerActivity.class);
        intent.putExtra(URI,uri);
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_start_in_scale, R.anim.activity_start_out_scale);

    }

    public static void newIntent(Context context, Activity activity,String url){
        Intent intent=new Intent(context,PhotoPickerActivity.class);
        intent.putExtra(URL,url);
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_start_in_scale, R.anim.activity_start_out_scale);

    }

}
