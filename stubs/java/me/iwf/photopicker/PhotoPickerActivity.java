package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for PhotoPicker's picking screen (not served): it shows nothing and at once answers
 * with the newest pictures (up to the asked count) found in the phone's media folders, DCIM and
 * Pictures; with none it answers "cancelled".
 */
public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<File> pictures = new ArrayList<>();
        for (String folder : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles(
                    f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png)"));
            if (files != null) {
                pictures.addAll(Arrays.asList(files));
            }
        }
        pictures.sort(Comparator.comparingLong(File::lastModified).reversed());
        ArrayList<String> selected = new ArrayList<>();
        int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1);
        for (int i = 0; i < pictures.size() && i < max; i++) {
            selected.add(pictures.get(i).getPath());
        }
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
        }
        finish();
    }
}
