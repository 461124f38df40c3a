/*
 * Submits the three spinner choices as a vote on a background thread, through the HTTP client that
 * LoginTask left on tour, and reports the outcome. vote() reduces the reply to a sentinel string
 * or null, and onPostExecute turns that into a message.
 */
package fm.aplus.radio.client;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class VoteTask extends AsyncTask<Void, Void, String> {

	final OhotaSecondTour tour;

	VoteTask(final OhotaSecondTour tour) {
		this.tour = tour;
	}

	private String vote() {
		HttpPost httpPost = new HttpPost("https://www.station.example/ohota2.php");
 		try {
 			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
 			nameValuePairs.add(new BasicNameValuePair("is_vote", "yes"));
 			// Spinner positions are zero-based indexes into the shared item list, sent as track1
 			// to track3.
 			nameValuePairs.add(new BasicNameValuePair("track1", String.valueOf(tour.firstSpinner.getSelectedItemPosition())));
 			nameValuePairs.add(new BasicNameValuePair("track2", String.valueOf(tour.secondSpinner.getSelectedItemPosition())));
 			nameValuePairs.add(new BasicNameValuePair("track3", String.valueOf(tour.thirdSpinner.getSelectedItemPosition())));
 			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
 			// Reuses the logged-in client, so this must run after a successful LoginTask has set
 			// tour.httpClient.
 			tour.httpResponse = tour.httpClient.execute(httpPost);
 			String respEntity = "";
 			HttpEntity entity = tour.httpResponse.getEntity();
            if (entity != null) {
 				respEntity = EntityUtils.toString(entity, "windows-1251");
 			}
            System.out.println(respEntity);
            if (respEntity.contains("Спасибо,")) respEntity = "Успех";
            // This check sees the already-replaced text, so a reply containing both phrases ends
            // as the success sentinel, not the repeat one.
            if (respEntity.contains("голосовали")) respEntity = "Повтор";
 			return respEntity;
 		} catch (ClientProtocolException e) {
 			tour.showMessage(e.toString());
 		} catch (IOException e) {
 			tour.showMessage(e.toString());
 		}
 		return null;
	}
	
	@Override
    protected final String doInBackground(final Void... arg0) {
        return vote();
    }

	@Override
	protected final void onPostExecute(final String result) {
		// Progress is hidden first for every outcome, including null after an error.
		tour.setProgressVisible(false);
		if (result != null && result.equalsIgnoreCase("Успех")) {
			tour.showMessage(
					"Спасибо, Вы успешно отдали свой голос!");
			// Submitting is blocked after a counted vote; a repeat reply leaves the button
			// enabled.
			tour.submitButton.setEnabled(false);
		} else {
			if (result != null && result.equalsIgnoreCase("Повтор")) {
				tour.showMessage(
						"Вы уже отдавали свой голос ранее!");
			} else {
				// Null and any reply matching neither sentinel land here.
				tour.showMessage("Ошибка :(");
			}
		}
	}
}
