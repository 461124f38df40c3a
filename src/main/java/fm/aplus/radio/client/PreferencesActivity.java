package fm.aplus.radio.client;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.Prefs;
import fm.aplus.radio.R;

import java.io.File;
import java.io.FileOutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Shows res/xml/preferences.xml. Closing the screen broadcasts PREFS_UPDATE, so Main applies
 * the new colours and reloads the settings.
 */
public class PreferencesActivity extends PreferenceActivity {

	static int requestPickImage = 1;

	/**
	 * The last picked background and text colours.
	 */
	int backgroundColor, textColor;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().windowAnimations = R.style.Animation_Window;
		addPreferencesFromResource(R.xml.preferences);
		findPreference(getString(R.string.pref_color)).setOnPreferenceClickListener(new PreferenceActionListener(this));
		findPreference(getString(R.string.pref_textcolor)).setOnPreferenceClickListener(new ColorPickPrefListener(this));
		findPreference(getString(R.string.pref_background)).setOnPreferenceClickListener(new PrefsClickListener(this));
		findPreference(getString(R.string.pref_about)).setOnPreferenceClickListener(new AboutClickListener(this));
	}

	// Выбор цвета фона
	final void pickColor() {
		new AmbilWarnaDialog(this, AppUtils.getPrimaryColor(), new BackgroundColorListener(this)).show();
	}

	// Фоновая картинка: выбрать новую или убрать
	final void showBackgroundDialog() {
		new AlertDialog.Builder(this)
				.setTitle("Фоновое изображение")
				.setPositiveButton("Выбрать", new StartPickerDialogListener(this))
				.setNegativeButton(R.string.clear, new ClearBackgroundListener(this))
				.show();
	}

	/**
	 * Keeps a copy of the picked image, scaled to getScaledSize() wide, in the app's directory,
	 * and stores the copy's path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestPickImage && resultCode == RESULT_OK) {
			try {
				Bitmap image = BitmapFactory.decodeFile(AppUtils.getPathFromUri(data.getData()));
				int width = AppUtils.getScaledSize();
				Bitmap scaled = Bitmap.createScaledBitmap(image, width, width * image.getHeight() / image.getWidth(), true);
				File background = new File(AppUtils.getAppDirectory() + "background.png");
				FileOutputStream out = new FileOutputStream(background);
				scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				Prefs.putString(AppUtils.getString(R.string.pref_background), background.getPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sendBroadcast(new Intent("PREFS_UPDATE"));
	}
}
