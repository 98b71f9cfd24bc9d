package com.dorrelix.mine.function.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Mine;
import com.lk.baselibrary.base.RxBaseActivity;

/**
 * 旧版“我的”列表：每行一个 HomeListHolder，按行 id 打开个人资料、我的设备、SIM卡、意见反馈、在线客服；
 * 主页长按“我的”标签打开，“我的”标签本身仍是 MineFragment。
 */
public class MineListActivity extends RxBaseActivity {
    private static final String[] IDS = {"1", "2", "4", "5", "6"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_mine_list);
        String[] titles = getResources().getStringArray(R.array.module_mine_list_titles);
        RecyclerView list = findViewById(R.id.rv_mine_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<HomeListHolder>() {
            @NonNull
            @Override
            public HomeListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new HomeListHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.module_mine_item_mine_list, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull HomeListHolder holder, int position) {
                holder.bindData(new Mine(IDS[position], titles[position]));
            }

            @Override
            public int getItemCount() {
                return IDS.length;
            }
        });
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle(getString(R.string.module_mine_list_title));
    }
}
