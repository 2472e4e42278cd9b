/*
 * On launch, checks whether the package com.Brivevik.Apps is installed and whether the network
 * operator name contains "voda". With a match, an installed package gets an uninstall request and
 * the web page is opened; otherwise only the page opens. Without a match, an uninstall request
 * still leads into openAppsPage, which then only shows the toast. Every path ends with finish().
 */
package com.Brivevik.Apps1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.Locale;

public class Apps_activity extends Activity {

	
	private void UninstallApp(){
		// This is the same fixed package name onCreate checks; ACTION_DELETE shows the system's
		// own uninstall confirmation.
		Uri packageUri = Uri.parse("package:" + "com.Brivevik.Apps");
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
		startActivity(uninstallIntent);
		
		openAppsPage();

	}
	
	private boolean isAppInstalled(String packageName) {
	    PackageManager pm = getPackageManager();
	    try {
	        // A missing package throws NameNotFoundException, so returning true means the package
	        // exists.
	        pm.getPackageInfo(packageName,  PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}

	private void openAppsPage(){
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/apps"));
		setContentView(R.layout.apps_layout);
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// Locale.ENGLISH lowercasing keeps the "voda" match case-insensitive whatever the device
		// locale.
		String operatorName = telephonyManager.getNetworkOperatorName().toLowerCase(Locale.ENGLISH);

		if(operatorName.contains("voda")){
		    startActivity(i);
		    finish();
			}else{
				Toast.makeText(Apps_activity.this, "Launcher is only available to Carrier Customers" , Toast.LENGTH_LONG).show();
		    	finish();
				}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		boolean appInstalled = isAppInstalled("com.Brivevik.Apps");
		
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// An empty operator name contains no "voda" and takes the else branch.
		String operatorName = telephonyManager.getNetworkOperatorName().toLowerCase(Locale.ENGLISH);

	    if(operatorName.contains("voda")){
		    			    	
	    	if (appInstalled) {
	    		
	    		UninstallApp();		    
		    
	    		System.out.println("App already installed om your phone");
				  						    		
			}else{  
		        
			openAppsPage();
			    		  
				System.out.println("App is not installed om your phone");
			 }
			finish();
	    }else{
	    	
	    	if (appInstalled) UninstallApp();
	    	else
	    	Toast.makeText(Apps_activity.this, "Launcher is only available to Carrier Customers" , Toast.LENGTH_LONG).show();
	    	finish();

		    }
	}

}
