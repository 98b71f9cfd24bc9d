/*
 * Shows a list of countries fetched once on create and returns the one the user taps. The request
 * runs on an io thread and is bound to the activity lifecycle. Its success handler refills
 * countries and the adapter in the same order, so a row's position indexes the matching country.
 * choose then stores the pick and finishes.
 */
package com.midezo.adddevice.activity.import_address;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.midezo.adddevice.R;
import com.midezo.adddevice.base.mvp.BaseActivity;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.utils.SpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家或地区的区号：注册(extra register)和找回密码(extra GETADDRESS)打开，
 * 返回 extra address(名称) 和 phone(区号)，并记为默认值
 */
public class ChoiceAddressActivity extends BaseActivity {
    private final List<CountryBean.Country> countries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_address);
        ListView listView = findViewById(R.id.lv_country);
        // A fresh ArrayList backs the adapter because clear and add change the list it wraps.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(countries.get(position)));
        // A new Retrofit instance is built here on BaseUrl.getUrl() rather than injected.
        JokeNetApi netApi = MyApplication.getAppComponent().provideRetrofit()
                .baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class);
        netApi.getCountry().compose(this.<CountryBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CountryBean>() {
                    @Override
                    public void onSuccess(CountryBean response) {
                        // Clearing first makes each success replace the list, never append to it.
                        countries.clear();
                        countries.addAll(response.getData());
                        adapter.clear();
                        for (CountryBean.Country country : countries) {
                            // Example: name 中国 with code 86 shows as 中国  +86, with two spaces
                            // before the plus.
                            adapter.add(country.getName() + "  +" + country.getCode());
                        }
                    }
                });
    }

    private void choose(CountryBean.Country country) {
        SpHelper spHelper = SpHelper.init(this);
        // Stored under the keys address and country_code, while the returned extra names the code
        // phone.
        spHelper.putString("address", country.getName());
        spHelper.putString("country_code", country.getCode());
        Intent intent = new Intent();
        intent.putExtra("address", country.getName());
        intent.putExtra("phone", country.getCode());
        // Only this path sets RESULT_OK; leaving by back keeps the default cancelled result with
        // no extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getTitleText() {
        return R.string.choice_address_title;
    }
}
