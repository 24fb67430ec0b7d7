/*
 * Shows a loading toast once, on the first progress update while firstLoad is set, and redraws the
 * web view when a page reaches 100 percent.
 */
package com.ixvaren.cquestions;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

class ProgressChromeClient extends WebChromeClient
{
	final WebAct activity;
	
	ProgressChromeClient(WebAct webAct)
	{
		this.activity = webAct;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		if(activity.firstLoad)
		{
			Toast.makeText(activity, "quiz.example is loading...", Toast.LENGTH_SHORT).show();
			activity.firstLoad = false;
		}
		if(newProgress == 100)
		{
			activity.webView.invalidate();
		}
	}

}
