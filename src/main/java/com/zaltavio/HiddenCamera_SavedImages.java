/*
 * Lists the Hidden_Camera folder under the external storage root once, in onCreate, and shows each
 * file as a centre-cropped thumbnail in a grid. The adapter reads the shared listFile array by
 * position. A tap passes that position to HiddenCamera_DisplayImage and closes this screen. Files
 * added later appear only when the screen is created again.
 */
package com.zaltavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Grid of the files in the Hidden_Camera folder on external storage, in the order listFiles()
 * gives, which is the order HiddenCamera_DisplayImage indexes by "POS".
 */
public class HiddenCamera_SavedImages extends Activity {
    /** Set to 1 on back; HiddenCamera_Category then offers the rate dialog and resets it. */
    public static int rating;
    /**
     * Snapshot taken in onCreate; adapter positions index it directly, so it must not change while
     * the grid shows it.
     */
    File[] listFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_camera_savedimages);
        listFile = new File(Environment.getExternalStorageDirectory(), "Hidden_Camera").listFiles();
        // listFiles() gives null when the folder is missing or unreadable; the empty array makes
        // getCount() return 0 so the grid shows nothing instead of failing.
        if (listFile == null) {
            listFile = new File[0];
        }
        GridView gridView = (GridView) findViewById(R.id.grid);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return listFile.length;
            }

            @Override
            public Object getItem(int position) {
                return listFile[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(HiddenCamera_SavedImages.this);
                    // Rows are 120 dp tall, turned into pixels by the screen density, so at
                    // density 2.0 a row is 240 px; a recycled convertView keeps its earlier size.
                    imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * getResources().getDisplayMetrics().density)));
                }
                // Glide loads the file asynchronously, and into() replaces any earlier load aimed
                // at a recycled view, so a fast scroll does not show a stale picture.
                Glide.with(HiddenCamera_SavedImages.this).load(listFile[position]).centerCrop().into(imageView);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is only meaningful if the receiving screen lists the same folder in
                // the same order and gets the same file.
                startActivity(new Intent(getApplicationContext(), HiddenCamera_DisplayImage.class).putExtra("POS", position));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag must be set before the menu starts so that the menu sees it when it is created.
        rating = 1;
        startActivity(new Intent(getApplicationContext(), HiddenCamera_Category.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
