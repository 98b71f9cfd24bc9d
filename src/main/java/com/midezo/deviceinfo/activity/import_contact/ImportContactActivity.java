/*
 * Lists the phone's contacts that have numbers and hands the tapped one to AddContactActivity.
 * onCreate builds the list view first, then asks for READ_CONTACTS. loadContacts runs at once when
 * the permission call returns true, or later from the callback once the permission is granted.
 * loadContacts refills and sorts the shared contacts list in place, then refreshes the empty hint
 * and the adapter. choose forwards the caller's extras together with the picked name and number,
 * then closes this page.
 */
package com.midezo.deviceinfo.activity.import_contact;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.AddContactActivity;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.lk.chatlibrary.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 导入通讯录：列出手机通讯录（需要读联系人权限），按首字母分段（TitleItemDecoration）。点一个联系人
 * 打开添加联系人页，姓名和号码已填好；调用方传来的 imei、device_type、contact_size 原样转交。
 */
public class ImportContactActivity extends BaseActivity {

    /**
     * The list is never reassigned, only cleared and refilled, so the adapter and the
     * TitleItemDecoration always read the same instance.
     */
    private final List<ContactModel> contacts = new ArrayList<>();
    private RecyclerView rvContacts;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_contact);
        rvContacts = findViewById(R.id.rv_import_contact);
        tvEmpty = findViewById(R.id.tv_import_empty);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        // The decoration gets this list by reference and sees each reload and sort without being
        // told.
        rvContacts.addItemDecoration(new TitleItemDecoration(this, contacts));
        rvContacts.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_import_contact, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ContactModel model = contacts.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_import_name)).setText(model.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_import_phone)).setText(model.getPhone());
                // The position is read when the row is clicked, not captured at bind time, so a
                // stale position cannot pick the wrong contact after the data changes.
                holder.itemView.setOnClickListener(v -> choose(contacts.get(holder.getAdapterPosition())));
            }

            @Override
            public int getItemCount() {
                return contacts.size();
            }
        });
        if (RxPermissionUtils.requestPermissions(this, granted -> {
            if (granted) {
                loadContacts();
            } else {
                ToastUtil.showShortToast("没有读取通讯录的权限");
            }
        }, Manifest.permission.READ_CONTACTS)) {
            // The callback above only loads on a later grant; this branch covers the case where
            // the request call reports the permission is already available.
            loadContacts();
        }
    }

    @Override
    public int getTitleText() {
        return R.string.title_import_contact;
    }

    private void loadContacts() {
        // Clearing first means a second load replaces the rows instead of appending duplicates.
        contacts.clear();
        // The Phone table has one row per number, so a contact with two numbers becomes two
        // entries. Column 0 is the display name and column 1 is the number, matching the
        // projection order.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Spaces and hyphens are removed, so "12-34 56" is stored as "123456". A null
                // number becomes an empty string.
                String phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[\\s-]", "");
                contacts.add(new ContactModel(cursor.getString(0), phone));
            }
            cursor.close();
        }
        // 字母在前，"#" 在最后，同一字母内按姓名
        Collections.sort(contacts, (a, b) -> {
            // "#" is swapped for "~", which sorts after every capital letter. Section letters B,
            // #, A therefore come out as A, B, #.
            int byLetter = ("#".equals(a.getLetters()) ? "~" : a.getLetters())
                    .compareTo("#".equals(b.getLetters()) ? "~" : b.getLetters());
            // String.valueOf turns a null name into the text "null", so such rows sort as if named
            // that instead of throwing.
            return byLetter != 0 ? byLetter : String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
        });
        tvEmpty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is refreshed only after sorting, so rows and section titles appear in their
        // final order.
        rvContacts.getAdapter().notifyDataSetChanged();
    }

    private void choose(ContactModel model) {
        Intent intent = new Intent(this, AddContactActivity.class);
        // The caller's extras are copied first; the puts that follow override any caller extra
        // with the same key.
        intent.putExtras(getIntent());
        intent.putExtra("type", 1);
        intent.putExtra("name", model.getName());
        intent.putExtra("phone", model.getPhone());
        startActivity(intent);
        // Finishing means that Back from the add page skips this list.
        finish();
    }
}
