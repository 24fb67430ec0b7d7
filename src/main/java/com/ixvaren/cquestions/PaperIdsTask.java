/*
 * Fetches the paper ids of the chapter chosen in ChapterClickListener and opens PaperActivity with
 * them. onPreExecute shows a spinner and empties paperIds, and doInBackground requests the papers
 * for chapterId and returns the raw body. onPostExecute then parses the ids, packs them with the
 * chapter's details into an Intent, and starts the activity before removing the spinner. The task
 * reads chapterId and chapterName from the fragment, so both must be set before execute.
 */
package com.ixvaren.cquestions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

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

class PaperIdsTask extends AsyncTask<Void, String, StringBuffer>
{
	String appPackage, userName, password;
	HttpClient client;
	HttpGet request;
	HttpResponse response;
	HttpEntity entity;
	StringBuffer buffer;
	ProgressDialog progressDialog;
	final ArithmeticFragment chapterFragment;

	PaperIdsTask(ArithmeticFragment arithmeticFragment)
	{
		this.chapterFragment = arithmeticFragment;
	}

	@Override
	protected StringBuffer doInBackground(Void... params) 
	{
		client = new DefaultHttpClient();
		// The base comes from the quiz.server system property when it is set; for chapterId 12 the
		// path ends in /papers/12/app.
		request = new HttpGet(System.getProperty("quiz.server", "https://api.example")+"/quiz_App.svc/mobile/papers/"+chapterFragment.chapterId+"/app");
		request.setHeader(chapterFragment.getActivity().getString(R.string.username), userName);
		request.setHeader(chapterFragment.getActivity().getString(R.string.password), password);
		request.setHeader(chapterFragment.getActivity().getString(R.string.packagename), appPackage);
		buffer = new StringBuffer();
		String line;
		try 
		{
			response = client.execute(request);
			entity = response.getEntity();
			InputStream content = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(content));
			do
			{
				line = reader.readLine();
				// readLine drops line breaks, so the lines are joined into one string with no
				// separator between them.
				buffer.append(line);
			}
			while(line != null);
		}
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Placed after the catches, so the connections are released whether the request succeeded
		// or threw an IOException.
		client.getConnectionManager().shutdown();
		return buffer;
	}

	@Override
	protected void onPostExecute(StringBuffer buffer) 
	{
		// Convert StringBuffer to JSON
		String respData = buffer.toString();
		try 
		{
			JSONObject object = new JSONObject(respData);
			if(object == null)
				return;
			JSONArray jArray = object.getJSONArray(chapterFragment.getActivity().getString(R.string.paper_idsresult));
			for(int i = 0; i<jArray.length(); i++)
			{
				JSONObject paper = jArray.getJSONObject(i);
				// Only each paper's id field is kept; any other fields of the paper objects are
				// ignored.
				chapterFragment.paperIds.add(paper.getString(chapterFragment.getActivity().getString(R.string.paper_id)));
			}
			Intent intent = new Intent(chapterFragment.getActivity(), PaperActivity.class);
			// Besides the paper ids, the Intent carries the chapter's name and id and the full
			// chapter name and id lists that ChapterLoadTask built.
			intent.putStringArrayListExtra(chapterFragment.getActivity().getString(R.string.paperids), chapterFragment.paperIds);
			intent.putExtra(chapterFragment.getActivity().getString(R.string.subtopic), chapterFragment.getString(R.string.arithmetic));
			intent.putExtra(chapterFragment.getActivity().getString(R.string.chapname), chapterFragment.chapterName);
			intent.putExtra(chapterFragment.getActivity().getString(R.string.chapid), chapterFragment.chapterId);
			intent.putStringArrayListExtra(chapterFragment.getActivity().getString(R.string.chaplist), chapterFragment.chapterNames);
			intent.putStringArrayListExtra(chapterFragment.getActivity().getString(R.string.chapids), chapterFragment.chapterIds);
			// The activity starts before the dialog is dismissed. After a JSONException it does not
			// start, but the dialog is still dismissed.
			chapterFragment.startActivity(intent);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		progressDialog.dismiss();
		super.onPostExecute(buffer);
	}

	@Override
	protected void onPreExecute()
	{
		// The dialog is built on the fragment's activity and stays up until onPostExecute
		// dismisses it; a touch outside it does not close it.
		progressDialog = new ProgressDialog(chapterFragment.getActivity());
		progressDialog.setMessage(chapterFragment.getActivity().getString(R.string.loading_all_papers_));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);
		// Emptied before each request, so the Intent holds only this chapter's papers and none
		// from an earlier tap.
		chapterFragment.paperIds.clear();
		appPackage = chapterFragment.toHeaderValue("YOUR_PACKAGE_NAME");
		userName = chapterFragment.toHeaderValue("YOUR_USERNAME");
		password = chapterFragment.toHeaderValue("YOUR_PASSWORD");
		super.onPreExecute();
	}
}
