package fm.aplus.radio.modules;

import android.content.Intent;
import android.provider.MediaStore;

public final class FilePickerIntents {

	/**
	 * Picks an image from the gallery. The result's uri has the "_data" column that
	 * AppUtils.getPathFromUri reads.
	 */
	public static Intent createPickIntent() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}
}
