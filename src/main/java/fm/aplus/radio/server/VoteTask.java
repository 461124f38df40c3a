/*
 * Posts a vote type to the given server in a background AsyncTask and shows the reply, or an error
 * string, as a toast. The first execute argument is the vote type; the second is the base URL, to
 * which /ajax/vote_tracks.php is appended. Bold tags in the reply become double quotes, and a
 * reply of "error", in any letter case, becomes the localized database error.
 */
package fm.aplus.radio.server;

import android.os.AsyncTask;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.system.Toaster;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class VoteTask extends AsyncTask {

	private static String sendVote(String... params) {
		// Create a new HttpClient and HttpPost
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost post = new HttpPost(params[1] + "/ajax/vote_tracks.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("type", params[0]));
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse resp = httpClient.execute(post);
			HttpEntity entity = resp.getEntity();
			// A response without an entity gives an empty reply, which is toasted as it is.
			String res = (entity != null) ? EntityUtils.toString(entity) : "";
			res = res.replaceAll("<b>", "\"").replaceAll("</b>", "\"");
			if (res.equalsIgnoreCase("error"))
				res = AppUtils.getString(R.string.error_db);
			return res;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The connection manager is shut down on every path, after success or failure.
			httpClient.getConnectionManager().shutdown();
		}
		// Any failure returns the localized error, and Toaster shows it.
		return AppUtils.getString(R.string.error);
	}

	@Override protected Object doInBackground(Object[] params) {
		return sendVote((String[]) params);
	}

	/**
	 * Runs on the UI thread; the result is always a String from sendVote.
	 */
	@Override protected void onPostExecute(Object result) {
		Toaster.showToast((String) result);
	}
}
