/*
 * Logs in to the station site on a background thread, fetches the voting page, and fills the tour
 * screen's spinners from it. login() creates a new HTTP client on the shared tour object and posts
 * the credentials. Only when the reply shows a logout link does it fetch the voting form. It
 * returns that form's HTML, one of two fixed sentinel strings, or null after an error has been
 * shown. onPostExecute branches on that value on the UI thread. The client left on tour carries
 * the session that VoteTask reuses, so a successful login must come before any vote.
 */
package fm.aplus.radio.client;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class LoginTask extends AsyncTask<Void, Void, String> {
	
    final OhotaSecondTour tour;
	
    LoginTask(final OhotaSecondTour tour) {
    	this.tour = tour;
    }

    private String login() {    	
    	// Replacing tour.httpClient here starts a fresh session on each login, and VoteTask later
    	// posts through whichever client this leaves behind.
    	tour.httpClient = new DefaultHttpClient();
    	// Redirects are off so that the body checked below is the direct reply to the login post.
    	HttpClientParams.setRedirecting(tour.httpClient.getParams(), false);
 		HttpPost httpPost = new HttpPost("https://www.station.example");
 		try {
 			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
 			nameValuePairs.add(new BasicNameValuePair("is_login", "yes"));
 			nameValuePairs.add(new BasicNameValuePair("login", tour.emailField.getText().toString()));
 			nameValuePairs.add(new BasicNameValuePair("password", tour.passwordField.getText().toString()));
 			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
 			tour.httpResponse = tour.httpClient.execute(httpPost);
 			String respEntity = "";
 			HttpEntity entity = tour.httpResponse.getEntity();
            if (entity != null) {
            	respEntity = EntityUtils.toString(entity);
 			}
            // A logout link in the reply is the only sign of success checked; without it, the
            // auth-error sentinel that onPostExecute matches is returned.
            if (!respEntity.contains("/index.php?logout=yes"))
            	return "Ошибка авторизации";
            else {
            	HttpGet httpGet = new HttpGet("https://www.station.example/ohota2.php");
    			try {
    				tour.httpResponse = tour.httpClient.execute(httpGet);
    				respEntity = EntityUtils.toString(tour.httpResponse.getEntity(), "windows-1251");
    				if (respEntity.contains("track2")) {
    					// Keeps everything after the first occurrence of the vote form tag, so the
    					// options parsed later come from the form onward.
    					String curPage = respEntity.split("<form method=\"post\" action=\"\" name=\"vote_track\">")[1];
    					respEntity = curPage.replaceAll("&nbsp;", " ");
    	                return respEntity;
    				}
    	            else return "Нет голосований";
    			} catch (IOException e) {
    				tour.showMessage(e.toString());
    				return respEntity;
    			}
            }
 		} catch (ClientProtocolException e) {
 			tour.showMessage(e.toString());
 		} catch (IOException e) {
 			tour.showMessage(e.toString());
 		}
 		// Reached only after a protocol or I/O error on the login post, which has already been
 		// reported.
 		return null;
    }
    
	@Override
    protected final String doInBackground(final Void... arg0) {
        return login();
    }
	
	@Override
	protected final void onPostExecute(final String result) {
		if (result == null) {
			// the request failed and the error has already been shown
		}
		else if (result.equalsIgnoreCase("Ошибка авторизации")) {
			tour.showMessage("Ошибка авторизации");
		}
		else if (result.equalsIgnoreCase("Нет голосований")) {
			tour.showMessage("В данный момент голосование закрыто");
		}
		else {
			// Each match captures an option's label; for example, <option value="3">Song
			// A</option> yields Song A. The loop stops after 11 labels.
			Pattern pattern = Pattern.compile("<option value=[^>]+>(.+?)<");
			Matcher matcher = pattern.matcher(result);
			for (int i = 0; (matcher.find()) && (i < 11); i++) {
				tour.items.add(matcher.group(1));
			}
			// Three spinners need choices, so voting is enabled only with more than two items;
			// with exactly two, it stays off.
			if (tour.items.size() > 2)
				tour.submitButton.setEnabled(true);
			else tour.submitButton.setEnabled(false);
			tour.spinnerAdapter = new ArrayAdapter<CharSequence>(tour, android.R.layout.simple_spinner_item, tour.items);
			tour.firstSpinner.setAdapter(tour.spinnerAdapter);
			tour.secondSpinner.setAdapter(tour.spinnerAdapter);
			tour.thirdSpinner.setAdapter(tour.spinnerAdapter);
			tour.voteForm.setVisibility(View.VISIBLE);
			// Disabling login once the form is shown stops a second login from appending another
			// copy of the labels to items.
			tour.loginButton.setEnabled(false);
		}
		tour.setProgressVisible(false);
	}
}
