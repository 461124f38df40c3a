package fm.aplus.radio.server;

import android.os.AsyncTask;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class NextTrackFetcher extends AsyncTask {
	private NextTrackCallback callback = null;

	public NextTrackFetcher(NextTrackCallback callback) {
		this.callback = callback;
	}

	private static String fetchNextTrack(String... urlToStream) {
		try {
			Thread.sleep(3 * 1000); // спим три секунды
			String res = null;
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String stream = urlToStream[0].replace("http://", ""); // обрезаем протокол
			HttpGet get = new HttpGet("http://radio.station.example/cache/next_plaing/" + stream + ".txt");
			try {
				HttpResponse responseGet = httpClient.execute(get);
				HttpEntity resEntity = responseGet.getEntity();
				res = EntityUtils.toString(resEntity, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				return AppUtils.getString(R.string.error_next_track);
			}
			return res;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override protected Object doInBackground(Object[] params) {
		return fetchNextTrack((String[]) params);
	}

	@Override protected void onPostExecute(Object result) {
		try {
			String res = (String) result;
			if (callback != null) {
				// null comes only from the outer catch, for example an interrupted sleep. Network
				// failures have already returned the error string.
				if (res != null && !res.contains("404 Not Found")) {
					String[] parseTitle = res.split("\n");
					String title = parseTitle[0];
					// Only the first line is used. "</span>" becomes " - " and every other tag is
					// removed. The last regex then drops the first two characters unless the first
					// one is '?'.
					String nextTrack = title.replace("</span>", " - ").replaceAll("\\<[^>]*>", "").replaceAll("^[^?].", "");
					callback.onNextTrackReceived(nextTrack);
				} else {
					callback.onNextTrackReceived(AppUtils.getString(R.string.error_next_track));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
