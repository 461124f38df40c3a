package fm.aplus.radio.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import fm.aplus.radio.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The hunt's second round: log in on the station's site, then vote for three tracks.
 * LoginTask and VoteTask share httpClient, so the vote carries the login's session cookie.
 */
public class OhotaSecondTour extends Activity {

	// Логин и пароль
	EditText emailField, passwordField;
	DefaultHttpClient httpClient;
	HttpResponse httpResponse;
	/**
	 * Filled by LoginTask from the vote form's options. The form's first option is its
	 * placeholder, so position 0 is never a track.
	 */
	List<CharSequence> items = new ArrayList<CharSequence>();
	ArrayAdapter<CharSequence> spinnerAdapter;
	Spinner firstSpinner, secondSpinner, thirdSpinner;
	View voteForm;
	Button submitButton;
	Button loginButton;
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().windowAnimations = R.style.Animation_Window;
		setContentView(R.layout.ohota);
		emailField = (EditText) findViewById(R.id.login_field);
		passwordField = (EditText) findViewById(R.id.password_field);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		voteForm = findViewById(R.id.vote_form);
		firstSpinner = (Spinner) findViewById(R.id.first_spinner);
		secondSpinner = (Spinner) findViewById(R.id.second_spinner);
		thirdSpinner = (Spinner) findViewById(R.id.third_spinner);
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new LoginClickListener(this));
		submitButton = (Button) findViewById(R.id.vote_button);
		submitButton.setOnClickListener(new TourVoteClickListener(this));
	}

	final void setProgressVisible(boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Safe from any thread: the dialog is shown on the UI thread.
	 */
	final void showMessage(String message) {
		runOnUiThread(new MessageDialogRunnable(this, message));
	}
}
