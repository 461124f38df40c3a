/*
 * Fetches what was on air at a chosen day, month and time from the current stream's vote server,
 * and lists the returned tracks on the Search screen. doInBackground reads the form fields, builds
 * the GET URL and returns the response body as a string. onPostExecute extracts date and track
 * pairs from that HTML with two regexes, fills a SimpleAdapter and dismisses the progress dialog
 * that SearchButtonClickListener opened before execute.
 */
package fm.aplus.radio.client;

import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class HistorySearchTask extends AsyncTask {
    final Search search;

    HistorySearchTask(Search sv) { search = sv; }

    // Запрашиваем историю эфира на указанные дату и время
    @Override
    protected final Object doInBackground(Object[] params) {
        HttpClient httpclient = new DefaultHttpClient();

        // Stays empty if the request throws. onPostExecute then finds no matches and shows an
        // empty list.
        String responseString = "";

        // Находим поля даты и времени
        EditText dayField = (EditText) search.findViewById(R.id.day_number);
        EditText hourField = (EditText) search.findViewById(R.id.hour_number);
        EditText minuteField = (EditText) search.findViewById(R.id.minute_number);
        Spinner monthSpinner = (Spinner) search.findViewById(R.id.month_number);

        String day = dayField.getText().toString();
        String hour = hourField.getText().toString();
        String minutes = minuteField.getText().toString();
        // Spinner positions start at 0, so position 0 becomes month 1 and position 11 becomes
        // month 12.
        Integer month = monthSpinner.getSelectedItemPosition()+1;

        String[] voteStreamUrls= AppUtils.getStringArray(R.array.streams_url_vote);
        // The base URL is chosen by AplusApplication.streamId from streams_url_vote, the same
        // array VoteClickListener uses. The field texts go in as typed, so day 5, month 3, hour 14
        // and minute 7 give day=5&month=3&time=14:7.
        HttpGet httpget = new HttpGet(voteStreamUrls[AplusApplication.streamId]+"/ajax/history.php?action=searchHistory&day="+day+"&month="+month+"&time="+hour+":"+minutes);

        try{
            HttpResponse response = httpclient.execute(httpget);
            responseString = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        }catch(Exception e){
            e.printStackTrace();
        }
        return responseString;
    }

    @Override
    protected final void onPostExecute(Object response) {
        String result = (String) response;
        try{
            String trackname = "";
            String date = "";

            ArrayList<Map<String,String>> listContentElements = new ArrayList<Map<String, String>>();

            // A track is the text of a cell that follows another cell, and a date is the first
            // cell of a row. Both groups are reluctant, so each match stops at the nearest closing
            // cell tag.
            Pattern findTracks = Pattern.compile("</td><td>(.+?)</td>");
            Pattern findDates = Pattern.compile("<tr><td>(.+?)</td><td>");

            Matcher matchTracks = findTracks.matcher(result);
            Matcher matchDates = findDates.matcher(result);

            // The two matchers advance together, pairing the nth date with the nth track. The loop
            // stops as soon as either matcher runs out, and any leftover match on the other side
            // is dropped.
            while (matchTracks.find()&&matchDates.find()) {
                Map<String,String> listElement;
                listElement = new HashMap<String,String>();

                date= matchDates.group(1);
                trackname=matchTracks.group(1);

                listElement.put("DATE",date);
                listElement.put("TRACK",trackname);

                listContentElements.add(listElement);
            }

            // The DATE and TRACK keys map to finded_date and trackname in the finded row layout.
            // Search.onContextItemSelected later reads TRACK back from these maps.
            SimpleAdapter adapter = new SimpleAdapter(search, listContentElements,
                    R.layout.finded, new String[]{"DATE", "TRACK"}, new int[]{R.id.finded_date,R.id.trackname});
            ListView resultsList = (ListView) search.findViewById(R.id.findedlist_view);

            resultsList.setAdapter(adapter);

            resultsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            // Dismisses the dialog that SearchButtonClickListener opened. This happens only after
            // the results list has its adapter.
            search.showProgress(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
