/*
 * Works out whether a time-limited trial has run out. The native methods supply the limit flags,
 * the trial length and the store URL prefix. The start date is kept as DES-encrypted text in two
 * files: dates.db in the app's data directory and Android/data/xfp on external storage.
 * getStartDate copies a date it finds into whichever file is missing, and stores today in both
 * when neither file gives a date. getTrialEndDate adds the trial length in days to that start, and
 * isTrialExpired compares the current time with the result.
 */
package com.renvaren.tgv.lib;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility functions for trial versions of TGV.
 */
public final class TGVTrial
{

	private static native boolean isTimeLimited();
	
	public static boolean isTrialTimeLimited()
	{
		return isTimeLimited();
	}

	private static native boolean isFeatureLimited();

	public static boolean isFeatureTrialLimited()
	{
		return isFeatureLimited();
	}

	private static native int trialLength();
	
	private static int getTrialDays()
	{
		return trialLength();
	}

	private static native String appMarketUrlFormat();

	public static String getAppMarketUrl(Context c)
	{
		// The package name is appended to the native format string with no separator between them.
		return appMarketUrlFormat() + c.getPackageName();
	}
	
	private static Date getStartDate(Context context){
		Date date = null;
		Date today = new Date();
		
		File activationXFR = new File("/data/data/"+context.getPackageName(),"dates.db");
		File activationSD = new File(Environment.getExternalStorageDirectory(),"Android/data/");
		File xfp = new File(activationSD,"xfp");
		
		Cipher e = null;
		Cipher d = null;
		
		try {
			// A fixed key, so that the dates written can be read back; a seeded SecureRandom does
			// not give the same key twice.
			SecretKey securekey = new SecretKeySpec(new byte []{0,0,0,0,0,0,0,0}, "DES");
			e = Cipher.getInstance("DES");
			e.init(Cipher.ENCRYPT_MODE,securekey);
			d = Cipher.getInstance("DES");
			d.init(Cipher.DECRYPT_MODE,securekey);
		} catch (Exception t) {
			TGVLog.log("TGVTrial","Exception creating ciphers");
			// If the ciphers cannot be created, the trial starts today on every call and nothing
			// is written.
			return today;
		}
		// The internal file is read first, so its date wins when both files hold one.
		if(activationXFR.exists())
			date = readDate(activationXFR,d);
		
		if(xfp.exists()){
			if(date==null)
				date = readDate(xfp,d);
			// Restores the internal copy from external storage when the internal file is missing.
			if(!activationXFR.exists() && date!=null){
				writeDate(activationXFR,date,e);
			}
		} else {
			if(date!=null){
				File dir = xfp.getParentFile();
				// The parent is Android/data on external storage, and it must exist before xfp can
				// be created.
				if (!dir.exists()) {
					dir.mkdirs();
				}
				writeDate(xfp,date,e);
			}
		}
		
		// Neither file gave a date, so this is treated as the first run: today becomes the start
		// and is saved to both files.
		if(date==null){
			date = today;
			writeDate(activationXFR,date,e);
			if(!xfp.exists()){
				File dir = xfp.getParentFile();
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
			writeDate(xfp,date,e);
		}
		
		return date;
	}
	
	private static Date readDate(File f,Cipher d){
		byte [] buffer = new byte [256];
		int read = -1;
		Date date = null;
		 try {
			 CipherInputStream input = new CipherInputStream(new FileInputStream(f),d);
		     // Only content shorter than the 256-byte buffer is read; otherwise read stays -1 and
		     // null is returned.
		     if(input.available()<buffer.length) {
		    	 // A CipherInputStream may hand over one cipher block a read, so read to the end.
		    	 int total = 0, n;
		    	 while((n = input.read(buffer, total, buffer.length - total)) > 0) total += n;
		    	 if(total > 0) read = total;
		     }
		     if(read!=-1){
		    	 // The plaintext is the decimal epoch-millisecond string that writeDate stores.
		    	 date = new Date(Long.parseLong(new String(buffer,0,read)));
		     }
		     input.close();
		 } catch (IOException e) {
			 TGVLog.log("TGVTrial","IO exception reading from "+f.getAbsolutePath());
		 }
		 return date;
	}
	
	private static void writeDate(File f, Date date,Cipher e){
		 try {
			 // If the file is missing and createNewFile returns false, nothing is written.
			 if(f.exists() || f.createNewFile()) {
			     CipherOutputStream cos = new CipherOutputStream(new FileOutputStream(f),e);
			     // Stores the date as decimal milliseconds, for example "1500000000000", which
			     // readDate parses back.
			     cos.write(new Long(date.getTime()).toString().getBytes());
			     cos.close();
			 }
		 } catch (IOException e1) {
			 TGVLog.log("TGVTrial","IO exception writing to "+f.getAbsolutePath());
		 }
	}

	public static boolean isTrialExpired(Context c)
	{
		// A trial that is not time-limited never expires, and no files are touched.
		if (!isTimeLimited())
			return false;

		Date now = new Date();
		Date end_date = getTrialEndDate(c);
		
		// The comparison is strict, so the trial counts as expired only after the end instant has
		// passed.
		return now.after(end_date);
	}
	
	public static Date getTrialEndDate(Context c){
		Date st_date = getStartDate(c);
		TGVLog.log("TGVTrial","start date is:"+st_date);
		final long MS_PER_DAY = 24 * 60 * 60 * 1000;
		// The day count is widened to long before multiplying: 30 days is 2,592,000,000 ms, which
		// exceeds the int range.
		Date end_date = new Date(st_date.getTime() + ((long)getTrialDays())	* MS_PER_DAY);
		return end_date;
	}
}
