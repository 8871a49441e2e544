package com.bramerel.edit.free.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.base.core.feature.template.data.repository.TemplateRepository;
import app.editor.main.feature.db.entity.TemplateUseRecord;

/** The templates the user has used (their TemplateUseRecords), newest first, by name. */
public class TemplateHistoryActivity extends Activity {

    public static final class Companion {
        private Companion() {
        }

        public static void startActivity(Context context) {
            Intent intent = new Intent(context, TemplateHistoryActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        new Thread(() -> {
            List<TemplateUseRecord> records = TemplateRepository.INSTANCE.getDownloadedRecords();
            List<String> names = new ArrayList<>();
            for (TemplateUseRecord record : records) {
                names.add(record.getTemplateName() == null ? String.valueOf(record.getTemplateId()) : record.getTemplateName());
            }
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    adapter.addAll(names);
                }
            });
        }).start();
    }
}
