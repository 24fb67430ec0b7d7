/*
 * Loads the questions of activity.currentPaperId into PaperActivity. onPreExecute counts the load,
 * may show an interstitial ad, resets the help text, empties the question list and shows a
 * spinner. doInBackground fetches the body. onPostExecute builds one Question per entry, sets up
 * the help view and the description flags, then refreshes the list and removes the spinner. Hint
 * and help text are shared fields on the activity, and HelpDialogListener reads them later.
 */
package com.ixvaren.cquestions;

import android.app.ProgressDialog;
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

class PaperQuestionsTask extends AsyncTask<Void, String, StringBuffer>
{
	String appPackage, userName, password;
	HttpClient client;
	HttpGet request;
	HttpResponse response;
	HttpEntity entity;
	StringBuffer buffer;
	ProgressDialog progressDialog;
	final PaperActivity activity;

	PaperQuestionsTask(PaperActivity paperActivity)
	{
		this.activity = paperActivity;
	}

	@Override
	protected StringBuffer doInBackground(Void... params)
	{
		client = new DefaultHttpClient();
		// For currentPaperId 5 the path ends in /questions/5/app, after the quiz.server property
		// or its default base.
		request = new HttpGet(System.getProperty("quiz.server", "https://api.example")+"/quiz_App.svc/mobile/questions/"+ activity.currentPaperId+"/app");
		request.setHeader(activity.getString(R.string.username), userName);
		request.setHeader(activity.getString(R.string.password), password);
		request.setHeader(activity.getString(R.string.packagename),appPackage);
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
		// Placed after both catches, so the connections close whether the request succeeded or
		// threw an IOException.
		client.getConnectionManager().shutdown();
		return buffer;
	}

