/*
 * Runs a camera-preview screen that plays a six-second scan (sliding line, repeating vibration,
 * sound) and then shows a found or not-found image, and lets the user capture a photo of the
 * screen area and save it. The surface callbacks own the Camera: it is opened in surfaceCreated,
 * previewed in surfaceChanged and released in surfaceDestroyed. The scan's outcome comes from the
 * static result_value, which only the volume keys set in dispatchKeyEvent; when neither key was
 * pressed the image is picked at random. Capture goes through onPictureTaken, which paints the
 * rotated photo behind the layout, and then through a delayed snapshot of that layout, which is
 * saved to storage.
 */
package com.zaltavio;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatButton;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class HiddenCamera_Scanner extends Activity implements
		SurfaceHolder.Callback, Camera.PictureCallback {

	/**
	 * Opened in surfaceCreated and released in surfaceDestroyed; the capture button uses it, so it
	 * must be open before a tap.
	 */
	Camera camera;

	ImageView cameraresult;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	AppCompatButton scannow, capture;
	RelativeLayout relativeLayout;
	public Vibrator vibrator;
	ImageView scanline;
	CountDownTimer countDownTimer;
	/**
	 * Static and rebuilt in each onCreate, so the most recently created instance's screen height
	 * sets its travel.
	 */
	static TranslateAnimation mAnimation;
	MediaPlayer mediaPlayer;
	int cancel = 1;
	int val = 1;
	Handler handler;
	Bitmap imageBitmap;
	/**
	 * bitmap2 holds first the decoded JPEG from onPictureTaken and then the layout snapshot taken
	 * by capture; being public static, its last value outlives this activity.
	 */
	public static Bitmap bitmap1, bitmap2, bitmap3;
	/**
	 * Stays 0 until a volume key is pressed; 1 and 2 pick the found and not-found images in
	 * scanTime's onFinish, and any other value gives a random one. Being static, a choice carries
	 * into later instances.
	 */
	public static int result_value;
	int rndIndex;

	/**
	 * Indexed by Random.nextInt(2) when result_value is neither 1 nor 2.
	 */
	final int[] images = { R.drawable.camera_found, R.drawable.camera_not_found };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hidden_camera_scanner);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.scan_sound);
		// The line moves down by 60% of the screen height, for example 2000 - 2000/2.5 = 1200 px
		// on a 2000 px screen, then reverses, 800 ms each way, until cleared.
		mAnimation = new TranslateAnimation(0, 0, 0,
				height - (height / 2.5f));
		mAnimation.setDuration(800);
		mAnimation.setRepeatMode(Animation.REVERSE);
		mAnimation.setRepeatCount(Animation.INFINITE);
		mAnimation.setFillAfter(true);
		cameraresult= (ImageView) findViewById(R.id.camera_result);
		scanline = (ImageView) findViewById(R.id.scanline);
		capture = (AppCompatButton) findViewById(R.id.capture);
		scanline.setVisibility(View.INVISIBLE);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		relativeLayout = (RelativeLayout) findViewById(R.id.camera_relative);
		scannow = (AppCompatButton) findViewById(R.id.scannow);
		surfaceHolder = surfaceView.getHolder();
		// Registering this as the callback ties the Camera's lifetime to the surface rather than
		// to onCreate.
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		scannow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Milliseconds alternating off and on, starting with off: 0 wait, 200 on, 10 off,
				// 100 on, 10 off; repeat index 0 loops the whole pattern until vibrator.cancel()
				// in onFinish.
				long pattern[] = { 0, 200, 10, 100, 10 };

				scanline.startAnimation(mAnimation);
				vibrator.vibrate(pattern, 0);
				// Each tap releases the previous player and replaces it, so onFinish stops the most
				// recently created one.
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.scan_sound);
				mediaPlayer.start();
				// Each tap starts a fresh six-second timer; earlier timers keep running and still
				// reach their own onFinish.
				scanTime();
				if (cancel == 1) {
				}

			}
		});

		capture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				val = 1;
				// Only the JPEG callback is passed, so onPictureTaken receives the compressed
				// bytes.
				camera.takePicture(null, null, null, HiddenCamera_Scanner.this);
				Handler handler = new Handler();
				// After 1.5 s the layout is snapshot; the photo appears in it only if
				// onPictureTaken has already set it as the layout background.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							cameraresult.setVisibility(View.VISIBLE);

							// Enabling the drawing cache lets getDrawingCache return a rendered
							// bitmap of the layout and its children, including the result image
							// made visible just above.
							relativeLayout.setDrawingCacheEnabled(true);
							relativeLayout.buildDrawingCache(true);
							bitmap2 = Bitmap.createBitmap(relativeLayout
									.getDrawingCache());
							relativeLayout.setDrawingCacheEnabled(false);

							saveImageToExternalStorage(bitmap2);

							startActivity(new Intent(getApplicationContext(),
									HiddenCamera_SavedImages.class));
							new HiddenCamera_AdClass().AdMobInterstitial1(HiddenCamera_Scanner.this);
							finish();

						} catch (Exception e) {
							Toast.makeText(HiddenCamera_Scanner.this, e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					}
				}, 1500);

			}

		});

	}

	/**
	 * Writes the bitmap twice as lossless PNG: once to a fixed name in the storage root, replaced
	 * on each call, and once under Hidden_Camera/ with a timestamped name. Each write has its own
	 * try block, so a failure in the first is logged and the second still runs.
	 */
	void saveImageToExternalStorage(final Bitmap bitmap) {
		Calendar calendar = Calendar.getInstance();
		// Produces eight date digits, a literal T and six time digits, so two saves within the
		// same second share a name and the later replaces the earlier.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
		String timestamp = dateFormat.format(new Date());

		final String fullPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Hidden_Camera/";
		final String temp_path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator;

		try {
			File dir_temp = new File(temp_path);
			if (!dir_temp.exists()) {
				dir_temp.mkdirs();
			}
			File file_temp = new File(temp_path, "Hidden_Camera.PNG");
			if (file_temp.exists()) {
				file_temp.delete();
			}
			file_temp.createNewFile();
			OutputStream fOut_temp = new FileOutputStream(file_temp);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut_temp);
				fOut_temp.flush();
			} finally {
				// Closing in finally releases the file even when compress or flush throws.
				fOut_temp.close();
			}

		} catch (Exception e) {

			Log.e("saveToExternalStorage()", e.getMessage());
		}

		try {
			File dir = new File(fullPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(fullPath, "picture" + timestamp + ".png");
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			OutputStream fOut = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}

		} catch (Exception e) {

			Log.e("saveToExternalStorage()", e.getMessage());
		}
	}

	/**
	 * Starts a 6000 ms countdown whose ticks do nothing; all the work happens in onFinish on the
	 * main thread, which stops the animation, vibration and sound and reveals the result.
	 */
	void scanTime() {
		try {
			countDownTimer = new CountDownTimer(6000, 1000) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					countDownTimer.cancel();
					cancel = 2;
					scanline.clearAnimation();
					vibrator.cancel();
					mediaPlayer.stop();
					scanline.setVisibility(View.INVISIBLE);
					// Cases 1 and 2 set the view's background, while the random case sets its
					// image source, so a random pick draws over any earlier background.
					if (result_value == 1) {
						cameraresult.setBackgroundResource(R.drawable.camera_found);
						cameraresult.setVisibility(View.VISIBLE);
					} else if (result_value == 2) {
						cameraresult.setBackgroundResource(R.drawable.camera_not_found);
						cameraresult.setVisibility(View.VISIBLE);
					} else {
						Random generator = new Random();
						cameraresult
								.setImageResource(images[generator.nextInt(images.length)]);
						cameraresult.setVisibility(View.VISIBLE);
					}
				}

			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Both volume keys are consumed for down and up events, since bool stays true, so they never
	 * change the volume; only ACTION_DOWN records the choice. Every other key goes to the default
	 * dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		boolean bool = true;
		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (action == KeyEvent.ACTION_DOWN) {
				result_value = 1;
			}

			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (action == KeyEvent.ACTION_DOWN) {
				result_value = 2;
			}
			break;
		default:
			bool = super.dispatchKeyEvent(event);
		}

		return bool;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Camera.open() with no id opens the first back-facing camera.
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
			Camera.Parameters parameters = camera.getParameters();

			// In portrait the preview is turned 90 degrees to match the display; landscape keeps
			// the sensor's native orientation.
			if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				parameters.set("orientation", "portrait");
				camera.setDisplayOrientation(90);
			}
			camera.setParameters(parameters);
		} catch (IOException exception) {
			camera.release();
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Called after creation and on each size change, so the preview starts only once a surface
		// exists.
		camera.startPreview();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The preview is stopped before the camera is released.
		camera.stopPreview();
		camera.release();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Requests a full-page ad, then returns to the category screen, reusing an existing
		// instance through CLEAR_TOP and SINGLE_TOP.
		new HiddenCamera_AdClass().RevMobFullPageAd(this);
		startActivity(new Intent(getApplication(), HiddenCamera_Category.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Inserts a MediaStore image row with no values before the file is written.
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new ContentValues());
		try {
			File sdCard = Environment.getExternalStorageDirectory();

			// The pattern has no format specifier, so the timestamp argument is ignored and every
			// capture overwrites the same image.jpg.
			FileOutputStream outStream = new FileOutputStream(String.format(
					"/sdcard/image.jpg", System.currentTimeMillis()));

			try {
				outStream.write(data);
			} finally {
				outStream.close();
			}
			Log.d("Log", "onPictureTaken - wrote bytes: " + data.length);
			bitmap2 = BitmapFactory.decodeFile("/sdcard/image.jpg");
			Matrix matrix = new Matrix();
			// Rotates 90 degrees to match the portrait preview set in surfaceCreated; the rotation
			// applies in either orientation.
			matrix.postRotate(90);

			imageBitmap = Bitmap.createBitmap(bitmap2, 0, 0,
					bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
			Drawable d = new BitmapDrawable(getResources(), imageBitmap);
			relativeLayout.setVisibility(View.VISIBLE);
			// The rotated photo becomes the layout background, which the delayed snapshot in the
			// capture handler then records.
			relativeLayout.setBackgroundDrawable(d);

		} catch (Exception e) {
			Toast toast = Toast.makeText(this, e.getMessage(),
					Toast.LENGTH_SHORT);
			toast.show();
		}
		// Taking a picture stops the preview, so it is restarted here even when decoding failed.
		camera.startPreview();
	}

}
