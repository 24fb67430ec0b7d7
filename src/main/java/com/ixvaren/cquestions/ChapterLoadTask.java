/*
 * Downloads the chapter list for the fragment's topicId and loads it into the fragment's four
 * parallel lists. onPreExecute runs on the main thread, empties the lists and reads the three
 * header values. doInBackground then sends the GET on a worker thread and returns the response
 * body as text, and onPostExecute parses it on the main thread and refreshes chapterAdapter. If
 * the request fails, the buffer is empty, parsing throws, and the lists stay empty.
 */
package com.ixvaren.cquestions;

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

class ChapterLoadTask extends AsyncTask<Void, String, StringBuffer>
{
	String appPackage, userName, password;
	HttpClient client;
	HttpGet request;
	HttpResponse response;
	HttpEntity entity;
	StringBuffer buffer;
	final ArithmeticFragment chapterFragment;
	
	ChapterLoadTask(ArithmeticFragment arithmeticFragment)
	{
		this.chapterFragment = arithmeticFragment;
	}
	
	@Override
	protected StringBuffer doInBackground(Void... params) 
	{
		client = new DefaultHttpClient();
		// The base address comes from the quiz.server system property when it is set; for topicId
		// 7 the path ends in /chapters/7/app.
		request = new HttpGet(System.getProperty("quiz.server", "https://api.example")+"/quiz_App.svc/mobile/chapters/"+chapterFragment.topicId+"/app");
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
		// Because this call sits after the catches, the client's connections are released whether
		// the request succeeded or threw an IOException.
		client.getConnectionManager().shutdown();
		return buffer;
	}

	@Override
	protected void onPostExecute(StringBuffer buffer)
	{
		// Convert StringBuffer to JsonObject
		String responseData = buffer.toString();
		try 
		{
			JSONObject object = new JSONObject(responseData);
			if(object == null)
				return;
			JSONArray jArray = object.getJSONArray(chapterFragment.getActivity().getString(R.string.chapters_namesresult));
			for(int i = 0; i< jArray.length(); i++)
			{
				JSONObject chapter = jArray.getJSONObject(i);
				// Each pass appends to all four lists, so index i in every list describes the same
				// chapter, and ChapterAdapter relies on that.
				chapterFragment.chapterNames.add(chapter.getString(chapterFragment.getActivity().getString(R.string.qbc_nameofchapter)));
				chapterFragment.chapterIds.add(chapter.getString(chapterFragment.getActivity().getString(R.string.qbc_id)));
				chapterFragment.paperCounts.add(chapter.getInt(chapterFragment.getActivity().getString(R.string.qbc_no_of_papers)));
				chapterFragment.questionCounts.add(chapter.getInt(chapterFragment.getActivity().getString(R.string.qbc_no_of_questions)));

			}
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		// Also reached on a JSONException, so the adapter is told about the cleared lists.
		chapterFragment.chapterAdapter.notifyDataSetChanged();
		super.onPostExecute(buffer);
	}

	@Override
	protected void onPreExecute() 
	{
		// Clearing the lists here, before the request, keeps a reload from appending a second copy
		// of the chapters.
		chapterFragment.chapterNames.clear();
		chapterFragment.chapterIds.clear();
		chapterFragment.paperCounts.clear();
		chapterFragment.questionCounts.clear();
		// The header values are read here on the main thread, before doInBackground uses them.
		appPackage = chapterFragment.toHeaderValue("YOUR_PACKAGE_NAME");
		userName = chapterFragment.toHeaderValue("YOUR_USERNAME");
		password = chapterFragment.toHeaderValue("YOUR_PASSWORD");
		super.onPreExecute();
	}
}
