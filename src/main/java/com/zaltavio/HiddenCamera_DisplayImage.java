/*
 * Shows one image from the Hidden_Camera folder on external storage, chosen by the POS index in
 * the intent, and lets the user share or delete it. onCreate lists the folder, stores the chosen
 * file's path at that index in filepath and decodes it into bit. The share handler re-encodes bit
 * as JPEG into temp.jpg at the storage root and sends it through a chooser. The delete handler
 * removes the file at filepath[pos] and reopens HiddenCamera_SavedImages. File.listFiles promises
 * no order, so POS picks the intended image only when the caller listed the folder the same way.
 */
package com.zaltavio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HiddenCamera_DisplayImage extends Activity {
    ImageView imageview,imageView;
    /**
     * position comes from the POS extra, default 0; pos is a copy the delete handler reads.
     */
    int position,pos;
    TextView share,whatsapp,delete;
    Bitmap bit;
    File file,listFile[];
    String filepath[];
    FileOutputStream fo;
    HiddenCamera_AdClass adClass=new HiddenCamera_AdClass();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_camera_displayimage);
        if(HiddenCamera_AppStatus.getInstance(HiddenCamera_DisplayImage.this).isOnline()){
            LinearLayout layout=(LinearLayout)findViewById(R.id.Ad);
            LinearLayout strip=adClass.layout_strip(HiddenCamera_DisplayImage.this);
            layout.addView(strip);
            adClass.AdMobBanner(HiddenCamera_DisplayImage.this);
        }
        // The folder is only looked up, not created; if it is missing, isDirectory is false and
        // bit stays null.
        file=new File(Environment.getExternalStorageDirectory(),"Hidden_Camera");
        share= (TextView) findViewById(R.id.share);
        delete=(TextView) findViewById(R.id.delete);
        position=getIntent().getIntExtra("POS",0);
        imageView=(ImageView)findViewById(R.id.imaeView_share);
        if(file.isDirectory())
        {
            listFile = file.listFiles();
            // Only the slot at position gets a path; the delete handler reads that same slot
            // through pos.
            filepath = new String[listFile.length];
            pos = position;
            filepath[position] = listFile[position].getAbsolutePath();
            // decodeFile returns null for a file it cannot decode; the ImageView is then left as
            // is, and share shows its toast instead.
            bit =  BitmapFactory.decodeFile(filepath[position]);
            if(bit != null)
            {
                imageView.setImageBitmap(bit);
            }
        }
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("image/*");

                if (bit == null) {
                    Toast.makeText(getApplicationContext(), "Image could not be loaded", Toast.LENGTH_LONG).show();
                    return;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting, so the shared copy is a fresh JPEG
                // whatever format the saved file had.
                bit.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The same temp.jpg is reused on every share: createNewFile returns false when it
                // exists, and FileOutputStream then truncates it.
                File f = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "temp.jpg");
                try {
                    f.createNewFile();
                    fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }

                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temp.jpg"));
                // The share text carries the app's store page address built from the package name.
                share.putExtra(Intent.EXTRA_TEXT, "Hidden Camera Detector\n https://play.google.com/store/apps/details?id="+getApplication().getPackageName());

                try {
                    startActivity(Intent.createChooser(share, "Share via"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imgPath=filepath[pos];
                File file = new File(imgPath);
                file.delete();
                Toast.makeText(getApplicationContext(),"File Deleted",Toast.LENGTH_LONG).show();
                // Unlike onBackPressed, this launch adds no flags, so it does not reuse a
                // SavedImages instance on the stack.
                startActivity(new Intent(getApplicationContext(),HiddenCamera_SavedImages.class));
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),HiddenCamera_SavedImages.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
