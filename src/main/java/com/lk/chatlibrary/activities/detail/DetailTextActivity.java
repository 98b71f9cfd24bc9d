/*
 * Shows a text passed in through the launching intent in a full-screen view and closes when that
 * text is tapped. Callers start it through newIntent, which stores the text under the CONTENT key
 * that onCreate reads back.
 */
package com.lk.chatlibrary.activities.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.chatlibrary.R;
import com.lk.chatlibrary.R2;

public class DetailTextActivity extends AppCompatActivity {

    @BindView(R2.id.detail)
    TextView detail;

    private static final String CONTENT = "CONTENT";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_text);

        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent, and TextView shows empty text for
        // null.
        detail.setText(getIntent().getStringExtra(CONTENT));

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DetailTextActivity.this.finish();
            }
        });
    }

    /**
     * Starts the screen from context, then applies the scale animations through activity; the
     * override has to come right after startActivity to apply to this transition.
     */
    public static void newIntent(Context context, Activity activity, String content){
        Intent intent=new Intent(context, DetailTextActivity.class);
        intent.putExtra(CONTENT,content);
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_start_in_scale, R.anim.activity_start_out_scale);
    }
}
