/*
 * Reads the current artist and title from a JSON cache file in a background AsyncTask and passes
 * "artist - title" to NowPlayingCallback, or null on any failure. The three-second sleep comes
 * after the download and before the result is returned. Each fetch therefore takes at least that
 * long, which spaces out the repeated polls that PlayerNowPlayingListener chains.
 */
package fm.aplus.radio.server;

import android.os.AsyncTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class NowPlayingFetcher extends AsyncTask {
	private NowPlayingCallback callback = null;
	private DefaultHttpClient httpClient;

	public NowPlayingFetcher(NowPlayingCallback callback) {
		this.callback = callback;
	}

	private String fetchNowPlaying() {
		String res = null;
		httpClient = new DefaultHttpClient();
		JSONObject json;
		HttpGet get = new HttpGet("http://radio.station.example/cache/now_plaing/radio.station.example.txt");
		try {
			HttpResponse responseGet = httpClient.execute(get);
			HttpEntity resEntity = responseGet.getEntity();
			res = EntityUtils.toString(resEntity, "UTF-8");
			json = new JSONObject(res);
			Thread.sleep(3 * 1000); // спим три секунды
			// getString throws if either key is missing, and that failure also yields null.
			res = json.getString("artist") + " - " + json.getString("title");
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}
		return res;
	}

	@Override protected Object doInBackground(Object[] params) {
		return fetchNowPlaying();
	}

	@Override protected void onPostExecute(Object result) {
		try {
			if (callback != null)
				callback.onNowPlayingReceived((String) result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
