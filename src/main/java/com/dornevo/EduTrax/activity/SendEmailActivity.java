/*
 * Lets the user write a message, optionally attach one photo or video, and post it with the
 * device's latest coordinates and a stored team id as one multipart request. Tapping the image
 * area checks storage permission and opens the chooser in selectImage. Each picker or camera
 * result comes back through onActivityResult and sets the shared path field. currentLocation fills
 * the latitude, longitude and altitude strings while the activity is resumed. sendappi reads path
 * and those strings, builds the parts and shows a non-cancelable progress dialog that only the
 * request callbacks hide.
 */
package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.bumptech.glide.Glide;
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostSendMsgBOLOModelclass;
import com.dornevo.EduTrax.Retrofit.PostUserImageModelclass;
import com.preference.PowerPreference;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

	public class SendEmailActivity extends AppCompatActivity implements Listener {

		ImageView imageview;
		ImageView add;
		ImageView cross;
		EditText desc;
		Button sendbtn;
		AppCompatButton cancelbtn;
		SimpleArcDialog mDialog;
		String descid;

		/**
		 * Set only by currentLocation, so they stay null until the first fix after the activity
		 * starts.
		 */
		String altitude;
		String longitude;
		String latitude;

		Bitmap bitmapProfileImage;
		/**
		 * Request codes that tie each startActivityForResult call to its branch in
		 * onActivityResult; IMAGEPICK tags only the storage permission request.
		 */
		Integer IMAGEPICK = 785;
		Integer IMAGE = 77;
		Integer VIDEO = 57;
		/**
		 * Uri of the current attachment, where null means send without a file; onActivityResult
		 * sets it and the cross icon clears it.
		 */
		Uri path = null;
		Integer CAMERA_REQUEST = 876;
		Integer VIDEO_CAMERA_REQUEST = 86;

		MultipartBody.Part body = null;
		/**
		 * Location helper started in onResume and stopped in onPause; it delivers fixes to
		 * currentLocation on this activity.
		 */
		EasyWayLocation easyWayLocation;

		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				// Forces light mode for the whole app before the layout is inflated.
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

	setContentView(R.layout.activity_send_email);

		// Requires a theme with an action bar, because the result is used with no null check.
		ActionBar ab = getSupportActionBar();
		ab.setHomeAsUpIndicator(R.drawable.bus_home_icon);
		ab.setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setElevation(0);


		sendbtn = findViewById(R.id.send);
		desc = findViewById(R.id.desc);
		imageview = findViewById(R.id.imageview);
		add = findViewById(R.id.add);
		cross = findViewById(R.id.cross);
		easyWayLocation = new EasyWayLocation(this, false, this);
		cancelbtn = findViewById(R.id.cancel);
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		// The user can't dismiss this dialog, so it stays up until a request callback calls hide.
		mDialog = new SimpleArcDialog(this);
		mDialog.setConfiguration(new ArcConfiguration(this));
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setCancelable(false);
		// Clearing the attachment swaps the icons back, drops the preview and nulls path, so the
		// next send carries no file.
		cross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageloaded(false);
				imageview.setImageDrawable(null);
				path = null;

			}
		});
		sendbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Input that is only whitespace, e.g. "   ", trims to "" and shows a toast instead
				// of sending.
				String getContent = desc.getText().toString().trim();
				if (getContent.equals("")) {
					Toast.makeText(SendEmailActivity.this, "Please Enter Descripton", Toast.LENGTH_SHORT).show();
				} else {
					sendappi(getContent);
				}

			}
		});

		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Either storage permission alone is enough to open the chooser.
				if (ContextCompat.checkSelfPermission(getApplicationContext(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
						PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(getApplicationContext(),
						Manifest.permission.READ_EXTERNAL_STORAGE) ==
						PackageManager.PERMISSION_GRANTED) {
					Log.d("Else", "Else");
					selectImage();
				} else {
					// Both permissions are requested under IMAGEPICK on every tap.
					ActivityCompat.requestPermissions(SendEmailActivity.this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.READ_EXTERNAL_STORAGE},
							IMAGEPICK);
				}
			}
		});
	}

	/**
	 * Builds every multipart part from the current path, location strings and team id, then
	 * enqueues the post; the dialog is shown only after all parts are built.
	 */
	private void sendappi(String getContent) {

		if (path != null) {
			// Maps the content Uri to a file path through the MediaStore DATA column; if no path
			// is found the send stops here, before the dialog appears.
			String realPath = getRealPathFromURI(this.path);
			if (realPath == null) {
				Toast.makeText(SendEmailActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
				return;
			}
			final File file = new File(realPath);
			String mimeType = getContentResolver().getType(path);
			// Throws NullPointerException if the resolver reports no MIME type for the Uri, so the
			// send ends without a request.
			Objects.requireNonNull(mimeType);
			RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
			// The attachment goes in the form field "file" under the file's own name.
			body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

		} else {
			// No attachment selected: don't resend a previously attached file
			body = null;
		}
		MultipartBody.Part msgTextPart = MultipartBody.Part.createFormData("msgText", getContent);
		MultipartBody.Part ToLongitude = null;
		MultipartBody.Part ToLatitude = null;
		MultipartBody.Part ToAltitude = null;
		MultipartBody.Part TeamID = null;

		// Creating a part from a null string throws, so before the first fix all three location
		// parts stay null and go out as null arguments.
		try {
			ToLongitude = MultipartBody.Part.createFormData("ToLongitude", longitude);
			ToLatitude = MultipartBody.Part.createFormData("ToLatitude", latitude);
			ToAltitude = MultipartBody.Part.createFormData("ToAltitude", altitude);
		} catch (NullPointerException e) {
		}

		try {
			// Team id is read as an int from the default preference file and sent as its decimal
			// string.
			TeamID = MultipartBody.Part.createFormData("TeamID", String.valueOf(PowerPreference.getDefaultFile().getInt("teamid")));
		} catch (NullPointerException e) {
		}

		mDialog.show();
		ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
		// The stored token is passed first, followed by the parts; any part still null is passed
		// as null.
		Call<PostSendMsgBOLOModelclass> call1 = apiInterface.postSendMsgBOLO(PowerPreference.getDefaultFile().getString("token"), body, ToLatitude,
				ToLongitude, ToAltitude, msgTextPart, TeamID);


		call1.enqueue(new Callback<PostSendMsgBOLOModelclass>() {
			@Override
			public void onResponse(Call<PostSendMsgBOLOModelclass> call, Response<PostSendMsgBOLOModelclass> response) {
				// A 401 or 403 tells the application the token has expired, but handling goes on
				// to the toast and hiding the dialog.
				if (response.code() == 401 || response.code() == 403) {
					((NovoTraxApplication) getApplication()).tokenExpired();
				}
				PostSendMsgBOLOModelclass postSendMsgBOLOModelclass = response.body();
				Log.d("TAG", "onResponse: postSendMsgBOLOModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
				if (response.code() == 200) {
					// On 200 the server's message is shown; any other code gives the generic retry
					// toast.
					Toast.makeText(SendEmailActivity.this, "" + postSendMsgBOLOModelclass.message, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(SendEmailActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
				}
				mDialog.hide();
			}

			@Override
			public void onFailure(Call<PostSendMsgBOLOModelclass> call, Throwable t) {
				// A failed call hides the dialog and shows a retry message.
				Toast.makeText(SendEmailActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
				mDialog.hide();
			}
		});
	}

	@Override
	public void currentLocation(Location location) {
			// Each fix overwrites all three strings, so a send uses the latest fix received since
			// resume.
			altitude = String.valueOf(location.getAltitude());
			latitude = String.valueOf(location.getLatitude());
			longitude = String.valueOf(location.getLongitude());

	}

	@Override
	public void locationCancelled() {

	}

	@Override
	public void locationOn() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Location updates run only while the activity is in the foreground.
		easyWayLocation.startLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		easyWayLocation.endUpdates();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 5 is passed to the location helper along with the result code.
		if (requestCode == 5) {
			easyWayLocation.onActivityResult(resultCode);
		}

		Log.d("Location_Sample_Logs", "onActivityResult: requestCode - " + requestCode + "  resultCode- " + resultCode
				+ " data-" + String.valueOf(data != null));

		// Gallery image: path is the picked content Uri and Picasso draws the preview; if the
		// bitmap can't be decoded the error is only logged.
		if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
			path = data.getData();
			try {
				bitmapProfileImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), path);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Picasso.get()
					.load(path)
					.fit()
					.centerInside()
					.into(imageview);
			imageloaded(true);
			Log.d("path", "onActivityResult: path-" + path);
			Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(path));

		} else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data !=null) {
			imageloaded(true);
			Bitmap photo = (Bitmap) data.getExtras().get("data");

			imageview.setImageBitmap(photo);

			File file = new File(this.getApplicationContext().getFilesDir().getPath() + "FitnessGirlcounter.jpg");
			OutputStream outStream = null;

			try {
				outStream = new BufferedOutputStream(new FileOutputStream(file));
			} catch (FileNotFoundException e) {
				Log.d("TAG", "onClick:FileNotFoundException- " + e.getMessage());
				e.printStackTrace();
			}

			photo.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			try {
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// getImageContentUri finds or inserts a MediaStore row for the saved file, so sendappi
			// can map path back to a file through the DATA column.
			path = getImageContentUri(getApplicationContext(), file.getPath());
			Log.d("Location_Sample_Logs", "onActivityResult: path- " + path);
		}else if (requestCode == VIDEO_CAMERA_REQUEST && resultCode == RESULT_OK && data !=null) {
			Uri videoUri = data.getData();
			path = videoUri;
			Log.d("Location_Sample_Logs", "onActivityResult: video- " + videoUri);
			imageloaded(true);
			Glide.with(this.getApplicationContext())
					.load(videoUri)
					.into(imageview);
		}else if (requestCode == VIDEO && resultCode == RESULT_OK && data !=null) {
			Uri videoUri = data.getData();
			path= videoUri;
			Log.d("Location_Sample_Logs", "onActivityResult: videoSelected - " + videoUri);
			imageloaded(true);
			Glide.with(this.getApplicationContext())
					.load(videoUri)
					.into(imageview);
			Log.d("path", "onActivityResult: path-" + path);
			Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(path));
		}
	}

	/**
	 * Opens the external image picker; the result arrives under IMAGE.
	 */
	private void showfilechooser() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE);
	}

	/**
	 * With true, hides the add icon and shows the cross; false reverses both.
	 */
	public void imageloaded(Boolean loaded) {

		if (loaded) {
			add.setVisibility(View.INVISIBLE);
			cross.setVisibility(View.VISIBLE);
		} else {
			add.setVisibility(View.VISIBLE);
			cross.setVisibility(View.INVISIBLE);

		}
	}

	/**
	 * Queries the DATA column synchronously on the calling thread. It returns null when there is
	 * no cursor, no such column or no rows, and closes the cursor whenever one was returned.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		String[] proj = {MediaStore.Images.Media.DATA};
		CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
		Cursor cursor = loader.loadInBackground();
		if (cursor == null) {
			return null;
		}
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		String result = null;
		if (column_index >= 0 && cursor.moveToFirst()) {
			result = cursor.getString(column_index);
		}
		cursor.close();
		return result;

	}

	/**
	 * Posts a single file to the profile-image endpoint and only logs the response before hiding
	 * the dialog.
	 */
	private void uploadFile(Uri fileUri) {
		Log.d("dataa", "uploadfile method " + fileUri);
		Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(fileUri));
		final File file = new File(getRealPathFromURI(fileUri));
		mDialog.show();
		String mimeType = getContentResolver().getType(fileUri);
		Objects.requireNonNull(mimeType);
		RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

		ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
		Call<PostUserImageModelclass> call1 = apiInterface.postUserProfileImage(PowerPreference.getDefaultFile().getString("token"), body);

		call1.enqueue(new Callback<PostUserImageModelclass>() {
			@Override
			public void onResponse(Call<PostUserImageModelclass> call, Response<PostUserImageModelclass> response) {
				if (response.code() == 401 || response.code() == 403) {
					((NovoTraxApplication) getApplication()).tokenExpired();
				}
				PostUserImageModelclass postUserImageModelclass = response.body();
				Log.d("TAG", "onResponse: postUserImageModelclass status- " + new Gson().toJson(postUserImageModelclass) + "   --code-" + response.code());
				mDialog.hide();
			}

			@Override
			public void onFailure(Call<PostUserImageModelclass> call, Throwable t) {
				Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
				Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
				mDialog.hide();
			}
		});

	}


	/**
	 * Options are matched by their label text, so renaming an entry means changing its branch as
	 * well.
	 */
	private void selectImage() {
		final CharSequence[] options = { "Take Photo", "Choose Image","Record Video",  "Choose Video",  "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(SendEmailActivity.this);
		builder.setTitle("Add Images");
		builder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (options[item].equals("Take Photo")) {
					dialog.dismiss();
					// Without camera permission this branch only requests it and doesn't open the
					// camera.
					if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
						requestPermissions(new String[]{Manifest.permission.CAMERA}, 757);
					}else {
						Intent cameraintentview = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(cameraintentview, CAMERA_REQUEST);
					}
				} else if (options[item].equals("Choose Image")) {
					dialog.dismiss();
					showfilechooser();
				}else if (options[item].equals("Record Video")) {
					dialog.dismiss();
					showVideoRecorder();
				}  else if (options[item].equals("Choose Video")) {
					dialog.dismiss();
					showVideoSelecter();
				} else if (options[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	private void showVideoSelecter() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(Intent.createChooser(intent, "Select Video"), VIDEO);
	}

	/**
	 * Returns the content Uri of the MediaStore image row whose DATA equals absPath, e.g. a row
	 * with id 42 gives EXTERNAL_CONTENT_URI/42. If no row matches, it inserts one holding that
	 * path and returns the insert's Uri; an empty path returns null.
	 */
	public static Uri getImageContentUri(Context context, String absPath) {
		Log.v("TAG", "getImageContentUri: "+absPath) ;

		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, }, MediaStore.Images.Media.DATA + "=? ",
				new String[] { absPath }, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
		} else {
			if (cursor != null) {
				cursor.close();
			}
			if (!absPath.isEmpty()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, absPath);
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}
	/**
	 * Uses the same camera-permission gate as the Take Photo option before starting video capture.
	 */
	private  void  showVideoRecorder(){
		if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 757);
		}else {
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			startActivityForResult(intent, VIDEO_CAMERA_REQUEST);
		}
	}
}