	@Override
	protected void onPostExecute(StringBuffer buffer)
	{
		//Convert StringBuffer to Jsonobject
		String responseData = buffer.toString();
		try
		{
			JSONObject object = new JSONObject(responseData);
			if(object == null)
				return;
			JSONArray jsonArray = object.getJSONArray(activity.getString(R.string.qtions_dataresult));
			for(int i = 0; i<jsonArray.length(); i++)
			{
				Question question = new Question(activity);
				String answerChoice; 
				JSONObject questionObject = jsonArray.getJSONObject(i);
				JSONArray answers = questionObject.getJSONArray(activity.getString(R.string.answer));
				// Choices fill in order: answer 0 goes to A, 1 to B, 2 to C, and every later
				// answer is written to D, so with five answers D holds the fifth. With fewer than
				// four answers, the remaining choices stay null.
				for(int j = 0; j < answers.length(); j++)
				{
					JSONObject answerObject = answers.getJSONObject(j);
					if(j == 0)
					{
						question.setChoiceA(answerObject.getString(activity.getString(R.string.choice)));
					}
					else if(j == 1)
					{
						question.setChoiceB(answerObject.getString(activity.getString(R.string.choice)));
					}
					else if(j == 2)
					{
						question.setChoiceC(answerObject.getString(activity.getString(R.string.choice)));
					}
					else
					{
						question.setChoiceD(answerObject.getString(activity.getString(R.string.choice)));
					}
				}
				int index = i+1;
				String desc = questionObject.getString(activity.getString(R.string.q_desc));
				
				// Strip the formatting marker from the description
				String codeMarker = "codingpart@prettyprint";
				int codeMarkerStart = desc.indexOf(codeMarker);
				int codeMarkerLength = codeMarker.length();
				// Removes the first marker and the one character after it: "x
				// codingpart@prettyprint int y" becomes "x int y".
				if(codeMarkerStart != -1)
				{
					String rest = desc.substring(codeMarkerStart+codeMarkerLength+1);
					String before = desc.substring(0, codeMarkerStart);
					desc = before + rest;
				}
				
				question.setQuestion(index+". "+desc);
				String sol = questionObject.getString(activity.getString(R.string.q_answer_explaination));
				
				String solutionMarker = "tags@innerhtml";
				int solutionMarkerStart = sol.indexOf(solutionMarker);
				int solutionMarkerLength = solutionMarker.length();
				// The marker and the character after it are removed as above, and everything from
				// "Related questions" on is dropped. Without the marker, sol stays as received,
				// even if it contains that phrase.
				if(solutionMarkerStart != -1)
				{
					String rest = sol.substring(solutionMarkerStart+solutionMarkerLength+1);
					String before = sol.substring(0, solutionMarkerStart);
					String merged = before + rest;
					int idx = merged.indexOf("Related questions");
					if(idx != -1)
						sol= merged.substring(0, idx);
					else
						sol = merged;

				}
				
				answerChoice = questionObject.getString(activity.getString(R.string.q_answer_choice));
				// Must come after the choices are set, since the answer is matched against them.
				question.setAnswerFromChoice(answerChoice);
				
				question.setSolution(sol);
				// These are overwritten on every pass, so after the loop both hold the last
				// question's values, or stay "" from onPreExecute when there are no questions.
				activity.hintText = questionObject.getString(activity.getString(R.string.qbt_hint_for_complete_chapter));
				activity.helpText = questionObject.getString(activity.getString(R.string.Q_help_text));
				activity.questions.add(question);
			}
			
			if(!activity.hintText.equals(""))
			{
				activity.helpView.setVisibility(View.VISIBLE);
				activity.helpView.setText(activity.hintText);
			}
			// When both texts are set, this branch runs second, so the view shows the click prompt
			// rather than the hint; the hint still appears in the help dialog.
			if(!activity.helpText.equals(""))
			{
				activity.helpView.setVisibility(View.VISIBLE);
				activity.helpView.setText(activity.getString(R.string.click_to_see_help));
				String html = activity.helpText;
				// Keeps only the text after the last "/>": "<br/>Tip" becomes "Tip". Without "/>",
				// the text stays whole.
				int tagEnd = html.lastIndexOf("/>");
				activity.helpText = tagEnd == -1 ? html : html.substring(tagEnd+2);
				activity.helpView.setOnClickListener(new HelpDialogListener(this));
			}
			
			// The menu item's current title sets the starting state: if it offers to hide
			// descriptions, all are marked visible (1), otherwise all hidden (0). A menu not built
			// yet still has mymenu.xml's title, "Hide all descriptions", so it takes the first branch.
			if(activity.optionsMenu == null || activity.optionsMenu.findItem(R.id.item2).getTitle().equals(activity.getString(R.string.hide_all_descriptions)))
			{
				for(int i = 0; i< activity.descriptionVisible.length; i++)
				{
					activity.descriptionVisible[i] = 1;
				}
			}
			else
			{
				for(int i = 0; i< activity.descriptionVisible.length; i++)
				{
					activity.descriptionVisible[i] = 0;
				}
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		// Runs after both the question list and the visibility flags are updated, so the adapter
		// sees both. Also reached on a JSONException, so the adapter is told about the cleared list.
		activity.listAdapter.notifyDataSetChanged();
		// Dismissed after the refresh, so the spinner also goes away after a JSONException.
		progressDialog.dismiss();
		super.onPostExecute(buffer);
	}

	@Override
	protected void onPreExecute()
	{
		// The ad shows when the incremented count is even, so on every other load: going from 3 to
		// 4 shows it, and going from 4 to 5 does not.
		activity.loadCount++;
		if((activity.loadCount % 2) == 0)
		{
			activity.showInterstitialAd();
		}
		// Reset to "" so the equals checks in onPostExecute work on non-null strings and old help
		// text does not carry over to a paper that has none.
		activity.hintText="";
		activity.helpText="";
		activity.helpView.setVisibility(View.GONE);
		// Emptied before the request, so the new paper's questions replace the old ones instead of
		// being added to them.
		activity.questions.clear();
		appPackage = activity.toHeaderValue("YOUR_PACKAGE_NAME");
		userName = activity.toHeaderValue("YOUR_USERNAME");
		password = activity.toHeaderValue("YOUR_PASSWORD");
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading_paper_));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);
		super.onPreExecute();
	}
}
