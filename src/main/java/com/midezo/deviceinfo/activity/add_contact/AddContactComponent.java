/*
 * Dagger component with per-activity scope that takes app-wide bindings from AppComponent and adds
 * BaseModule and ActivityModule. One component type serves injection for AddContactActivity and
 * five other contact screens; AddContactActivity builds it with an ActivityModule that wraps
 * itself.
 */
package com.midezo.deviceinfo.activity.add_contact;

import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.contact.EditHomeFamilyActivity;
import com.midezo.deviceinfo.activity.contact.HomeContactActivity;
import com.midezo.deviceinfo.activity.contact.WhiteContactsActivity;
import com.midezo.deviceinfo.activity.contact.hht.HHTAddWhiteContactsActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface AddContactComponent {
    void inject(AddContactActivity activity);
    void inject(HomeContactActivity homeContactActivity);
    void inject(WhiteContactsActivity whiteContactsActivity);
    void inject(HHTAddWhiteContactsActivity hhtAddWhiteContactsActivity);
    void inject(EditHomeFamilyActivity editHomeFamilyActivity);
    void inject(DeviceContactActivity deviceContactActivity);

}
