/*
 * Counts the current listeners for the selected stream by reading several status pages in a
 * background AsyncTask and adding them into ListenerCounter.listenerCount. fetchListeners picks a
 * suffix and a radioid from AplusApplication.streamId, reads one or two radio.byfly.by pages where
 * they apply, and then reads three Shoutcast playlist files: the 128, 48 AAC and 24 AAC variants.
 * Each page adds the integer its regex captures, or zero when nothing matches. doInBackground
 * returns the total as a string, and onPostExecute passes it to the callback on the UI thread.
 */
package fm.aplus.radio.server;

import android.os.AsyncTask;

import fm.aplus.radio.AplusApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class ListenersFetcher extends AsyncTask {
	private ListenersCallback callback = null;
	private DefaultHttpClient httpClient;

	public ListenersFetcher(ListenersCallback callback) {
		this.callback = callback;
	}

	private String fetchListeners() {
		try {
			httpClient = new DefaultHttpClient();
			// Reset to zero so each fetch starts from nothing; the field is static and shared, not
			// local to this task.
			ListenerCounter.listenerCount = 0;
			// переменная для получения основной строки
			String content;
			String streamSuffix = "";
			int radioid = 0;
			// Only stream 0 keeps this flag, so it adds the page for radioid 289 on top of its own
			// radioid 5. Every other case clears it.
			boolean getForAplusOnly = true;
			// Unknown ids fall to default, which leaves the suffix empty and radioid 0. Only the
			// three Shoutcast files for the base station name are read then.
			switch (AplusApplication.streamId) {
				// 5 - aplusfm
				case 0:
					streamSuffix = "";
					radioid = 5;
					break;
				case 1:
					streamSuffix = "_rock";
					radioid = 783;
					getForAplusOnly = false;
					break;
				case 2:
					streamSuffix = "_hiphop";
					radioid = 842;
					getForAplusOnly = false;
					break;
				case 3:
					streamSuffix = "_relax";
					radioid = 896;
					getForAplusOnly = false;
					break;
				case 4:
					streamSuffix = "_beat";
					radioid = 1225;
					getForAplusOnly = false;
					break;
				case 5:
					streamSuffix = "_russian";
					radioid = 1157;
					getForAplusOnly = false;
					break;
				case 6:
					streamSuffix = "_deep";
					radioid = 0;
					getForAplusOnly = false;
					break;
				default:
					getForAplusOnly = false;
					break;
			}
			HttpGet radioToServer;
			HttpResponse responseGet;
			HttpEntity resEntity;
			// radioid 0, set by case 6 and by default, skips this page entirely.
			if (radioid != 0) {
				// считаем количество слушателей
				radioToServer = new HttpGet("http://radio.byfly.by/?radioid=" + radioid);
				responseGet = httpClient.execute(radioToServer);
				resEntity = responseGet.getEntity();
				// The page is decoded as windows-1251 so that the Cyrillic text in the pattern can
				// match it.
				content = EntityUtils.toString(resEntity, "windows-1251");
				Pattern p = Pattern.compile("<p>Количество слушателей: <span>(.*?)<");
				Matcher m = p.matcher(content);
				int temp = 0;
				// The lazy group captures up to the next '<'. No match or an empty capture counts
				// as 0. Non-numeric text makes parseInt throw, which sends the whole fetch to the
				// catch.
				if (m.find() && m.group(1).length() > 0) {
					temp = Integer.parseInt(m.group(1));
				}
				ListenerCounter.listenerCount += temp;
			}
			if (getForAplusOnly) {
				radioToServer = new HttpGet("http://radio.byfly.by/?radioid=289");
				responseGet = httpClient.execute(radioToServer);
				resEntity = responseGet.getEntity();
				content = EntityUtils.toString(resEntity, "windows-1251");
				Matcher m = Pattern.compile("<p>Количество слушателей: <span>(.*?)<").matcher(content);
				int temp = 0;
				if (m.find() && m.group(1).length() > 0) {
					temp = Integer.parseInt(m.group(1));
				}
				ListenerCounter.listenerCount += temp;
			}
			// берем слушателей со шарточки
			radioToServer = new HttpGet("http://shoutcast.station.example:9000/station" + streamSuffix + "_128.xspf");
			// The Shoutcast files are read for every stream. For example, streamId 1 requests
			// station_rock_128.xspf, station_rock_48.aac.xspf and station_rock_24.aac.xspf.
			responseGet = httpClient.execute(radioToServer);
			resEntity = responseGet.getEntity();
			content = EntityUtils.toString(resEntity, "UTF-8");
			// The greedy group takes the rest of the line after "Current Listeners: ". Any
			// trailing text on that line makes parseInt throw.
			Pattern p = Pattern.compile("Current Listeners: (.*)");
			Matcher m = p.matcher(content);
			int temp = 0;
			if (m.find() && m.group(1).length() > 0) {
				temp = Integer.parseInt(m.group(1));
			}
			ListenerCounter.listenerCount += temp;
			radioToServer = new HttpGet("http://shoutcast.station.example:9000/station" + streamSuffix + "_48.aac.xspf");
			responseGet = httpClient.execute(radioToServer);
			resEntity = responseGet.getEntity();
			content = EntityUtils.toString(resEntity, "UTF-8");
			p = Pattern.compile("Current Listeners: (.*)");
			m = p.matcher(content);
			temp = 0;
			if (m.find() && m.group(1).length() > 0) {
				temp = Integer.parseInt(m.group(1));
			}
			ListenerCounter.listenerCount += temp;
			radioToServer = new HttpGet("http://shoutcast.station.example:9000/station" + streamSuffix + "_24.aac.xspf");
			responseGet = httpClient.execute(radioToServer);
			resEntity = responseGet.getEntity();
			content = EntityUtils.toString(resEntity, "UTF-8");
			p = Pattern.compile("Current Listeners: (.*)");
			m = p.matcher(content);
			temp = 0;
			if (m.find() && m.group(1).length() > 0) {
				temp = Integer.parseInt(m.group(1));
			}
			ListenerCounter.listenerCount += temp;
			// Example: for streamId 0, pages reporting 10, 3, 20, 5 and 2 return "40".
			return String.valueOf(ListenerCounter.listenerCount);
		} catch (Exception e) {
			// Any failure returns "0", while listenerCount keeps whatever partial sum was reached
			// before the exception.
			e.printStackTrace();
			return "0";
		}
	}

	@Override protected Object doInBackground(Object[] params) {
		return fetchListeners();
	}

	/**
	 * Runs on the UI thread. The result is always the String that fetchListeners returned.
	 */
	@Override protected void onPostExecute(Object result) {
		try {
			if (callback != null)
				callback.onListenersReceived((String) result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
