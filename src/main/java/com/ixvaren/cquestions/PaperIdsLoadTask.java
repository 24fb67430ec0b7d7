/*
 * Runs in three phases: onPreExecute clears paperIds and prepares header values on the UI thread,
 * doInBackground downloads the JSON text through download, and onPostExecute passes it to
 * parseResponse, which fills the list and may start PaperQuestionsTask for the first paper.
 */
package com.ixvaren.cquestions;

import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the paper id list for activity.currentChapterId and fills paperIds in server order. Page
 * button n later uses index n.
 */
class PaperIdsLoadTask extends AsyncTask<Void, Void, StringBuffer> {
	HttpClient client;
	HttpGet request;
	HttpResponse response;
	HttpEntity entity;
	StringBuffer buffer;
	/**
	 * Header values are set in onPreExecute and read later by download on the worker thread.
	 */
	String appPackage;
	String userName;
	String password;

	PaperActivity activity;

	PaperIdsLoadTask(PaperActivity activity) {
		super();
		this.activity = activity;
	}

	protected StringBuffer download(Void... v) {
		client = new DefaultHttpClient();
		// The base address comes from the quiz.server system property, falling back to the
		// built-in default, followed by the chapter id path.
		request = new HttpGet(
				System.getProperty("quiz.server", "https://quiz-server.example") + "/app_service.svc/mobile/papers/"
						+ activity.currentChapterId + "/app");

		request.setHeader(activity.getString(R.string.username), userName);
		request.setHeader(activity.getString(R.string.password), password);
		request.setHeader(activity.getString(R.string.packagename), appPackage);

		buffer = new StringBuffer();
		try {
			response = client.execute(request);
			entity = response.getEntity();
			InputStream inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			String line;
			// Lines are concatenated without newlines, which JSON parsing does not need.
			do {
				line = reader.readLine();
				buffer.append(line);

			} while (line != null);
		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		// Reached after success or failure, since both exceptions are caught above.
		client.getConnectionManager().shutdown();
		return buffer;
	}

	protected void parseResponse(StringBuffer buffer) {
		try {
			// If the request failed before any line was read, the buffer is empty and this
			// constructor throws JSONException, reaching the catch below.
			JSONObject jsonObject = new JSONObject(buffer.toString());

			if (jsonObject == null)
				return;
			JSONArray jsonArray = jsonObject.getJSONArray(activity
					.getString(R.string.paper_idsresult));

			for (int pos = 0; pos < jsonArray.length(); pos++) {
				JSONObject object = jsonArray.getJSONObject(pos);
				// Each array element must carry the paper id field, or getString throws and the
				// catch hides the tabs, keeping the ids read so far.
				activity.paperIds.add(object.getString(activity
						.getString(R.string.paper_id)));
			}

			// Opens the first paper automatically, when the chapter has one. A chapter without
			// papers hides every tab and drops the last chapter's questions.
			if (activity.openFirstPaper == 1 && !activity.paperIds.isEmpty()) {
				activity.currentPaperId = activity.paperIds.get(0);
				activity.hideExtraTabs();

				activity.questionsTask = new PaperQuestionsTask(activity);
				activity.questionsTask.execute();
			} else if (activity.openFirstPaper == 1) {
				activity.hideExtraTabs();
				activity.helpView.setVisibility(View.GONE);
				activity.questions.clear();
				activity.listAdapter.notifyDataSetChanged();
			}

		} catch (JSONException e) {

			e.printStackTrace();
			// The drop-down showed every tab; with no ids loaded, none is left to tap.
			activity.hideExtraTabs();
		}

		super.onPostExecute(buffer);
	}

	@Override
	protected StringBuffer doInBackground(Void... params) {
		// Runs on the worker thread, so download must not touch views.
		return download(params);
	}

	@Override
	protected void onPostExecute(StringBuffer result) {
		// Runs on the UI thread, which lets parseResponse change views and the adapter.
		parseResponse(result);
	}

	@Override
	protected void onPreExecute() {
		// Cleared before the download starts, so ids from the previous chapter are not mixed in.
		activity.paperIds.clear();
		appPackage = activity.toHeaderValue("YOUR_PACKAGE_NAME");
		userName = activity.toHeaderValue("YOUR_USERNAME");
		password = activity.toHeaderValue("YOUR_PASSWORD");
		super.onPreExecute();
	}
}
