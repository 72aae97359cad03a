/*
 * Shows a full-screen web page over the calling activity and turns special links on that page into
 * reward exchanges. The constructor checks connectivity once. When online it builds a WebView, a
 * centred spinner and a bottom bar, then loads the URL; when offline it shows only a message and
 * the bar. QMWebViewClient toggles the spinner as pages start and finish, swaps in an error view
 * when a load fails, and sends URLs starting with "exchange" to one of three exchange methods.
 * Each exchange method shows a modal spinner, posts device and channel parameters from a
 * background thread, then returns to the main looper to grant items through the activity's
 * GameActGift and report the result.
 */
package com.obdaren.zjkb.lottery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Bratetia.DargonWarriorRace.mi.R;
import com.LCSDK.TelephoneUtils;
import com.Melvalia.PaymentCtl;
import com.szgd.Runningzombies.egame.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewDialog extends Dialog
{
	/**
	 * Stays null when the device was offline at construction, which is why onKeyDown checks it
	 * before use.
	 */
	WebView mWebView = null;
	/**
	 * Created only in the online branch; the client callbacks that touch it are attached only to
	 * the WebView built in that same branch.
	 */
	private ProgressBar mProgressBar;
	private String mUrl;
	/**
	 * Used both for GameActGift grants and as the context for the channel lookup; set by casting
	 * the constructor's context.
	 */
	private UnityPlayerActivity activity;
	private String urp = "";
	final Runnable mnewtoast = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "使用三分钟即可获得积分", Toast.LENGTH_LONG).show();
		}
	};
	final Runnable mMakeNotice = new Runnable() {
		public void run() {
			Toast.makeText(getContext(),"应用已经开始下载", Toast.LENGTH_LONG).show();
		}
	};
	final Runnable mDuplicateDownload = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "该应用已经在下载中，不需重复下载", Toast.LENGTH_LONG).show();
		}
	};
	final Runnable mInstalledApp = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "该应用已经安装过", Toast.LENGTH_SHORT).show();
		}
	};

	public WebViewDialog(Context context, String url)
	{
		super(context);

		// The cast means the dialog must be constructed from a UnityPlayerActivity; any other
		// Context throws ClassCastException here, before any view exists.
		activity = (UnityPlayerActivity) context;
		
		// Window features must be requested before setContentView, which is why this precedes both
		// layout branches.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mUrl = url;
	
		RelativeLayout layout = new RelativeLayout(getContext());
	
		// Connectivity is checked only here; if the network fails later, onReceivedError replaces
		// the content instead.
		if (PaymentCtl.isOnline(getContext()))
		{
			mWebView = new WebView(getContext());
			mWebView.setWebViewClient(new QMWebViewClient());
			mWebView.setWebChromeClient(new WebChromeClient());
			mWebView.setVerticalScrollBarEnabled(false);
			WebSettings webSettings = mWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
			
			mProgressBar = new ProgressBar(getContext(), null,android.R.attr.progressBarStyleLarge);
			mProgressBar.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			mProgressBar.setLayoutParams(params);
			// Order of addView sets the z-order: the WebView at the bottom, the spinner over it,
			// and the tools bar last, pinned to the bottom edge by its own layout params.
			layout.addView(mWebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.addView(mProgressBar);
			layout.addView(getBottomToolsBar());
			
			setContentView(layout);
			
			// The load is asynchronous; the spinner is already visible and is then driven by the
			// client's page callbacks.
			mWebView.loadUrl(mUrl);
		}
		else
		{
			TextView mTextView = new TextView(getContext());
			mTextView.setText("连接失败,请检查网络或返回重试");
			RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(mTextView, mLayoutParams);
			layout.setBackgroundColor(Color.WHITE);
			layout.addView(getBottomToolsBar());
			setContentView(layout);
		}
		// Applied after the content is set so the dialog fills the screen instead of wrapping its
		// content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);	
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Keys other than back get the default Dialog handling.
		if (KeyEvent.KEYCODE_BACK != keyCode)
		{
			return super.onKeyDown(keyCode, event);
		}
		// Back first walks the WebView history and dismisses only when there is no history or no
		// WebView (the offline case); true is returned either way so the event is consumed.
		if (mWebView != null && mWebView.canGoBack())
		{
			mWebView.goBack();
		}
		else
		{
			dismiss();
		}
		return true;
	}
	private class QMWebViewClient extends WebViewClient 
	{	
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			// bringToFront moves the spinner to the end of the child list so it draws above the
			// WebView and the bar on every new page, after onPageFinished hid it.
			mProgressBar.setVisibility(View.VISIBLE);
			mProgressBar.bringToFront();
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
		{
			// Replaces the whole dialog content with a white message layout, dropping the WebView
			// and tools bar from view; after this the back key, through onKeyDown, is the way out.
			RelativeLayout layout = new RelativeLayout(getContext());
			TextView mTextView = new TextView(getContext());
			mTextView.setText("***连接失败,请检查网络或返回重试***");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(mTextView, params);
			layout.setBackgroundColor(Color.WHITE);
			setContentView(layout);
		}
			
		@Override
		public void onPageFinished(WebView view, String url) 
		{
			mProgressBar.setVisibility(View.GONE);
		}
			
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// URLs beginning with "exchange" are never loaded, and every other URL is loaded in
			// this same WebView; returning true in both cases keeps the WebView from handling
			// navigation on its own.
			if(url.startsWith("exchange"))
			{
				
				if(url.length()>11)
				{
					// the part after the 11-character prefix selects the exchange type
					final String key = url.substring(11);
					// "1" and "4" ask for confirmation first and pass the key itself as the aid
					// parameter, so the server receives the same value that picked the branch; "2"
					// asks for a code instead. Any other key, and any URL of 11 characters or
					// fewer, is dropped with no feedback.
					if("1".equals(key))
					{
						Dialog alertDialog = new AlertDialog.Builder(getContext()).
		        			    setTitle("温馨提示").
		        			    setMessage("确认兑换奖品？").
		        			    setPositiveButton("确定", new DialogInterface.OnClickListener() {
		        			        @Override
		        			        public void onClick(DialogInterface dialog, int which) 
		        			        {
		        			        	exchange_zajindan(key);
		        			        }
		        			    }).
		        			    setNegativeButton("取消", null).create();
		        			alertDialog.show();
					}else if("2".equals(key))
					{	
						final EditText edit =new EditText(getContext());    
			            AlertDialog.Builder inputDialog =new AlertDialog.Builder(getContext());     
			            inputDialog.setTitle("兑换码兑换").setView(edit);   
		      		    inputDialog.setPositiveButton("确定",                                 
		      		        	new DialogInterface.OnClickListener() { 
		      		                 public void onClick(DialogInterface dialog, int which) { 
		      		                     String awardCode = edit.getText().toString(); 
		      		                     // Only an exactly empty string is rejected; a
		      		                     // whitespace-only code is sent as typed. The early return
		      		                     // skips the request, while the input dialog still closes
		      		                     // as button clicks do by default.
		      		                     if (awardCode.equals("")) {
		      		                    	 Toast.makeText(getContext(), "兑奖码不能为空", Toast.LENGTH_SHORT).show();
		      		                    	return;
		      		                     }
		      		                     exchange_duihuan(awardCode);  
		      		                 }                                                                                      
		      		             }).setNegativeButton("取消", null).create().show(); 
					}else if("4".equals(key))
					{
						Dialog alertDialog = new AlertDialog.Builder(getContext()).
		        			    setTitle("温馨提示").
		        			    setMessage("确认兑换奖品？").
		        			    setPositiveButton("确定", new DialogInterface.OnClickListener() {
		        			        @Override
		        			        public void onClick(DialogInterface dialog, int which) 
		        			        {
		        			        	exchange_zhuanpan(key);
		        			        }
		        			    }).
		        			    setNegativeButton("取消", null).create();
		        			alertDialog.show();
					}
				}
			}
			
			else{
				view.loadUrl(url);
			}
			return true;
		}
	}
	/**
	 * Builds a bar pinned to the parent's bottom that holds one exit button. The returned view
	 * carries its own RelativeLayout params, so the caller must add it to a RelativeLayout for the
	 * bottom rule to apply.
	 */
	private View getBottomToolsBar()
	{
		RelativeLayout bottomlayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				DensityUtil.DipToPixels(getContext(), 44.f));
		bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomlayout.setBackgroundResource(R.drawable.lcwx_banner);
		bottomlayout.setLayoutParams(bottomLayoutParams);		
		
		LinearLayout toolsLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams toolsLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		toolsLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomlayout.addView(toolsLayout, toolsLayoutParams);
		
		ImageButton btn ;
		
		
		
		btn = new ImageButton(getContext());	
		btn.setBackgroundResource(android.R.color.transparent);
		btn.setImageResource(R.drawable.lcwx_exit);
		LinearLayout.LayoutParams exitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);	
		// Weight 1 on the only child gives the button all of the bar's spare width, so the whole
		// strip is clickable.
		exitParams.weight=1;
		toolsLayout.addView(btn, exitParams);
		
		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		
		// Swaps to the pressed image on ACTION_DOWN and back on ACTION_UP. Returning false leaves
		// the event unconsumed, so the click listener still fires and dismisses the dialog.
		btn.setOnTouchListener(new View.OnTouchListener()
     {
         @Override
         public boolean onTouch(View v, MotionEvent event) 
         {
           ImageButton target = (ImageButton)v;
           if(target.isEnabled())
           {			
            	if(event.getAction()== MotionEvent.ACTION_DOWN)
            	{
            		target.setImageResource(R.drawable.lcwx_exit_on);
            	}	
            	else if(event. getAction() == MotionEvent.ACTION_UP)
            	{
            		target.setImageResource(R.drawable.lcwx_exit);
            	}
           }
           return false;
         }
     });	
		
		
		
		return bottomlayout;
	}

	/**
	 * Sends aid, a fixed ProID, the IMSI and the channel ID, and reads the response body as a bare
	 * result code. The request runs on a new Thread; the outcome is posted to the main looper
	 * because toasts and dialogs need the UI thread.
	 */
	public void exchange_zajindan(final String key){
		
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		// Touches outside cannot close the spinner, so it stays up until the posted result
		// dismisses it; setCancelable is left untouched, so the back key can still cancel it.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		
		new Thread(){
			public void run(){
				String res = null;
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("aid", key);
					params.put("ProID", "44");
					params.put("imsi", TelephoneUtils.getIMSI(getContext()));
					params.put("ChannelID",""+ TelephoneUtils.getChannelID(activity, "channelId"));
					res = ApiClient.http_post("http://app.gameact.example:9448/xyfcAct/eggs/isExchange.php", params, null);
				} catch (Exception e) {}
				final String result = res;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					
					@Override
					public void run() {
						loadingDialog.dismiss();
						// Codes "3", "4" and "5" each make a fixed set of GameActGift calls, show
						// a success toast and a summary dialog, then close this dialog. "0"
						// reports that nothing is available. Anything else, including null, gives
						// a generic failure and leaves the dialog open.
						if("3".equals(result)){
							
	    					activity.GameActGift(12, 50);
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了砖石×50").show();
	    					dismiss();
	    				}
	    				else if("4".equals(result)){
	    					
	    					activity.GameActGift(3, 10);
	    					activity.GameActGift(2, 1);
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了护盾×10，导弹×1").show();
	    					
	    					dismiss();
	    				}
	    				else if("5".equals(result)){
	    					
	    					activity.GameActGift(3, 5);
	    					activity.GameActGift(2, 1);
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了护盾×5，导弹×1").show();
	    					
	    					dismiss();
	    				}
	    				else if("0".equals(result)){
	    					
	    					Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
	    				}else {
	    					Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
	    				}
					}
				});
			}
		}.start();
	}								
								
								
	public void exchange_duihuan(final String awardCode){
		
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		
		new Thread(){
			public void run(){
					
			// Unlike the other two methods, the request and the JSON parse share one try, so a
			// network or parse failure posts a single failure toast and no status switch runs.
			try {
				Map<String, Object> params = new HashMap<String, Object>();
				String imsi = TelephoneUtils.getIMSI(getContext());
				String ChannelID =""+ TelephoneUtils.getChannelID(activity, "channelId");
				params.put("imsi", imsi);
				params.put("ProID", "44");
				params.put("ChannelID", ChannelID);				
				params.put("awardCode", awardCode);				
				String res = ApiClient.http_post("http://app.gameact.example:9448/xyfcAct/Exchange/isExchange.php", params, null);
				// -99 stays when the body is null or empty and lands in the switch's default
				// branch. When the key is missing, optInt yields 0, which takes the "0" case.
				int status = -99;
				String type = "";
				int number = 0;
				String note = "";
				if(res!=null && !"".equals(res)){
				JSONObject jsonObj = new JSONObject(res);
				status = jsonObj.optInt("status");
				type = jsonObj.optString("type");	
				number = jsonObj.optInt("number");
				note = jsonObj.optString("note");
				}
				Log.i("LotteryDialog", "status = "+status+"\ntype = "+type+"\nnumber = "+number+"\nnote = "+note);
				
				
				// Copied into finals because the anonymous Runnable can only capture final locals;
				// number is logged but not passed on.
				final int fStatus = status;
				final String fType = type;
				final String fNote = note;
				
				
				
				new Handler(Looper.getMainLooper()).post(new Runnable() {	
					@Override
					public void run() {
						loadingDialog.dismiss();
						switch (fStatus) {
					
						case -1:
							Toast.makeText(getContext(),"抱歉，无效兑换码", Toast.LENGTH_SHORT).show();
							break;
						case 1:
							
							// type is read as pairs separated by "|" and split on ","; for example
							// "12,50|3,10" becomes GameActGift(12, 50) followed by GameActGift(3,
							// 10).
							String[] gifts = fType.split("\\|");
								Log.i("LotteryDialog", "gifts="+gifts[0]);
								
								for(int i=0;i<gifts.length;i++){
									String[] gift = gifts[i].split(",");
									int giftType = Integer.parseInt(gift[0]);
									int number      = Integer.parseInt(gift[1]);
									
									activity.GameActGift(giftType, number);
								}
								
								// Unlike the other exchanges, a successful code leaves the WebView
								// dialog open.
								Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							break;
						// Status 2 shows no toast; only the note, if present, tells the user the
						// outcome.
						case 2:
							break;
						case 0:
							Toast.makeText(getContext(), "该兑换码已使用", Toast.LENGTH_SHORT).show();
							break;
	
						
						default:
							Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
							break;
						}
					
						
						// The server's note is shown after every status, success or failure,
						// whenever it is non-blank after trimming. optString yields "" for a
						// missing key and note starts as "", so fNote is never null here.
						if(!"".equals(fNote.trim())){
							new AlertDialog.Builder(getContext()).setMessage(fNote.trim()).create().show();
						}
					}
				});
			
				
			}catch (Exception e) {
					// Handles every failure raised before the result was posted and still clears
					// the spinner on the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							loadingDialog.dismiss();
							Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					});
					}
				}
			
		}.start();
	}
	
	/**
	 * Follows the same flow as exchange_zajindan against a different endpoint, with result codes
	 * "3" through "9", each granting a fixed list through GameActGift before dismissing.
	 */
	public void exchange_zhuanpan(final String key){
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		
		new Thread(){
			public void run(){
				String res = null;
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("aid", key);
					params.put("ProID", "44");
					params.put("imsi", TelephoneUtils.getIMSI(getContext()));
					params.put("ChannelID",""+ TelephoneUtils.getChannelID(activity, "channelId"));
					res = ApiClient.http_post("http://app.gameact.example:9448/xyfcAct/award/isExchange.php", params, null);
				} catch (Exception e) {}
				final String result = res;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					
					@Override
					public void run() {
						loadingDialog.dismiss();
						if("3".equals(result)){
							
							activity.GameActGift(12, 100);
							activity.GameActGift(11, 1000);
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了砖石x100,金币*1000").show();
	    					dismiss();
	    				}
	    				else if("4".equals(result)){
	    					
	    					activity.GameActGift(12, 50);
	    					activity.GameActGift(11, 500);
	    					activity.GameActGift(1, 5);
	    					activity.GameActGift(3, 5);
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了砖石x50,金币*500,氮气x5,护盾x5").show();
	    					
	    					dismiss();
	    				} else if("5".equals(result)){
	    					
	    					activity.GameActGift(12, 30);
	    					activity.GameActGift(11, 300);
	    					activity.GameActGift(1, 3);
	    					activity.GameActGift(3, 3);
	    					activity.GameActGift(2, 1);
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了砖石x30,金币*300,氮气x3,护盾x3,导弹x1").show();
	    					
	    					dismiss();
	    				} else if("6".equals(result)){
	    					
	    					activity.GameActGift(12, 20);
	    					activity.GameActGift(11, 300);
	    					activity.GameActGift(1, 1);
	    					activity.GameActGift(3, 1);
	    					activity.GameActGift(2, 1);
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了砖石x20,金币*300,氮气x1,护盾x1,导弹x1").show();
	    					
	    					dismiss();
	    				} else if("7".equals(result)){
	    					
	    					activity.GameActGift(12, 10);
	    					activity.GameActGift(1, 1);
	    					activity.GameActGift(3, 1);
	    					activity.GameActGift(2, 1);
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了砖石x10,氮气x1,护盾x1,导弹x1").show();
	    					
	    					dismiss();
	    				} else if("8".equals(result)){
	    					// Codes "8" and "9" show a success toast and summary and dismiss, but
	    					// make no GameActGift call in this method.
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了必杀×3").show();
	    					
	    					dismiss();
	    				}else if("9".equals(result)){
	    					Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
	    					new AlertDialog.Builder(getContext()).setMessage("您成功兑换了必杀×3").show();
	    					
	    					dismiss();
	    				}else if("0".equals(result)){
	    					
	    					// "0" and unrecognised codes, including a null result from a failed
	    					// request, keep the dialog open so another exchange can be tried.
	    					Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
	    				}else {
	    					Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
	    				}
					}
				});
			}
		}.start();
	}

		
}
